/*
 * Connects DogHouseApplyActivity's annotated fields to views in a view tree and sends clicks from
 * the address, city and submit rows to onViewClicked; unbind clears the fields and detaches those
 * listeners.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class DogHouseApplyActivity_ViewBinding implements Unbinder {
  private DogHouseApplyActivity target;

  /**
   * Views that received click listeners are kept here so unbind can detach them.
   */
  private View view2131296415;

  private View view2131296422;

  private View view2131296423;

  @UiThread
  public DogHouseApplyActivity_ViewBinding(DogHouseApplyActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DogHouseApplyActivity_ViewBinding(final DogHouseApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted description names the field in the error raised when the
    // id is missing or the view has the wrong type.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'mBtnAddress' and method 'onViewClicked'");
    target.mBtnAddress = Utils.castView(view, R.id.btn_address, "field 'mBtnAddress'", LinearLayout.class);
    view2131296415 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its reset is posted to
    // the main thread, so a rapid double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'mBtnCity' and method 'onViewClicked'");
    target.mBtnCity = Utils.castView(view, R.id.btn_city, "field 'mBtnCity'", LinearLayout.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditDetailAddress = Utils.findRequiredViewAsType(source, R.id.edit_detail_address, "field 'mEditDetailAddress'", EditText.class);
    target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'mBtnComit' and method 'onViewClicked'");
    target.mBtnComit = Utils.castView(view, R.id.btn_comit, "field 'mBtnComit'", TextView.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityDogHouseApply = Utils.findRequiredViewAsType(source, R.id.activity_dog_house_apply, "field 'mActivityDogHouseApply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DogHouseApplyActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mBtnAddress = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mTvCity = null;
    target.mBtnCity = null;
    target.mEditDetailAddress = null;
    target.mEditRemark = null;
    target.mBtnComit = null;
    target.mActivityDogHouseApply = null;

    // Removing the listeners drops their references to the activity.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
