/*
 * Connects a ModifyPswActivity to its layout by finding each required view by id and assigning it
 * to the activity's matching field. The code button and the submit button also get debouncing
 * click listeners that call onViewClicked. Those two views are kept in private fields so unbind
 * can remove their listeners. unbind then clears every field and throws if it is called a second
 * time.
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

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  private View view2131296426;

  private View view2131296423;

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    target.mEditTextTel = Utils.findRequiredViewAsType(source, R.id.EditText_tel, "field 'mEditTextTel'", TextView.class);
    target.mItem1 = Utils.findRequiredViewAsType(source, R.id.item_1, "field 'mItem1'", LinearLayout.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.EditText_code, "field 'mEditTextCode'", EditText.class);
    // Both clickable views are found and cast in two steps, so the same view object can be stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    view2131296426 = view;
    // The listener passes the clicked view through, and onViewClicked tells the two buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItem2 = Utils.findRequiredViewAsType(source, R.id.item_2, "field 'mItem2'", LinearLayout.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.EditText_password, "field 'mEditTextPassword'", EditText.class);
    target.mEditTextPassword2 = Utils.findRequiredViewAsType(source, R.id.EditText_password2, "field 'mEditTextPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'mBtnComit' and method 'onViewClicked'");
    target.mBtnComit = Utils.castView(view, R.id.btn_comit, "field 'mBtnComit'", TextView.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityModifyPsw = Utils.findRequiredViewAsType(source, R.id.activity_modify_psw, "field 'mActivityModifyPsw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPswActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextTel = null;
    target.mItem1 = null;
    target.mEditTextCode = null;
    target.mBtnGetCode = null;
    target.mItem2 = null;
    target.mEditTextPassword = null;
    target.mEditTextPassword2 = null;
    target.mBtnComit = null;
    target.mActivityModifyPsw = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
  }
}
