/*
 * Connects a MoneyDetailsActivity to its layout by looking up the list, refresh layout, root
 * layout and empty-data image by id and storing them in the activity's fields. No listeners are
 * attached, so unbind only nulls those four fields and marks itself cleared, throwing if called
 * again.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belvoro.house.R;

public class MoneyDetailsActivity_ViewBinding implements Unbinder {
  private MoneyDetailsActivity target;

  @UiThread
  public MoneyDetailsActivity_ViewBinding(MoneyDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailsActivity_ViewBinding(MoneyDetailsActivity target, View source) {
    this.target = target;

    target.mMyAccountDetailRv = Utils.findRequiredViewAsType(source, R.id.my_account_detail_rv, "field 'mMyAccountDetailRv'", RecyclerView.class);
    target.mPullStay = Utils.findRequiredViewAsType(source, R.id.pull_stay, "field 'mPullStay'", TwinklingRefreshLayout.class);
    target.mActivityMoneyDetails = Utils.findRequiredViewAsType(source, R.id.activity_money_details, "field 'mActivityMoneyDetails'", RelativeLayout.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.emptyData, "field 'emptyData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailsActivity target = this.target;
    // target is checked and cleared first, so a second unbind call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyAccountDetailRv = null;
    target.mPullStay = null;
    target.mActivityMoneyDetails = null;
    target.emptyData = null;
  }
}
