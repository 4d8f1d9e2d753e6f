/*
 * Connects WithMoneyActivity's five view fields to the views with matching ids in a given root. It
 * sends commit-button clicks to onViewClicked. unbind undoes this by clearing the fields and that
 * click listener.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class WithMoneyActivity_ViewBinding implements Unbinder {
  private WithMoneyActivity target;

  /**
   * Holds the commit button separately so unbind can still remove its listener after the
   * activity's field has been nulled.
   */
  private View view2131297690;

  @UiThread
  public WithMoneyActivity_ViewBinding(WithMoneyActivity target) {
    // Uses the window's decor view as the root, so it only finds the views once the activity's
    // layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithMoneyActivity_ViewBinding(final WithMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error that is raised when a required view is
    // missing or of the wrong type.
    target.mWithMoneyCanMoneyTv = Utils.findRequiredViewAsType(source, R.id.with_money_can_money_tv, "field 'mWithMoneyCanMoneyTv'", TextView.class);
    target.mWithMoneyEt = Utils.findRequiredViewAsType(source, R.id.with_money_et, "field 'mWithMoneyEt'", EditText.class);
    target.mWithMoneyAccountEt = Utils.findRequiredViewAsType(source, R.id.with_money_account_et, "field 'mWithMoneyAccountEt'", EditText.class);
    target.mWithMoneyUsernameEt = Utils.findRequiredViewAsType(source, R.id.with_money_username_et, "field 'mWithMoneyUsernameEt'", EditText.class);
    // The button is looked up once and used both as the bound field and as the host of the click
    // listener.
    view = Utils.findRequiredView(source, R.id.with_money_commit_btn, "field 'mWithMoneyCommitBtn' and method 'onViewClicked'");
    target.mWithMoneyCommitBtn = Utils.castView(view, R.id.with_money_commit_btn, "field 'mWithMoneyCommitBtn'", TextView.class);
    view2131297690 = view;
    // A debouncing listener drops clicks that come in rapid succession, which keeps a double tap
    // from opening two password dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithMoneyActivity target = this.target;
    // A second call throws, because target is cleared at the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithMoneyCanMoneyTv = null;
    target.mWithMoneyEt = null;
    target.mWithMoneyAccountEt = null;
    target.mWithMoneyUsernameEt = null;
    target.mWithMoneyCommitBtn = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
  }
}
