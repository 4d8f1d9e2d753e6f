/*
 * Connects ConfirmOrderActivity's annotated fields to views in its layout and routes clicks on the
 * three payment rows and the pay button to onViewClicked. The constructor looks up each id in the
 * source view and fails if a view is missing or of the wrong type. It keeps the four clickable
 * views so unbind can detach their listeners. unbind nulls every field and may run only once.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second call is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * The four view fields keep the clickable views only so that unbind can clear their listeners.
   */
  private View view2131297798;

  private View view2131297814;

  private View view2131297682;

  private View view2131297247;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the text names the field in that
    // error.
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.ddjine, "field 'mPayMoneyTv'", TextView.class);
    target.mPayYueIv = Utils.findRequiredViewAsType(source, R.id.imgyue, "field 'mPayYueIv'", ImageView.class);
    // Clickable views are first found untyped, so the same instance can be cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.yue, "field 'mPayYueLl' and method 'onViewClicked'");
    target.mPayYueLl = Utils.castView(view, R.id.yue, "field 'mPayYueLl'", LinearLayout.class);
    view2131297798 = view;
    // Drops rapid repeat taps and forwards the tapped view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayWxIv = Utils.findRequiredViewAsType(source, R.id.imgweixin, "field 'mPayWxIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin, "field 'mPayWxLl' and method 'onViewClicked'");
    target.mPayWxLl = Utils.castView(view, R.id.weixin, "field 'mPayWxLl'", LinearLayout.class);
    view2131297682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayAliIv = Utils.findRequiredViewAsType(source, R.id.imgzhifubao, "field 'mPayAliIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao, "field 'mPayAliLl' and method 'onViewClicked'");
    target.mPayAliLl = Utils.castView(view, R.id.zhifubao, "field 'mPayAliLl'", LinearLayout.class);
    view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quzhifu, "field 'mPayCommitBtn' and method 'onViewClicked'");
    target.mPayCommitBtn = Utils.castView(view, R.id.quzhifu, "field 'mPayCommitBtn'", TextView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jdname = Utils.findRequiredViewAsType(source, R.id.jdddname, "field 'jdname'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.jdddimg, "field 'img'", ImageView.class);
    target.fx = Utils.findRequiredViewAsType(source, R.id.jdddfx, "field 'fx'", TextView.class);
    target.ddh = Utils.findRequiredViewAsType(source, R.id.jdddh, "field 'ddh'", TextView.class);
    target.rzr = Utils.findRequiredViewAsType(source, R.id.jdddrzr, "field 'rzr'", TextView.class);
    target.rq = Utils.findRequiredViewAsType(source, R.id.jdddrq, "field 'rq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayMoneyTv = null;
    target.mPayYueIv = null;
    target.mPayYueLl = null;
    target.mPayWxIv = null;
    target.mPayWxLl = null;
    target.mPayAliIv = null;
    target.mPayAliLl = null;
    target.mPayCommitBtn = null;
    target.jdname = null;
    target.img = null;
    target.fx = null;
    target.ddh = null;
    target.rzr = null;
    target.rq = null;

    // Listeners are removed after the fields are nulled, since these kept references still reach
    // the views.
    view2131297798.setOnClickListener(null);
    view2131297798 = null;
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
    view2131297682.setOnClickListener(null);
    view2131297682 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
  }
}
