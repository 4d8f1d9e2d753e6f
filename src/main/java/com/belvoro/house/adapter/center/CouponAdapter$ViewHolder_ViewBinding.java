/*
 * Connects the eight widgets of a coupon row to the fields of a CouponAdapter.ViewHolder. The
 * constructor finds each widget by id in the row view and casts it, and unbind sets them all back
 * to null. The holder's fields are usable between those two calls. After unbind the object cannot
 * be reused, because a second unbind finds no target and throws.
 */
package com.belvoro.house.adapter.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or names a view of another class,
    // with the quoted field description in the message.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTextView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'mTextView23'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTimeOld = Utils.findRequiredViewAsType(source, R.id.time_old, "field 'mTimeOld'", ImageView.class);
    target.mBackRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'mBackRelative'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTextView2 = null;
    target.mLlMoney = null;
    target.mTvName = null;
    target.mTextView23 = null;
    target.mTime = null;
    target.mTimeOld = null;
    target.mBackRelative = null;
  }
}
