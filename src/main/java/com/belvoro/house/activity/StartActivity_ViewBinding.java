/*
 * Binds three views of a StartActivity by id: the start image, the jump_btn text view and the
 * ConvenientBanner, and clears them in unbind. Each lookup throws if its id is missing or the view
 * has another type, so the layout must keep all three.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belvoro.house.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
    target.jump_btn = Utils.findRequiredViewAsType(source, R.id.jump_btn, "field 'jump_btn'", TextView.class);
    target.mStartBanner = Utils.findRequiredViewAsType(source, R.id.startBanner, "field 'mStartBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // Only the first unbind succeeds; a repeat finds target null and throws. Afterwards
    // mStartBanner and the other fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start = null;
    target.jump_btn = null;
    target.mStartBanner = null;
  }
}
