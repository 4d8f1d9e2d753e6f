/*
 * Binds the three text views of the credit-detail ViewHolder from its item view by ID, throwing if
 * any view is missing or of the wrong type. unbind clears those fields and can run only once per
 * binding.
 */
package com.belvoro.house.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class MyCreditDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCreditDetailAdapter.ViewHolder target;

  @UiThread
  public MyCreditDetailAdapter$ViewHolder_ViewBinding(MyCreditDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemMyCreditTitle = Utils.findRequiredViewAsType(source, R.id.item_my_credit_title, "field 'mItemMyCreditTitle'", TextView.class);
    target.mItemMyCreditTime = Utils.findRequiredViewAsType(source, R.id.item_my_credit_time, "field 'mItemMyCreditTime'", TextView.class);
    target.mItemMyCreditNum = Utils.findRequiredViewAsType(source, R.id.item_my_credit_num, "field 'mItemMyCreditNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditDetailAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMyCreditTitle = null;
    target.mItemMyCreditTime = null;
    target.mItemMyCreditNum = null;
  }
}
