/*
 * Binds CouponActivity's four view fields, including the refresh layout and the empty-data image,
 * by resource id, and clears them on unbind.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belvoro.house.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // With no explicit root, views are found under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or has another type, naming the field in
    // the message. This lets the activity use the fields without null checks after binding.
    target.mCouponRecycleView = Utils.findRequiredViewAsType(source, R.id.coupon_recycleView, "field 'mCouponRecycleView'", RecyclerView.class);
    target.mCouponRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_RefreshLayout, "field 'mCouponRefreshLayout'", TwinklingRefreshLayout.class);
    target.mActivityCoupon = Utils.findRequiredViewAsType(source, R.id.activity_coupon, "field 'mActivityCoupon'", RelativeLayout.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.emptyData, "field 'emptyData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Guards against unbinding twice; the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks on mCouponRefreshLayout in the request callbacks skip
    // the animation calls.
    target.mCouponRecycleView = null;
    target.mCouponRefreshLayout = null;
    target.mActivityCoupon = null;
    target.emptyData = null;
  }
}
