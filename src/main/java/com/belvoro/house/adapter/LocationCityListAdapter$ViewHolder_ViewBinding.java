/*
 * Fills in the city TextView of LocationCityListAdapter.ViewHolder from its row view, and clears
 * that field again on unbind.
 */
package com.belvoro.house.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class LocationCityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocationCityListAdapter.ViewHolder target;

  @UiThread
  public LocationCityListAdapter$ViewHolder_ViewBinding(LocationCityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Looks the view up by id in the row and casts it to TextView.
    target.mItemLocationCityTv = Utils.findRequiredViewAsType(source, R.id.item_location_city_tv, "field 'mItemLocationCityTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationCityListAdapter.ViewHolder target = this.target;
    // Unbind can run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLocationCityTv = null;
  }
}
