/*
 * Binds the start image and jump_btn text view of a StartActivity2 by id and clears them again in
 * unbind. The one-argument constructor reads the window decor view, so the content view must
 * already be set.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class StartActivity2_ViewBinding implements Unbinder {
  private StartActivity2 target;

  @UiThread
  public StartActivity2_ViewBinding(StartActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity2_ViewBinding(StartActivity2 target, View source) {
    this.target = target;

    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
    target.jump_btn = Utils.findRequiredViewAsType(source, R.id.jump_btn, "field 'jump_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity2 target = this.target;
    // Only the first unbind succeeds; clearing target first makes any repeat throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.jump_btn = null;
  }
}
