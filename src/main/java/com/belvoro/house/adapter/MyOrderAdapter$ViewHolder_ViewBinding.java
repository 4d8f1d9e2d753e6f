/*
 * Binds the nine views of the order-list ViewHolder from its item view by ID: eight text views and
 * the row's LinearLayout. Each lookup throws if the view is missing or of the wrong type. unbind
 * nulls every field and can run only once per binding.
 */
package com.belvoro.house.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  /**
   * Runs on the UI thread while the holder is being built, so the fields are set before the
   * adapter binds any data.
   */
  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemMyOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.item_my_order_code_tv, "field 'mItemMyOrderCodeTv'", TextView.class);
    target.mItemMyOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.item_my_order_status_tv, "field 'mItemMyOrderStatusTv'", TextView.class);
    target.mItemMyOrderHouseCodeTv = Utils.findRequiredViewAsType(source, R.id.item_my_order_house_code_tv, "field 'mItemMyOrderHouseCodeTv'", TextView.class);
    target.mItemMyOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.item_my_order_type_tv, "field 'mItemMyOrderTypeTv'", TextView.class);
    target.mItemMyOrderPremoneyTv = Utils.findRequiredViewAsType(source, R.id.item_my_order_premoney_tv, "field 'mItemMyOrderPremoneyTv'", TextView.class);
    target.mItemMyOrderRealMoney = Utils.findRequiredViewAsType(source, R.id.item_my_order_real_money, "field 'mItemMyOrderRealMoney'", TextView.class);
    target.mItemMyOrderAppointmentTime = Utils.findRequiredViewAsType(source, R.id.item_my_order_appointment_time, "field 'mItemMyOrderAppointmentTime'", TextView.class);
    target.mItemMyOrderEndTime = Utils.findRequiredViewAsType(source, R.id.item_my_order_end_time, "field 'mItemMyOrderEndTime'", TextView.class);
    // This layout is the view the adapter attaches the row click listener to.
    target.mItemMyOrderLl = Utils.findRequiredViewAsType(source, R.id.item_my_order_ll, "field 'mItemMyOrderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMyOrderCodeTv = null;
    target.mItemMyOrderStatusTv = null;
    target.mItemMyOrderHouseCodeTv = null;
    target.mItemMyOrderTypeTv = null;
    target.mItemMyOrderPremoneyTv = null;
    target.mItemMyOrderRealMoney = null;
    target.mItemMyOrderAppointmentTime = null;
    target.mItemMyOrderEndTime = null;
    target.mItemMyOrderLl = null;
  }
}
