/*
 * Shows the user's credit score and a paged list of credit detail entries. onCreate binds views,
 * sets up the refresh layout and an adapter over list, shows a loading dialog, and requests page
 * 1. Pull-to-refresh resets page to 1 and load-more advances it; both call initData. The callback
 * of initData clears list on page 1 and appends on later pages before notifying the adapter.
 * Requests are tagged with the activity so onDestroy can cancel any still pending.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.MyCreditDetailAdapter;
import com.belvoro.house.bean.CreditBean;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.StatusBarCompat;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的信用界面
 */
public class MyCreditActivity extends Activity {

    @BindView(R.id.my_credit_num_tv)
    TextView mMyCreditNumTv;
    @BindView(R.id.my_credit_label_tv)
    TextView mMyCreditLabelTv;
    @BindView(R.id.my_credit_list_rv)
    RecyclerView mMyCreditListRv;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 列表适配器
     */
    private MyCreditDetailAdapter mAdapter;
    /**
     * 当前页码
     */
    private int page = 1;
    /**
     * 列表值
     */
    private List<CreditBean.DataBean.DetailBean> list = new ArrayList<>();
    @BindView(R.id.emptyData)
    ImageView emptyData;
    @BindView(R.id.base_activity_back)
    ImageView mBaseActivityBack;
    @BindView(R.id.base_activity_title)
    RelativeLayout mBaseActivityTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit);
        // Binding must happen before initView, which uses mRefresh and mMyCreditListRv.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.credit_red));
        mContext = this;
        initView();
        UtilBox.showDialog(mContext, "加载中");
        initData();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mRefresh.setHeaderView(new SinaRefreshView(mContext));
        mRefresh.setBottomView(new BallPulseView(mContext));
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page += 1;
                initData();
            }
        });
        mAdapter = new MyCreditDetailAdapter(mContext, list);
        mMyCreditListRv.setAdapter(mAdapter);
    }

    @OnClick(R.id.base_activity_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", SharedPreferenceUtil.getStringData("userId"));
        param.put("page", page + "");
        // Pages hold 15 rows each.
        param.put("rows", "15");
        Logger.s("map", param.toString());
        Long timestamp = System.currentTimeMillis();
        // The endpoint name "mycredit" is part of the signed text, alongside the sorted params and
        // timestamp.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(param)), UtilsSign.getKey(), "mycredit");
        Map<String, String> map = UtilsPaixu.sortMap(param);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/mycredit")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.dismissDialog();
                        UtilBox.TER(MyCreditActivity.this);
                        // Rollback for a failed load-more: if page went from 2 to 3 and the
                        // request fails, it returns to 2. Page 1 is never stepped below 1.
                        if (page > 1)
                            page -= 1;
                        // Both finish calls are made because this one callback serves both refresh
                        // and load-more.
                        if (mRefresh != null) {
                            mRefresh.finishLoadmore();
                            mRefresh.finishRefreshing();
                        }
                        Log.e("我的信用", "onResponse: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("我的信用", "onResponse: " + response);
                        if (mRefresh != null) {
                            mRefresh.finishLoadmore();
                            mRefresh.finishRefreshing();
                        }
                        Logger.s("我的信用", response);
                        CreditBean bean = new Gson().fromJson(response, CreditBean.class);
                        if (bean.getResultCode() == 0) {
                            // Page 1 replaces the list, later pages append. For example, a refresh
                            // after three loaded pages drops 45 entries and keeps the new 15.
                            if (page == 1)
                                list.clear();
                            // The credit number is rewritten on every successful page, not just
                            // the first.
                            mMyCreditNumTv.setText(bean.getData().getCredit() + "");
                            list.addAll(bean.getData().getDetail());
                            mAdapter.notifyDataSetChanged();
                            // The empty image depends on everything accumulated so far, not just
                            // the latest page.
                            if (list.size() == 0) {
                                emptyData.setVisibility(View.VISIBLE);
                            } else {
                                emptyData.setVisibility(View.GONE);
                            }
                        } else {
                            // On a non-zero result the page number is not stepped back, so the
                            // next load-more asks for the page after the one that failed.
                            ToastUtils.showToast(MyCreditActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still in flight that carry this activity's tag, and closes the loading
        // dialog opened in onCreate.
        OkHttpUtils.getInstance().cancelTag(this);
        UtilBox.dismissDialog();
        super.onDestroy();
    }

}
