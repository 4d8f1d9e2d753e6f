/*
 * Wires SettingActivity's views and clicks. Three menu items are bound both to activity fields and
 * to debounced listeners that call onViewClicked. The root layout is bound as a field only, and
 * btn_bate gets only a listener. Each clickable view is kept so unbind can detach its listener
 * after nulling the activity fields. A second unbind call throws.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296434;

  private View view2131296420;

  private View view2131296416;

  private View view2131296417;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit source, the decor view is searched, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names both the field and the handler
    // for that error.
    view = Utils.findRequiredView(source, R.id.btn_pay_password, "field 'mBtnPayPassword' and method 'onViewClicked'");
    target.mBtnPayPassword = Utils.castView(view, R.id.btn_pay_password, "field 'mBtnPayPassword'", TextView.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choice_account, "field 'mBtnChoiceAccount' and method 'onViewClicked'");
    target.mBtnChoiceAccount = Utils.castView(view, R.id.btn_choice_account, "field 'mBtnChoiceAccount'", TextView.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", TextView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout gets a field but no click wiring.
    target.mActivitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'mActivitySetting'", LinearLayout.class);
    // btn_bate has no matching field, so only the click forwarding is set up. Its error text names
    // just the method.
    view = Utils.findRequiredView(source, R.id.btn_bate, "method 'onViewClicked'");
    view2131296417 = view;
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
    SettingActivity target = this.target;
    // target is cleared on the first call, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPayPassword = null;
    target.mBtnChoiceAccount = null;
    target.mBtnBack = null;
    target.mActivitySetting = null;

    // Each of the four kept views loses its listener, so clicks can no longer reach the released
    // activity.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
