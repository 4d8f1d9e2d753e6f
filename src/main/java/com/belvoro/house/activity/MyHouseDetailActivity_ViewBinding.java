/*
 * Binds the house detail screen's fourteen views to fields of a MyHouseDetailActivity. Clicks on
 * five of them (picture, video, location, pay commit and pay cancel) go to the single
 * onViewClicked(View) method, which receives the clicked view. unbind() reverses this by clearing
 * the target's fields, detaching the five listeners and forgetting the target. Construction must
 * follow the layout being set, since every lookup is required, and unbind() may be called only
 * once per binding.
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

public class MyHouseDetailActivity_ViewBinding implements Unbinder {
    private MyHouseDetailActivity target;
    /**
     * These five fields keep the clickable views so unbind() can remove their listeners even after
     * the matching target fields have been set to null.
     */
    private View view2131296744;
    private View view2131296753;
    private View view2131296743;
    private View view2131297164;
    private View view2131297163;

    @UiThread
    public MyHouseDetailActivity_ViewBinding(MyHouseDetailActivity target) {
        // Uses the window's decor view as the search root, so every required id must be reachable
        // from the activity's current content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyHouseDetailActivity_ViewBinding(final MyHouseDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is fetched once as a plain View, cast into the
        // target field, stored for unbind() and then given a listener.
        View view;
        target.mMyHouseTemperatureTv = Utils.findRequiredViewAsType(source, R.id.my_house_temperature_tv, "field 'mMyHouseTemperatureTv'", TextView.class);
        target.mMyHouseDisinfectionTv = Utils.findRequiredViewAsType(source, R.id.my_house_disinfection_tv, "field 'mMyHouseDisinfectionTv'", TextView.class);
        target.mMyHouseFixTv = Utils.findRequiredViewAsType(source, R.id.my_house_fix_tv, "field 'mMyHouseFixTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn' and method 'onViewClicked'");
        // castView fails if the view under this id is not a TextView, so changing the widget type
        // in the layout breaks binding here rather than later.
        target.mHouseDetailPicBtn = Utils.castView(view, R.id.house_detail_pic_btn, "field 'mHouseDetailPicBtn'", TextView.class);
        view2131296744 = view;
        // Every listener in this binding calls the same onViewClicked with the clicked view, so
        // the activity must tell the buttons apart from that argument, for example by its id.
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
        target.mMyHouseUseTimeTv = Utils.findRequiredViewAsType(source, R.id.my_house_use_time_tv, "field 'mMyHouseUseTimeTv'", TextView.class);
        target.mMyHouseSurplusMoneyTv = Utils.findRequiredViewAsType(source, R.id.my_house_surplus_money_tv, "field 'mMyHouseSurplusMoneyTv'", TextView.class);
        target.mMyHouseUseMoneyTv = Utils.findRequiredViewAsType(source, R.id.my_house_use_money_tv, "field 'mMyHouseUseMoneyTv'", TextView.class);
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
        target.mMyHouseDetailStatusIv = Utils.findRequiredViewAsType(source, R.id.my_house_detail_status_iv, "field 'mMyHouseDetailStatusIv'", ImageView.class);
        target.mMyHouseRealMoneyTv = Utils.findRequiredViewAsType(source, R.id.my_house_real_money_tv, "field 'mMyHouseRealMoneyTv'", TextView.class);
        target.mMyHouseTicketMoneyTv = Utils.findRequiredViewAsType(source, R.id.my_house_ticket_money_tv, "field 'mMyHouseTicketMoneyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHouseDetailActivity target = this.target;
        // A second unbind() throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from keeping references to the bound views.
        target.mMyHouseTemperatureTv = null;
        target.mMyHouseDisinfectionTv = null;
        target.mMyHouseFixTv = null;
        target.mHouseDetailPicBtn = null;
        target.mHouseDetailVideoBtn = null;
        target.mHouseDetailLocationBtn = null;
        target.mMyHouseUseTimeTv = null;
        target.mMyHouseSurplusMoneyTv = null;
        target.mMyHouseUseMoneyTv = null;
        target.mPayCommitBtn = null;
        target.mPayCancelBtn = null;
        target.mMyHouseDetailStatusIv = null;
        target.mMyHouseRealMoneyTv = null;
        target.mMyHouseTicketMoneyTv = null;

        // Removing each listener breaks the link from the view back to the activity that the
        // anonymous listener captured.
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
