/*
 * Connects XieYiActivity's eight view fields to the views with matching ids in a given root. Four
 * clickable views, including one with no field, all send clicks to onViewClicked with the clicked
 * view. unbind clears the fields and removes those four listeners.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class XieYiActivity_ViewBinding implements Unbinder {
  private XieYiActivity target;

  /**
   * Holds each of the four click-bound views so unbind can remove its listener, even for the one
   * that has no field in the activity.
   */
  private View chickView;

  private View confirmView;

  private View rootView;

  private View xieYi2View;

  @UiThread
  public XieYiActivity_ViewBinding(XieYiActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XieYiActivity_ViewBinding(final XieYiActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_View, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_register_chick, "field 'mIvRegisterChick' and method 'onViewClicked'");
    target.mIvRegisterChick = Utils.castView(view, R.id.iv_register_chick, "field 'mIvRegisterChick'", ImageView.class);
    chickView = view;
    // Each listener passes the clicked view p0 on, which lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'mTvRegisterAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register_confirm, "field 'mTvRegisterConfirm' and method 'onViewClicked'");
    target.mTvRegisterConfirm = Utils.castView(view, R.id.tv_register_confirm, "field 'mTvRegisterConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_xie_yi, "field 'mActivityXieYi' and method 'onViewClicked'");
    target.mActivityXieYi = Utils.castView(view, R.id.activity_xie_yi, "field 'mActivityXieYi'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mLlOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'mLlOne'", LinearLayout.class);
    // activity_xie_yi2 is looked up only to attach a listener and is not stored on the activity.
    // It is still required, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.activity_xie_yi2, "method 'onViewClicked'");
    xieYi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XieYiActivity target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mIvRegisterChick = null;
    target.mTvRegisterAgreement = null;
    target.mTvRegisterConfirm = null;
    target.mActivityXieYi = null;
    target.mTvTitle = null;
    target.mLlItem = null;
    target.mLlOne = null;

    // The four listeners are removed so the views stop referencing the activity through their
    // callbacks.
    chickView.setOnClickListener(null);
    chickView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    xieYi2View.setOnClickListener(null);
    xieYi2View = null;
  }
}
