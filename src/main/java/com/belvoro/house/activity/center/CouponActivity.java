/*
 * Loads the current user's coupons page by page from a signed POST and shows them in a
 * pull-to-refresh list, with an image shown when nothing is listed. The page field is shared by
 * the refresh listener and the request callbacks: refresh resets it to 1, load-more increments it,
 * and a failed request steps it back. When started with a non-empty "type" extra, the screen works
 * as a picker. It then lists only coupons in state "1", and tapping one checks its state and
 * threshold before returning ticketId and ticketMoney to the caller with RESULT_OK. Without that
 * extra, all coupons are listed and taps do nothing.
 */
package com.belvoro.house.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.adapter.center.CouponAdapter;
import com.belvoro.house.bean.YouHuiQuan;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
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

public class CouponActivity extends BaseActivity {

    @BindView(R.id.coupon_recycleView)
    RecyclerView mCouponRecycleView;
    @BindView(R.id.activity_coupon)
    RelativeLayout mActivityCoupon;
    @BindView(R.id.coupon_RefreshLayout)
    TwinklingRefreshLayout mCouponRefreshLayout;
    @BindView(R.id.emptyData)
    ImageView emptyData;

    private CouponAdapter mAdapter;
    private List<YouHuiQuan.DataBeanX.DataBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        mCouponRecycleView.setNestedScrollingEnabled(false);

        mAdapter = new CouponAdapter(mContext, list);
        mCouponRecycleView.setAdapter(mAdapter);

        // The header and footer views give the pull-down and pull-up animations, which the request
        // callbacks stop.
        mCouponRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mCouponRefreshLayout.setBottomView(new LoadingView(mContext));
        mCouponRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page 1 makes onResponse clear the list, so a refresh replaces the contents
                // instead of appending.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request; onError undoes it so the next load-more asks for
                // the same page again.
                page++;
                initData();
            }
        });
        
        mAdapter.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Coupons are only selectable when opened for choosing one
                if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
                    // Coupons in state "2" or "3" are rejected with a toast and no result is
                    // returned.
                    if ("2".equals(list.get(position).getState())){
                        ToastUtils.showToast(mContext,"优惠券已过期");
                        return;
                    } else if ("3".equals(list.get(position).getState())){
                        ToastUtils.showToast(mContext,"优惠券已被使用");
                        return;
                    }
                    // The coupon's threshold must not exceed payMoney, which defaults to 0 when
                    // the extra is missing. For example, rulerMoney "100" with payMoney 80 is
                    // refused, while payMoney 100 or 120 returns the coupon.
                    if (Double.valueOf(list.get(position).getRulerMoney()) > getIntent().getDoubleExtra("payMoney",0)
                            ){
                        ToastUtils.showToast(mContext,"此优惠券不符合满减条件");
                    } else {
                        // The result carries the ticket id and its discount back to the activity
                        // that started this one for a result.
                        Intent intent = new Intent();
                        intent.putExtra("ticketId", list.get(position).getTicketId());
                        intent.putExtra("ticketMoney", list.get(position).getDiscount());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        // Each request asks for 15 rows of the current page.
        params.put("page", "" + page);
        params.put("rows", "" + 15);
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));

        Long timestamp = System.currentTimeMillis();
        // The signature covers the sorted request parameters, the timestamp, the key and the
        // "myTicketList" method name. The timestamp and sign are added to the map only afterwards,
        // so they are not part of the signed string.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)),
                UtilsSign.getKey(), "myTicketList");
        Map<String, String> params1 = UtilsPaixu.sortMap(params);
        params1.put("timestamp", timestamp + "");
        params1.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//userManager/myTicketList").params(params1).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The page is only stepped back above 1, so it never drops below the first page.
                UtilBox.TER(CouponActivity.this);
                if (page > 1) {
                    page--;
                }
                // Stops both the refresh and load-more animations whichever one started the
                // request, guarding against the field being null.
                if (mCouponRefreshLayout != null) {
                    mCouponRefreshLayout.finishLoadmore();
                    mCouponRefreshLayout.finishRefreshing();
                }
                Log.e("我的账户", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String s) {
                if (mCouponRefreshLayout != null) {
                    mCouponRefreshLayout.finishLoadmore();
                    mCouponRefreshLayout.finishRefreshing();
                }
                Logger.s("优惠券", s);
                // The whole reply is parsed with Gson; the list changes only when resultCode is 0.
                YouHuiQuan youHuiQuan = new Gson().fromJson(s, YouHuiQuan.class);
                if (youHuiQuan.getResultCode() == 0) {
                    // Later pages are appended after the items already shown.
                    if (page == 1) {
                        list.clear();
                    }

                    List<YouHuiQuan.DataBeanX.DataBean> data = youHuiQuan.getData().getData();
                    for (YouHuiQuan.DataBeanX.DataBean dataBean : data) {
                        // In picker mode, items not in state "1" are dropped, so a page can add
                        // fewer than 15 entries.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
                            if ("1".equals(dataBean.getState())){
                                list.add(dataBean);
                            }
                        } else {
                            list.add(dataBean);
                        }

                    }

                    // Visibility depends on the whole accumulated list, not on the size of the
                    // last page.
                    if (list.size()==0){
                        emptyData.setVisibility(View.VISIBLE);
                    } else {
                        emptyData.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_coupon;
    }

    @Override
    public String setTitleText() {
        return "优惠券";
    }
}
