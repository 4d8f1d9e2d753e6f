/*
 * Connects a MapActivity instance to its layout through ButterKnife. The constructor looks up the
 * map view, the root layout and three button frames in source, stores them in the activity's
 * fields and routes clicks on all three buttons to target.onViewClicked. The three click views are
 * also kept in this object's own fields, so unbind can later remove their listeners and clear both
 * sets of references. The constructor must run before the activity uses those fields, and unbind
 * may run only once.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belvoro.house.R;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * target becomes null after unbind, which is how a second unbind is detected.
   */
  private MapActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields are cleared.
   */
  private View mainLocationBtnView;
  private View mainServerBtnView;
  private View mainHelpBtnView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // The findRequiredView helpers throw IllegalStateException naming the field when the id is not
    // found in source, so a layout missing any of these views fails here.
    target.mMainMap = Utils.findRequiredViewAsType(source, R.id.mainMap, "field 'mMainMap'", MapView.class);
    target.mActivityMain = Utils.findRequiredViewAsType(source, R.id.activity_map, "field 'mActivityMain'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_location_btn, "field 'mMainLocationBtn' and method 'onViewClicked'");
    target.mMainLocationBtn = Utils.castView(view, R.id.main_location_btn, "field 'mMainLocationBtn'", FrameLayout.class);
    mainLocationBtnView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled. The
    // clicked view is passed on, so one handler serves all three buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_server_btn, "field 'mMainServerBtn' and method 'onViewClicked'");
    target.mMainServerBtn = Utils.castView(view, R.id.main_server_btn, "field 'mMainServerBtn'", FrameLayout.class);
    mainServerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_help_btn, "field 'mMainHelpBtn' and method 'onViewClicked'");
    target.mMainHelpBtn = Utils.castView(view, R.id.main_help_btn, "field 'mMainHelpBtn'", FrameLayout.class);
    mainHelpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainMap = null;
    target.mActivityMain = null;
    target.mMainLocationBtn = null;
    target.mMainServerBtn = null;
    target.mMainHelpBtn = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through their click handlers.
    mainLocationBtnView.setOnClickListener(null);
    mainLocationBtnView = null;
    mainServerBtnView.setOnClickListener(null);
    mainServerBtnView = null;
    mainHelpBtnView.setOnClickListener(null);
    mainHelpBtnView = null;
  }
}
