/*
 * Binds ChoiceAccountActivity's two view fields by resource id and clears them again on unbind.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class ChoiceAccountActivity_ViewBinding implements Unbinder {
  private ChoiceAccountActivity target;

  @UiThread
  public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is absent or of another type, naming the field in the message.
    target.mChoiceAccountRecycleView = Utils.findRequiredViewAsType(source, R.id.choice_account_recycleView, "field 'mChoiceAccountRecycleView'", RecyclerView.class);
    target.mActivityChoiceAccount = Utils.findRequiredViewAsType(source, R.id.activity_choice_account, "field 'mActivityChoiceAccount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceAccountActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChoiceAccountRecycleView = null;
    target.mActivityChoiceAccount = null;
  }
}
