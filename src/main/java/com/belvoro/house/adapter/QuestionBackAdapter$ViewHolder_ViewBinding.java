/*
 * Assigns QuestionBackAdapter.ViewHolder's mItemApplyReturnTv from the item_apply_return_tv view
 * at construction, through Utils.findRequiredViewAsType. unbind clears that field. Because target
 * is nulled first, a second unbind throws IllegalStateException.
 */
package com.belvoro.house.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

/**
 * Unbinder
 */
public class QuestionBackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionBackAdapter.ViewHolder target;

  @UiThread
  public QuestionBackAdapter$ViewHolder_ViewBinding(QuestionBackAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemApplyReturnTv = Utils.findRequiredViewAsType(source, R.id.item_apply_return_tv, "field 'mItemApplyReturnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemApplyReturnTv = null;
  }
}
