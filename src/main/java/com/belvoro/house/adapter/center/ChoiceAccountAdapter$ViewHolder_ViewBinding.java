/*
 * Finds each view of an account row by id, casts it to the expected widget type and stores it in
 * the matching field of a ChoiceAccountAdapter.ViewHolder. unbind clears those fields again. The
 * target reference doubles as the flag that tells whether bindings are active.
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

public class ChoiceAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceAccountAdapter.ViewHolder target;

  @UiThread
  public ChoiceAccountAdapter$ViewHolder_ViewBinding(ChoiceAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field
    // description in the message.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
    target.mItemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'mItemTv'", TextView.class);
    target.mItemChoice = Utils.findRequiredViewAsType(source, R.id.item_choice, "field 'mItemChoice'", ImageView.class);
    target.mItemItem = Utils.findRequiredViewAsType(source, R.id.item_item, "field 'mItemItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceAccountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHead = null;
    target.mItemTv = null;
    target.mItemChoice = null;
    target.mItemItem = null;
  }
}
