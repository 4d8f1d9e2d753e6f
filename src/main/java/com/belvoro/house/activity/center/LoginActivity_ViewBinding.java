/*
 * Connects a LoginActivity to its login layout by finding each required view by resource id and
 * storing it in the activity's fields. Six of those views also get debouncing click listeners, and
 * all six forward to the activity's single onViewClicked handler. Each clickable view is kept in a
 * private field so that unbind can later remove its listener. The two-argument constructor does
 * the work, and unbind may run only once because it clears both the activity's fields and its own.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private LoginActivity target;

  /**
   * Each clickable view is held in one of these fields, one per listener set in the constructor,
   * so unbind can remove every listener; the names are only labels.
   */
  private View view2131296426;

  private View view2131296430;

  private View view2131296449;

  private View view2131296448;

  private View view2131296447;

  private View view2131296454;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The search root is the whole window, so the activity's content view must already be set or
    // the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtLoginTel = Utils.findRequiredViewAsType(source, R.id.et_login_tel, "field 'mEtLoginTel'", EditText.class);
    target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
    // findRequiredView followed by castView is used where the same view also needs a listener. The
    // description string goes into the exception thrown when the id is absent or the type does not
    // match.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    view2131296426 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // gives one onViewClicked call. Each listener passes the clicked view on, and the activity
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xieyi, "field 'mBtnXieyi' and method 'onViewClicked'");
    target.mBtnXieyi = Utils.castView(view, R.id.btn_xieyi, "field 'mBtnXieyi'", TextView.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weichat_login, "field 'mBtnWeichatLogin' and method 'onViewClicked'");
    target.mBtnWeichatLogin = Utils.castView(view, R.id.btn_weichat_login, "field 'mBtnWeichatLogin'", TextView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weibo_login, "field 'mBtnWeiboLogin' and method 'onViewClicked'");
    target.mBtnWeiboLogin = Utils.castView(view, R.id.btn_weibo_login, "field 'mBtnWeiboLogin'", TextView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout gets no listener, so no view field is kept for it.
    target.mActivityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'mActivityLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ysxieyi, "field 'yinsi' and method 'onViewClicked'");
    target.yinsi = Utils.castView(view, R.id.btn_ysxieyi, "field 'yinsi'", TextView.class);
    view2131296454 = view;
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
    LoginActivity target = this.target;
    // target is read and set to null before any field is cleared, so a repeated unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginTel = null;
    target.mEtLoginCode = null;
    target.mBtnGetCode = null;
    target.mBtnLogin = null;
    target.mBtnXieyi = null;
    target.mBtnWeichatLogin = null;
    target.mBtnWeiboLogin = null;
    target.mActivityLogin = null;
    target.yinsi = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listener classes hold through target.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
