/*
 * Binds a ServerActivity to its layout by finding the back and contact text views by id, storing
 * them in the activity's fields and sending clicks on both to the one onViewClicked handler, which
 * receives the clicked view. Both views are also kept here so unbind can detach their listeners
 * later.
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

public class ServerActivity_ViewBinding implements Unbinder {
  private ServerActivity target;

  private View view2131297368;

  private View view2131297367;

  @UiThread
  public ServerActivity_ViewBinding(ServerActivity target) {
    // The window's decor view is the root that is searched, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerActivity_ViewBinding(final ServerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.server_question_back_btn, "field 'mServerQuestionBackBtn' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails at bind time.
    target.mServerQuestionBackBtn = Utils.castView(view, R.id.server_question_back_btn, "field 'mServerQuestionBackBtn'", TextView.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_contact_btn, "field 'mServerContactBtn' and method 'onViewClicked'");
    target.mServerContactBtn = Utils.castView(view, R.id.server_contact_btn, "field 'mServerContactBtn'", TextView.class);
    view2131297367 = view;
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
    ServerActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here, before it touches
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServerQuestionBackBtn = null;
    target.mServerContactBtn = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
  }
}
