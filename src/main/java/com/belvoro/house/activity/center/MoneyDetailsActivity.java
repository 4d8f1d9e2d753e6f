/*
 * Paged list of account fund records. initData posts the current page number and 15 rows per page,
 * signed under accountDetail, and appends the response to list, which the adapter displays.
 * Pull-down resets page to 1 so the next success clears the list first, and pull-up increments
 * page so results are appended. On failure a page above 1 is rolled back, and both success and
 * failure stop the refresh and load-more animations. An empty list after a successful load shows
 * the emptyData image.
 */
package com.belvoro.house.activity.center;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.adapter.center.MoneyDetailsAdapter;
import com.belvoro.house.bean.MoneyDetailsActivityBean;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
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

public class MoneyDetailsActivity extends BaseActivity {
    @BindView(R.id.my_account_detail_rv)
    RecyclerView mMyAccountDetailRv;
    @BindView(R.id.activity_money_details)
    RelativeLayout mActivityMoneyDetails;
    @BindView(R.id.pull_stay)
    TwinklingRefreshLayout mPullStay;
    @BindView(R.id.emptyData)
    ImageView emptyData;
    private MoneyDetailsAdapter mAdapter;
    /**
     * The adapter is given this list, and it is only ever cleared or appended to here, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<MoneyDetailsActivityBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * One-based page number sent to the server. The refresh listener sets it before each request,
     * and onError rolls back a failed load-more.
     */
    private int page = 1;


    @Override
    public int setBaseView() {
        return R.layout.activity_money_details;
    }

    @Override
    public String setTitleText() {
        return "资金明细";

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mMyAccountDetailRv.setNestedScrollingEnabled(false);

        mAdapter = new MoneyDetailsAdapter(mContext, list);
        mMyAccountDetailRv.setAdapter(mAdapter);
        //下拉刷新的头部
        mPullStay.setHeaderView(new SinaRefreshView(mContext));
        mPullStay.setBottomView(new LoadingView(mContext));
        mPullStay.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Setting page to 1 makes the success handler clear the list before adding rows,
                // so a refresh replaces the data.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                initData();
            }
        });
    }

    private void initData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page + "");
        paramsMap.put("rows", "15");
        paramsMap.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map", paramsMap.toString());
        String key = UtilsSign.getKey();
        Long timestamp = System.currentTimeMillis();
        String sortString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(paramsMap));
        String sign = UtilsSign.getSign(timestamp, sortString, key, "accountDetail");
        Map<String, String> datas = UtilsPaixu.sortMap(paramsMap);
        datas.put("timestamp", "" + timestamp);
        datas.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/accountDetail")
                .params(datas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        UtilBox.TER(MoneyDetailsActivity.this);
                        // Undoes the increment from onLoadMore. For example, if page 3 fails it
                        // drops back to 2, so the next pull-up asks for page 3 again. A failed
                        // refresh leaves page at 1.
                        if (page > 1) {
                            page--;
                        }
                        // The null check skips these calls once the refresh layout field has been
                        // cleared.
                        if (mPullStay != null) {
                            mPullStay.finishLoadmore();
                            mPullStay.finishRefreshing();
                        }
                        Log.e( "我的账户", "onResponse: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {

                        if (mPullStay != null) {
                            mPullStay.finishLoadmore();
                            mPullStay.finishRefreshing();
                        }
                        Logger.s("资金明细", response);
                        MoneyDetailsActivityBean bean = new Gson().fromJson(response, MoneyDetailsActivityBean.class);
                        switch (bean.getResultCode()) {
                            case 0:
                                // A first-page result replaces the list so a refresh does not
                                // duplicate rows, while later pages append. Result codes other
                                // than 0 change nothing beyond stopping the animations above.
                                if (page == 1) {
                                    list.clear();
                                }
                                list.addAll(bean.getData().getList());
                                // Visibility follows the accumulated list, so an empty later page
                                // keeps the earlier rows and keeps the image hidden.
                                if (list.size() == 0) {
                                    emptyData.setVisibility(View.VISIBLE);
                                } else {
                                    emptyData.setVisibility(View.GONE);

                                }
                                mAdapter.notifyDataSetChanged();
                                break;
                        }

                    }
                });
    }

}
