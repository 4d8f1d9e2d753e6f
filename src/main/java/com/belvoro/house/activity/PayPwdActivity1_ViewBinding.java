/*
 * Connects PayPwdActivity1 to its password field. The constructors look up pay_pwd_et under a
 * source view and assign it to mPayPwdEt. unbind releases the field and can succeed only once.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class PayPwdActivity1_ViewBinding implements Unbinder {
  private PayPwdActivity1 target;

  @UiThread
  public PayPwdActivity1_ViewBinding(PayPwdActivity1 target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity1_ViewBinding(PayPwdActivity1 target, View source) {
    this.target = target;

    target.mPayPwdEt = Utils.findRequiredViewAsType(source, R.id.pay_pwd_et, "field 'mPayPwdEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdActivity1 target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayPwdEt = null;
  }
}
