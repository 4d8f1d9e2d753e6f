/*
 * Connects MyInformationActivity's annotated fields to the views in its layout and routes clicks
 * on the avatar, name, sex and submit views to its onViewClicked. The constructor looks up each id
 * under a root view, checks that it is present and of the declared type, and stores it in the
 * activity's field. The four clickable views are also kept in this object so their listeners can
 * be removed later. unbind drops the activity reference, nulls every bound field and removes the
 * four listeners; a second call throws.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  private View view2131493017;

  private View view2131493036;

  private View view2131493024;

  private View view2131492995;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // With no root given, lookups start from the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error. castView then checks that the view is an ImageView.
    target.mBtnHead = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_head, "field 'mBtnHead' and method 'onViewClicked'"), R.id.btn_head, "field 'mBtnHead'", ImageView.class);
    view2131493017 = view;
    // The debouncing listener lets one click through and ignores clicks on such views until the
    // main thread re-enables them, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mBtnName = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_name, "field 'mBtnName' and method 'onViewClicked'"), R.id.btn_name, "field 'mBtnName'", LinearLayout.class);
    view2131493036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mBtnSex = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_sex, "field 'mBtnSex' and method 'onViewClicked'"), R.id.btn_sex, "field 'mBtnSex'", LinearLayout.class);
    view2131493024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDeCardId = Utils.findRequiredViewAsType(source, R.id.de_cardId, "field 'mDeCardId'", EditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mBtnComit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_comit, "field 'mBtnComit' and method 'onViewClicked'"), R.id.btn_comit, "field 'mBtnComit'", TextView.class);
    view2131492995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityMyInformation = Utils.findRequiredViewAsType(source, R.id.activity_my_information, "field 'mActivityMyInformation'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.ziliaoback, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnHead = null;
    target.mTvName = null;
    target.mBtnName = null;
    target.mTvSex = null;
    target.mBtnSex = null;
    target.mDeCardId = null;
    target.mTvPhone = null;
    target.mBtnComit = null;
    target.mActivityMyInformation = null;
    target.back = null;

    // Removing each listener drops its reference back to the activity.
    view2131493017.setOnClickListener(null);
    view2131493017 = null;
    view2131493036.setOnClickListener(null);
    view2131493036 = null;
    view2131493024.setOnClickListener(null);
    view2131493024 = null;
    view2131492995.setOnClickListener(null);
    view2131492995 = null;
  }
}
