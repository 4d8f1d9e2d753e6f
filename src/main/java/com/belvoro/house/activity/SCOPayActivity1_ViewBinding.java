/*
 * Connects SCOPayActivity1's eleven view fields to its layout. Each field is looked up by id in a
 * root view and cast to its declared type. The five clickable views also get a
 * DebouncingOnClickListener that forwards to onViewClicked, and are kept in fields of their own so
 * unbind can later detach those listeners. unbind clears the target's fields and listeners and may
 * run only once per binding.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class SCOPayActivity1_ViewBinding implements Unbinder {
  private SCOPayActivity1 target;

  /**
   * These references are kept only so unbind can remove the click listeners after the activity's
   * fields have been nulled.
   */
  private View viewPayYueLl;
  private View viewPayWxLl;
  private View viewPayAliLl;
  private View viewPaySelectTicketLl;
  private View viewPayCommitBtn;

  @UiThread
  public SCOPayActivity1_ViewBinding(SCOPayActivity1 target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SCOPayActivity1_ViewBinding(final SCOPayActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when an id is missing or the
    // view has the wrong type, so a layout change fails at bind time instead of later.
    target.mPayLabelTv1 = Utils.findRequiredViewAsType(source, R.id.pay_label_tv1, "field 'mPayLabelTv1'", TextView.class);
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'mPayMoneyTv'", TextView.class);
    target.mPayYueIv = Utils.findRequiredViewAsType(source, R.id.pay_yue_iv, "field 'mPayYueIv'", ImageView.class);
    // Each clickable view is fetched once as a plain View and then cast, so one reference serves
    // the field, the listener and the unbind bookkeeping.
    view = Utils.findRequiredView(source, R.id.pay_yue_ll, "field 'mPayYueLl' and method 'onViewClicked'");
    target.mPayYueLl = Utils.castView(view, R.id.pay_yue_ll, "field 'mPayYueLl'", LinearLayout.class);
    viewPayYueLl = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayWxIv = Utils.findRequiredViewAsType(source, R.id.pay_wx_iv, "field 'mPayWxIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_wx_ll, "field 'mPayWxLl' and method 'onViewClicked'");
    target.mPayWxLl = Utils.castView(view, R.id.pay_wx_ll, "field 'mPayWxLl'", LinearLayout.class);
    viewPayWxLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayAliIv = Utils.findRequiredViewAsType(source, R.id.pay_ali_iv, "field 'mPayAliIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_ali_ll, "field 'mPayAliLl' and method 'onViewClicked'");
    target.mPayAliLl = Utils.castView(view, R.id.pay_ali_ll, "field 'mPayAliLl'", LinearLayout.class);
    viewPayAliLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPaySelectTicketTv = Utils.findRequiredViewAsType(source, R.id.pay_select_ticket_tv, "field 'mPaySelectTicketTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_select_ticket_ll, "field 'mPaySelectTicketLl' and method 'onViewClicked'");
    target.mPaySelectTicketLl = Utils.castView(view, R.id.pay_select_ticket_ll, "field 'mPaySelectTicketLl'", LinearLayout.class);
    viewPaySelectTicketLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_commit_btn, "field 'mPayCommitBtn' and method 'onViewClicked'");
    // The commit control is a TextView, but it gets the same forwarding listener as the option
    // rows.
    target.mPayCommitBtn = Utils.castView(view, R.id.pay_commit_btn, "field 'mPayCommitBtn'", TextView.class);
    viewPayCommitBtn = view;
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
    SCOPayActivity1 target = this.target;
    // A null target marks a binding that has already been cleared, so a second unbind throws
    // instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayLabelTv1 = null;
    target.mPayMoneyTv = null;
    target.mPayYueIv = null;
    target.mPayYueLl = null;
    target.mPayWxIv = null;
    target.mPayWxLl = null;
    target.mPayAliIv = null;
    target.mPayAliLl = null;
    target.mPaySelectTicketTv = null;
    target.mPaySelectTicketLl = null;
    target.mPayCommitBtn = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the activity.
    viewPayYueLl.setOnClickListener(null);
    viewPayYueLl = null;
    viewPayWxLl.setOnClickListener(null);
    viewPayWxLl = null;
    viewPayAliLl.setOnClickListener(null);
    viewPayAliLl = null;
    viewPaySelectTicketLl.setOnClickListener(null);
    viewPaySelectTicketLl = null;
    viewPayCommitBtn.setOnClickListener(null);
    viewPayCommitBtn = null;
  }
}
