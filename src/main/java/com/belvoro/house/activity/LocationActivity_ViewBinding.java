/*
 * Binds the location screen's five views by resource id into fields of LocationActivity, and
 * clears those fields again on unbind. It attaches no listeners.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;
import com.belvoro.house.view.flowlayout.FlowTagLayout;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the quoted text
    // names the field in that error.
    target.mLocationHistoryFlow = Utils.findRequiredViewAsType(source, R.id.location_history_flow, "field 'mLocationHistoryFlow'", FlowTagLayout.class);
    target.mLocationCityListRv = Utils.findRequiredViewAsType(source, R.id.location_city_list_rv, "field 'mLocationCityListRv'", RecyclerView.class);
    target.mCurCityTv = Utils.findRequiredViewAsType(source, R.id.curCityTv, "field 'mCurCityTv'", TextView.class);
    target.mLocationCityEt = Utils.findRequiredViewAsType(source, R.id.location_city_et, "field 'mLocationCityEt'", EditText.class);
    target.mLocationHistoryLl = Utils.findRequiredViewAsType(source, R.id.location_history_ll, "field 'mLocationHistoryLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind call throws here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared; this binding holds no views of its own.
    target.mLocationHistoryFlow = null;
    target.mLocationCityListRv = null;
    target.mCurCityTv = null;
    target.mLocationCityEt = null;
    target.mLocationHistoryLl = null;
  }
}
