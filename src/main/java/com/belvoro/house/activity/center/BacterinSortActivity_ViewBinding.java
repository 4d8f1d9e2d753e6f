/*
 * Connects BacterinSortActivity's two @BindView fields to views found by id, and unbind sets them
 * back to null. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor searches whatever root view it is given.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;
import com.belvoro.house.utils.XCFlowLayout;

public class BacterinSortActivity_ViewBinding implements Unbinder {
  private BacterinSortActivity target;

  @UiThread
  public BacterinSortActivity_ViewBinding(BacterinSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BacterinSortActivity_ViewBinding(BacterinSortActivity target, View source) {
    this.target = target;

    target.mActivityBacterinSort = Utils.findRequiredViewAsType(source, R.id.activity_bacterin_sort, "field 'mActivityBacterinSort'", RelativeLayout.class);
    target.mBacterinSortXCFlowLayout = Utils.findRequiredViewAsType(source, R.id.bacterin_sort_XCFlowLayout, "field 'mBacterinSortXCFlowLayout'", XCFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BacterinSortActivity target = this.target;
    // this.target is cleared before the fields are nulled, so a second call to unbind fails here
    // with IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityBacterinSort = null;
    target.mBacterinSortXCFlowLayout = null;
  }
}
