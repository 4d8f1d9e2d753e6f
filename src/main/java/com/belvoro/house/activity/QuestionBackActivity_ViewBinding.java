/*
 * Connects the views of QuestionBackActivity's layout to its annotated fields and routes clicks on
 * the reason row and the commit button to onViewClicked. The constructor looks up each required
 * view by id and casts it to the field's type. unbind reverses this by clearing every field and
 * removing both click listeners, and it may run only once.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class QuestionBackActivity_ViewBinding implements Unbinder {
  private QuestionBackActivity target;

  private View applyReturnReasonLlView;

  private View questionBackCommitBtnView;

  @UiThread
  public QuestionBackActivity_ViewBinding(QuestionBackActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set;
    // QuestionBackActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionBackActivity_ViewBinding(final QuestionBackActivity target, View source) {
    this.target = target;

    View view;
    target.mApplyReturnLabel = Utils.findRequiredViewAsType(source, R.id.apply_return_label, "field 'mApplyReturnLabel'", TextView.class);
    target.mApplyReasonReasonTv = Utils.findRequiredViewAsType(source, R.id.apply_reason_reason_tv, "field 'mApplyReasonReasonTv'", TextView.class);
    // The view is kept in a field so unbind can detach its listener later; the commit button below
    // is kept the same way.
    view = Utils.findRequiredView(source, R.id.apply_return_reason_ll, "field 'mApplyReturnReasonLl' and method 'onViewClicked'");
    target.mApplyReturnReasonLl = Utils.castView(view, R.id.apply_return_reason_ll, "field 'mApplyReturnReasonLl'", LinearLayout.class);
    applyReturnReasonLlView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, before it
    // re-enables itself on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mQuestionBackLabel2 = Utils.findRequiredViewAsType(source, R.id.question_back_label2, "field 'mQuestionBackLabel2'", TextView.class);
    target.mQuestionBackContentEt = Utils.findRequiredViewAsType(source, R.id.question_back_content_et, "field 'mQuestionBackContentEt'", EditText.class);
    target.mQuestionBackRemarkLl = Utils.findRequiredViewAsType(source, R.id.question_back_remark_ll, "field 'mQuestionBackRemarkLl'", LinearLayout.class);
    target.mQuestionBackPicListRv = Utils.findRequiredViewAsType(source, R.id.question_back_pic_list_rv, "field 'mQuestionBackPicListRv'", GridView.class);
    target.mQuestionBackPicLl = Utils.findRequiredViewAsType(source, R.id.question_back_pic_ll, "field 'mQuestionBackPicLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question_back_commit_btn, "field 'mQuestionBackCommitBtn' and method 'onViewClicked'");
    target.mQuestionBackCommitBtn = Utils.castView(view, R.id.question_back_commit_btn, "field 'mQuestionBackCommitBtn'", TextView.class);
    questionBackCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.back = Utils.findRequiredViewAsType(source, R.id.wtfkback, "field 'back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionBackActivity target = this.target;
    // A second call fails at once because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplyReturnLabel = null;
    target.mApplyReasonReasonTv = null;
    target.mApplyReturnReasonLl = null;
    target.mQuestionBackLabel2 = null;
    target.mQuestionBackContentEt = null;
    target.mQuestionBackRemarkLl = null;
    target.mQuestionBackPicListRv = null;
    target.mQuestionBackPicLl = null;
    target.mQuestionBackCommitBtn = null;
    target.back = null;

    // Removing the listeners stops these views from calling into the released activity.
    applyReturnReasonLlView.setOnClickListener(null);
    applyReturnReasonLlView = null;
    questionBackCommitBtnView.setOnClickListener(null);
    questionBackCommitBtnView = null;
  }
}
