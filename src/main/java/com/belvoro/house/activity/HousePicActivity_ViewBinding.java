/*
 * Binds HousePicActivity's pager and its surrounding layout by id from the given root, by default
 * the window's decor view; unbind nulls both fields and throws if called a second time.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class HousePicActivity_ViewBinding implements Unbinder {
  private HousePicActivity target;

  @UiThread
  public HousePicActivity_ViewBinding(HousePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousePicActivity_ViewBinding(HousePicActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type.
    target.mHousePicPager = Utils.findRequiredViewAsType(source, R.id.house_pic_pager, "field 'mHousePicPager'", ViewPager.class);
    target.mHousePicLl = Utils.findRequiredViewAsType(source, R.id.house_pic_ll, "field 'mHousePicLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePicActivity target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHousePicPager = null;
    target.mHousePicLl = null;
  }
}
