/*
 * Binds the order detail screen's sixteen views to fields of a MyOrderDetailActivity. Clicks on
 * five of them (picture, video, location, pay commit and pay cancel) go to the one
 * onViewClicked(View) method together with the clicked view. unbind() clears all sixteen fields,
 * detaches the five listeners and drops the target. Construction needs the layout already set,
 * because every lookup is required, and unbind() works only once per binding.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.house.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
    private MyOrderDetailActivity target;
    /**
     * Keep the five clickable views so their listeners can still be removed in unbind() after the
     * target's own fields are nulled.
     */
    private View view2131296744;
    private View view2131296753;
    private View view2131296743;
    private View view2131297164;
    private View view2131297163;

    @UiThread
    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already hold
        // all the required ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which is fetched as a plain View, cast into its field,
        // kept for unbind() and then given a listener.
        View view;
        // findRequiredViewAsType finds and casts in one step, and fails if the id is absent or the
        // widget is of another type.
        target.mHouseDetailStatusIv = Utils.findRequiredViewAsType(source, R.id.house_detail_status_iv, "field 'mHouseDetailStatusIv'", ImageView.class);
        target.mHouseDetailTemperatureTv = Utils.findRequiredViewAsType(source, R.id.house_detail_temperature_tv, "field 'mHouseDetailTemperatureTv'", TextView.class);
        target.mHouseDetailDisinfectionTv = Utils.findRequiredViewAsType(source, R.id.house_detail_disinfection_tv, "field 'mHouseDetailDisinfectionTv'", TextView.class);
        target.mHouseDetailFixTv = Utils.findRequiredViewAsType(source, R.id.house_detail_fix_tv, "field 'mHouseDetailFixTv'", TextView.class);
        // The description names both the field and the method and is used in the error raised when
        // this id is missing.
        view = Utils.findRequiredView(source, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn' and method 'onViewClicked'");
        target.mHouseDetailPicBtn = Utils.castView(view, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn'", TextView.class);
        view2131296744 = view;
        // All five listeners share this method, so the activity must tell the clicks apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_detail_video_btn, "field 'mHouseDetailVideoBtn' and method 'onViewClicked'");
        target.mHouseDetailVideoBtn = Utils.castView(view, R.id.house_detail_video_btn, "field 'mHouseDetailVideoBtn'", TextView.class);
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_detail_location_btn, "field 'mHouseDetailLocationBtn' and method 'onViewClicked'");
        target.mHouseDetailLocationBtn = Utils.castView(view, R.id.house_detail_location_btn, "field 'mHouseDetailLocationBtn'", TextView.class);
        view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mHouseDetailUseTimeTv = Utils.findRequiredViewAsType(source, R.id.house_detail_use_time_tv, "field 'mHouseDetailUseTimeTv'", TextView.class);
        target.mHouseDetailSurplusMoney = Utils.findRequiredViewAsType(source, R.id.house_detail_surplus_money, "field 'mHouseDetailSurplusMoney'", TextView.class);
        target.mHouseDetailUseMoneyTv = Utils.findRequiredViewAsType(source, R.id.house_detail_use_money_tv, "field 'mHouseDetailUseMoneyTv'", TextView.class);
        target.mHouseDetailAddressTv = Utils.findRequiredViewAsType(source, R.id.house_detail_address_tv, "field 'mHouseDetailAddressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_commit_btn, "field 'mPayCommitBtn' and method 'onViewClicked'");
        target.mPayCommitBtn = Utils.castView(view, R.id.pay_commit_btn, "field 'mPayCommitBtn'", TextView.class);
        view2131297164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_cancel_btn, "field 'mPayCancelBtn' and method 'onViewClicked'");
        target.mPayCancelBtn = Utils.castView(view, R.id.pay_cancel_btn, "field 'mPayCancelBtn'", TextView.class);
        view2131297163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMyHouseRealMoneyTv = Utils.findRequiredViewAsType(source, R.id.my_house_real_money_tv, "field 'mMyHouseRealMoneyTv'", TextView.class);
        target.mMyHouseTicketMoneyTv = Utils.findRequiredViewAsType(source, R.id.my_house_ticket_money_tv, "field 'mMyHouseTicketMoneyTv'", TextView.class);
        target.houseDetailStartUseTimeTv = Utils.findRequiredViewAsType(source, R.id.house_detail_start_use_time_tv, "field 'houseDetailStartUseTimeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderDetailActivity target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to the bound views.
        target.mHouseDetailStatusIv = null;
        target.mHouseDetailTemperatureTv = null;
        target.mHouseDetailDisinfectionTv = null;
        target.mHouseDetailFixTv = null;
        target.mHouseDetailPicBtn = null;
        target.mHouseDetailVideoBtn = null;
        target.mHouseDetailLocationBtn = null;
        target.mHouseDetailUseTimeTv = null;
        target.mHouseDetailSurplusMoney = null;
        target.mHouseDetailUseMoneyTv = null;
        target.mHouseDetailAddressTv = null;
        target.mPayCommitBtn = null;
        target.mPayCancelBtn = null;
        target.mMyHouseRealMoneyTv = null;
        target.mMyHouseTicketMoneyTv = null;
        target.houseDetailStartUseTimeTv = null;

        // These views are still reachable after the target fields were cleared, because they are
        // held in this binding's own fields. Removing each listener breaks the view's link back to
        // the activity.
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
        view2131297164.setOnClickListener(null);
        view2131297164 = null;
        view2131297163.setOnClickListener(null);
        view2131297163 = null;
    }
}
