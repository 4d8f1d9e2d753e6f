/*
 * Binds the credit screen's views into the fields of a MyCreditActivity and sends clicks on its
 * back view to the activity's onViewClicked(); unbind() later releases both. The constructor must
 * run after the layout is in place, because each lookup is required and fails when its view is
 * missing. unbind() may run only once: a second call finds target already null and throws.
 */
package com.belvoro.house.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belvoro.house.R;

public class MyCreditActivity_ViewBinding implements Unbinder {
    private MyCreditActivity target;
    /**
     * Keeps the clickable back view apart from the target's field so unbind() can still remove its
     * listener after the target fields have been set to null.
     */
    private View view2131296355;

    @UiThread
    public MyCreditActivity_ViewBinding(MyCreditActivity target) {
        // Searches the whole window decor view, so the activity's content view must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCreditActivity_ViewBinding(final MyCreditActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.base_activity_back, "field 'mBaseActivityBack' and method 'onViewClicked'");
        target.mBaseActivityBack = Utils.castView(view, R.id.base_activity_back, "field 'mBaseActivityBack'", ImageView.class);
        view2131296355 = view;
        // The listener calls the no-argument onViewClicked(), so this back view is the only click
        // this binding passes to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mBaseActivityTitle = Utils.findRequiredViewAsType(source, R.id.base_activity_title, "field 'mBaseActivityTitle'", RelativeLayout.class);
        target.mMyCreditLabelTv = Utils.findRequiredViewAsType(source, R.id.my_credit_label_tv, "field 'mMyCreditLabelTv'", TextView.class);
        target.mMyCreditNumTv = Utils.findRequiredViewAsType(source, R.id.my_credit_num_tv, "field 'mMyCreditNumTv'", TextView.class);
        target.mMyCreditListRv = Utils.findRequiredViewAsType(source, R.id.my_credit_list_rv, "field 'mMyCreditListRv'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.emptyData, "field 'emptyData'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCreditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBaseActivityBack = null;
        target.mBaseActivityTitle = null;
        target.mMyCreditLabelTv = null;
        target.mMyCreditNumTv = null;
        target.mMyCreditListRv = null;
        target.mRefresh = null;
        target.emptyData = null;

        // Clearing the listener stops the view from holding on to the activity that the anonymous
        // listener captured.
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
    }
}
