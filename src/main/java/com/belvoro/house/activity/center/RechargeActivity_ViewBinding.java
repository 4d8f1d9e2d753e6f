/*
 * Wires RechargeActivity's views and clicks. The constructor finds each required view in the
 * source view and assigns it to the activity's field. For the three buttons it also keeps the view
 * in its own field and attaches a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * undoes both steps and works only once, because it clears target on the first call.
 */
package com.belvoro.house.activity.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131296432;

  private View view2131296445;

  private View view2131296423;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the quoted text names the field in that error.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_one, "field 'mBtnOne' and method 'onViewClicked'");
    target.mBtnOne = Utils.castView(view, R.id.btn_one, "field 'mBtnOne'", LinearLayout.class);
    // The view is kept only so unbind can detach its listener later.
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'mBtnTwo' and method 'onViewClicked'");
    target.mBtnTwo = Utils.castView(view, R.id.btn_two, "field 'mBtnTwo'", LinearLayout.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'mBtnComit' and method 'onViewClicked'");
    target.mBtnComit = Utils.castView(view, R.id.btn_comit, "field 'mBtnComit'", TextView.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is bound as a field only, with no listener.
    target.mActivityRecharge = Utils.findRequiredViewAsType(source, R.id.activity_recharge, "field 'mActivityRecharge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mBtnOne = null;
    target.mBtnTwo = null;
    target.mBtnComit = null;
    target.mActivityRecharge = null;

    // Detaching each kept view's listener stops later clicks from reaching the released activity.
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
