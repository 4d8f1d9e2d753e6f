/*
 * Binds MyNickNameActivity's edit field and root layout by id and fails if either is missing or of
 * another type. unbind clears both fields. No click listeners are set here, because the confirm
 * action goes through moretextListener.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class MyNickNameActivity_ViewBinding implements Unbinder {
  private MyNickNameActivity target;

  @UiThread
  public MyNickNameActivity_ViewBinding(MyNickNameActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNickNameActivity_ViewBinding(MyNickNameActivity target, View source) {
    this.target = target;

    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mActivityMyNickName = Utils.findRequiredViewAsType(source, R.id.activity_my_nick_name, "field 'mActivityMyNickName'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNickNameActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mActivityMyNickName = null;
  }
}
