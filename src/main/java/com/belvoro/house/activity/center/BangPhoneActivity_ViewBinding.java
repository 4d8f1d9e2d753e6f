/*
 * Connects BangPhoneActivity's five @BindView fields to views found by id, and sends clicks on the
 * code and login buttons to onViewClicked. onViewClicked then chooses its action from the clicked
 * view's id. The two clickable views are also kept in fields, so unbind can remove their listeners
 * after setting every bound field back to null.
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

public class BangPhoneActivity_ViewBinding implements Unbinder {
  private BangPhoneActivity target;

  /**
   * These references exist only so unbind can remove the click listeners it set.
   */
  private View btnGetCodeView;
  private View btnLoginView;

  @UiThread
  public BangPhoneActivity_ViewBinding(BangPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangPhoneActivity_ViewBinding(final BangPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBangTel = Utils.findRequiredViewAsType(source, R.id.et_bang_tel, "field 'mEtBangTel'", EditText.class);
    target.mEtBangCode = Utils.findRequiredViewAsType(source, R.id.et_bang_code, "field 'mEtBangCode'", EditText.class);
    // One lookup gives both the mBtnGetCode field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    btnGetCodeView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, so a
    // burst of taps does not send several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mActivityBangPhone = Utils.findRequiredViewAsType(source, R.id.activity_bang_phone, "field 'mActivityBangPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangPhoneActivity target = this.target;
    // this.target is cleared first, so a second call to unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBangTel = null;
    target.mEtBangCode = null;
    target.mBtnGetCode = null;
    target.mBtnLogin = null;
    target.mActivityBangPhone = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
