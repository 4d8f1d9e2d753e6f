/*
 * Wires UserNotesActivity's views and clicks. Four menu items are bound both to activity fields
 * and to debounced listeners that forward to onViewClicked. The root layout is bound as a field
 * only. btn_xieyi2 gets only a listener, since the activity has no field for it. All five
 * clickable views are kept in fields so unbind can detach their listeners after nulling the
 * activity fields. target is cleared on the first unbind, so a second call throws.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class UserNotesActivity_ViewBinding implements Unbinder {
  private UserNotesActivity target;

  private View view2131296449;

  private View view2131296411;

  private View view2131296410;

  private View view2131296413;

  private View view2131296450;

  @UiThread
  public UserNotesActivity_ViewBinding(UserNotesActivity target) {
    // With no explicit source, the decor view is searched, so the layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNotesActivity_ViewBinding(final UserNotesActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the quoted text names the field and handler
    // in that error. The view is then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_xieyi, "field 'mBtnXieyi' and method 'onViewClicked'");
    target.mBtnXieyi = Utils.castView(view, R.id.btn_xieyi, "field 'mBtnXieyi'", TextView.class);
    // The view is stored only so unbind can remove its listener.
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_VIP, "field 'mBtnVIP' and method 'onViewClicked'");
    target.mBtnVIP = Utils.castView(view, R.id.btn_VIP, "field 'mBtnVIP'", TextView.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_Pay, "field 'mBtnPay'", TextView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aboutus, "field 'mBtnAboutus' and method 'onViewClicked'");
    target.mBtnAboutus = Utils.castView(view, R.id.btn_aboutus, "field 'mBtnAboutus'", TextView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout gets a field only and no click wiring.
    target.mActivityUserNotes = Utils.findRequiredViewAsType(source, R.id.activity_user_notes, "field 'mActivityUserNotes'", LinearLayout.class);
    // btn_xieyi2 has no activity field, so only the click forwarding is set up. Its view is still
    // kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_xieyi2, "method 'onViewClicked'");
    view2131296450 = view;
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
    UserNotesActivity target = this.target;
    // Binding can be released only once; a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.mBtnXieyi = null;
    target.mBtnVIP = null;
    target.mBtnPay = null;
    target.mBtnAboutus = null;
    target.mActivityUserNotes = null;

    // All five kept views lose their listeners, so later clicks no longer call the released
    // activity.
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
