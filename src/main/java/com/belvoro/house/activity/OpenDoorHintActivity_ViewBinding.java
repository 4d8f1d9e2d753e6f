/*
 * Connects the activity's two TextViews to their layout views and routes clicks on both to
 * onViewClicked. The listeners are debouncing, so they drop repeated clicks that arrive while one
 * is being handled. unbind reverses every binding, once.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class OpenDoorHintActivity_ViewBinding implements Unbinder {
  private OpenDoorHintActivity target;

  private View view2131297164;

  private View view2131297163;

  @UiThread
  public OpenDoorHintActivity_ViewBinding(OpenDoorHintActivity target) {
    // Uses the window's decor view as the root for the lookups, so views anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenDoorHintActivity_ViewBinding(final OpenDoorHintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so binding fails at once
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.pay_commit_btn, "field 'payCommitBtn' and method 'onViewClicked'");
    target.payCommitBtn = Utils.castView(view, R.id.pay_commit_btn, "field 'payCommitBtn'", TextView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_cancel_btn, "field 'payCancelBtn' and method 'onViewClicked'");
    target.payCancelBtn = Utils.castView(view, R.id.pay_cancel_btn, "field 'payCancelBtn'", TextView.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenDoorHintActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payCommitBtn = null;
    target.payCancelBtn = null;

    // Removing the listeners drops their reference to the activity.
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
  }
}
