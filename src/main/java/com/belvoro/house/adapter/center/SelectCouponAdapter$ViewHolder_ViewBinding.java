/*
 * Looks up each view of a coupon list row by its resource ID and stores it in the matching
 * SelectCouponAdapter.ViewHolder field, then clears those fields again in unbind. The constructor
 * fills all ten fields from the given row view, and unbind releases them. Each instance can be
 * unbound only once, because unbind clears the stored target and a second call throws.
 */
package com.belvoro.house.adapter.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class SelectCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private SelectCouponAdapter.ViewHolder target;

    @UiThread
    public SelectCouponAdapter$ViewHolder_ViewBinding(SelectCouponAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from source or the view is not of the given
        // class, and the quoted field name goes into that error. So the layout must hold all ten
        // IDs with these view types.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
        target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTextView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'mTextView23'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mTimeOld = Utils.findRequiredViewAsType(source, R.id.time_old, "field 'mTimeOld'", ImageView.class);
        // back_relative is typed as LinearLayout both here and in the holder, so changing its type
        // in the layout means updating both places.
        target.mBackRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'mBackRelative'", LinearLayout.class);
        target.ivSelectTicketSelector = Utils.findRequiredViewAsType(source, R.id.iv_select_ticket_selector, "field 'ivSelectTicketSelector'", ImageView.class);
        target.btnSelectTicketLl = Utils.findRequiredViewAsType(source, R.id.btn_select_ticket_ll, "field 'btnSelectTicketLl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCouponAdapter.ViewHolder target = this.target;
        // Only a second unbind reaches this throw, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the holder's references to the row views, so the holder
        // no longer keeps them reachable.
        target.mTextView = null;
        target.mTextView2 = null;
        target.mLlMoney = null;
        target.mTvName = null;
        target.mTextView23 = null;
        target.mTime = null;
        target.mTimeOld = null;
        target.mBackRelative = null;
        target.ivSelectTicketSelector = null;
        target.btnSelectTicketLl = null;
    }
}
