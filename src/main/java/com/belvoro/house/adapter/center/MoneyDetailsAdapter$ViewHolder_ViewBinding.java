/*
 * Binds the five text views of a money record row into a MoneyDetailsAdapter.ViewHolder and clears
 * them again in unbind. The target field is both the holder being filled and the marker that
 * bindings are active. unbind nulls it before clearing the views, so a repeated unbind throws
 * instead of touching the holder twice.
 */
package com.belvoro.house.adapter.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class MoneyDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoneyDetailsAdapter.ViewHolder target;

  @UiThread
  public MoneyDetailsAdapter$ViewHolder_ViewBinding(MoneyDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the row or does not name a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'mTvDes2'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvDes = null;
    target.mTvDes2 = null;
    target.mTvType = null;
  }
}
