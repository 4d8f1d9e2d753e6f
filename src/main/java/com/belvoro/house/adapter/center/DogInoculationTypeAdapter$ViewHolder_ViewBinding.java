/*
 * Binds the single item_tv text view of a type row into a DogInoculationTypeAdapter.ViewHolder and
 * clears it on unbind.
 */
package com.belvoro.house.adapter.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class DogInoculationTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DogInoculationTypeAdapter.ViewHolder target;

  @UiThread
  public DogInoculationTypeAdapter$ViewHolder_ViewBinding(DogInoculationTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if item_tv is missing or is not a TextView.
    target.mItemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'mItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DogInoculationTypeAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTv = null;
  }
}
