/*
 * Binds WangZaiManagementActivity's views from the given root onto its fields. Taps on the add
 * button go through a debounced listener to onViewClicked, which takes no argument. Only the add
 * button is kept here, so unbind can remove its listener before nulling the five view fields.
 * Unbind may run only once.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belvoro.house.R;

public class WangZaiManagementActivity_ViewBinding implements Unbinder {
  private WangZaiManagementActivity target;

  /**
   * The add button is kept only so that unbind can detach its click listener.
   */
  private View view2131296414;

  @UiThread
  public WangZaiManagementActivity_ViewBinding(WangZaiManagementActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WangZaiManagementActivity_ViewBinding(final WangZaiManagementActivity target, View source) {
    this.target = target;

    View view;
    target.mManagementRecyclerView = Utils.findRequiredViewAsType(source, R.id.management_RecyclerView, "field 'mManagementRecyclerView'", RecyclerView.class);
    target.mManagementRefreshLayout = Utils.findRequiredViewAsType(source, R.id.management_RefreshLayout, "field 'mManagementRefreshLayout'", TwinklingRefreshLayout.class);
    target.mActivityWangZaiManagement = Utils.findRequiredViewAsType(source, R.id.activity_wang_zai_management, "field 'mActivityWangZaiManagement'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped, because the target method takes no parameters.
        target.onViewClicked();
      }
    });
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.emptyData, "field 'emptyData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WangZaiManagementActivity target = this.target;
    // A second unbind throws here, since the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mManagementRecyclerView = null;
    target.mManagementRefreshLayout = null;
    target.mActivityWangZaiManagement = null;
    target.mBtnAdd = null;
    target.emptyData = null;

    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}
