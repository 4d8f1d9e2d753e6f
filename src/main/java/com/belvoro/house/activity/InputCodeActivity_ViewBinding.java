/*
 * Binds the views of an input-code screen onto fields of InputCodeActivity, sends clicks on its
 * close and confirm buttons to the activity's onViewClicked, and undoes all of it in unbind. The
 * constructors look up each view by resource ID and fail at once if one is missing. The two view
 * fields keep the clickable views so that unbind can detach their listeners later.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  private View view2131296775;

  private View view2131296777;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.input_code_close_btn, "field 'mInputCodeCloseBtn' and method 'onViewClicked'");
    target.mInputCodeCloseBtn = Utils.castView(view, R.id.input_code_close_btn, "field 'mInputCodeCloseBtn'", ImageView.class);
    view2131296775 = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has run; both buttons
    // share onViewClicked, which tells them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'mInputCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_code_sure_btn, "field 'mInputCodeSureBtn' and method 'onViewClicked'");
    target.mInputCodeSureBtn = Utils.castView(view, R.id.input_code_sure_btn, "field 'mInputCodeSureBtn'", TextView.class);
    view2131296777 = view;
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
    InputCodeActivity target = this.target;
    // Clearing target first means a second unbind throws here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputCodeCloseBtn = null;
    target.mInputCodeEt = null;
    target.mInputCodeSureBtn = null;

    // Removing the listeners stops these views from holding on to the activity after unbinding.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
  }
}
