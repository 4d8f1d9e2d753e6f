/*
 * Binds the contact button of ContactServerActivity and forwards its clicks to the argument-free
 * onViewClicked. unbind undoes both and throws if it is called twice.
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

public class ContactServerActivity_ViewBinding implements Unbinder {
  private ContactServerActivity target;

  private View view2131297367;

  @UiThread
  public ContactServerActivity_ViewBinding(ContactServerActivity target) {
    // Searches the window's decor view, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactServerActivity_ViewBinding(final ContactServerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.server_contact_btn, "field 'mServerContactBtn' and method 'onViewClicked'");
    target.mServerContactBtn = Utils.castView(view, R.id.server_contact_btn, "field 'mServerContactBtn'", TextView.class);
    view2131297367 = view;
    // Drops rapid repeat taps, so a quick double tap does not start two calls.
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
    ContactServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServerContactBtn = null;

    // The kept button reference lets the listener be removed even though the target field is
    // already null.
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
  }
}
