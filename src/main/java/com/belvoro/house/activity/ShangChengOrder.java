/*
 * Shows the signed-in user's shop orders in a list, filtered by order status through a row of
 * tabs. Each tab carries a status code as its tag. Selecting a tab sends a signed POST with the
 * user id and that code. The reply, parsed with fastjson, either fills the list through initView
 * or shows the empty-state layout. Each selection also installs a pull-to-refresh listener that
 * repeats the request for that tab's status, so a pull refetches whichever tab was selected last.
 * initData sends the same request with an empty status.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.SCOrderAdapter;
import com.belvoro.house.bean.SCOrderBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：商城订单
 */
public class ShangChengOrder extends Fragment {
    /**
     * Pull-to-refresh container around the order list; its header, footer and listener are set
     * again on every tab selection.
     */
    TwinklingRefreshLayout scddshuaxin;
    /**
     * Status tabs; the selected position is read back inside replies to drop answers for a tab
     * that is no longer selected.
     */
    TabLayout shangcheng;
    /**
     * Order list; initView gives it a new adapter for every successful reply that has rows.
     */
    ListView ddxiangxi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView expects; the framework attaches the returned
        // view itself.
        View inflate = inflater.inflate(R.layout.fragment_scorder, container, false);
        // Empty-state layout, made final so every response callback below can show or hide it.
        final RelativeLayout zanwudingdan = (RelativeLayout) inflate.findViewById(R.id.rlzanwudingdan);
        ddxiangxi = (ListView) inflate.findViewById(R.id.ddxiangxi);
        shangcheng = (TabLayout) inflate.findViewById(R.id.shangcheng);
        scddshuaxin = (TwinklingRefreshLayout) inflate.findViewById(R.id.scddshuaxin);
        // Each tag becomes the shoopddStatus value: 全部 sends an empty string, 售后 sends "5". The
        // first tab added becomes the selected tab while no listener is attached yet.
        shangcheng.addTab(shangcheng.newTab().setText("全部").setTag(""));
        shangcheng.addTab(shangcheng.newTab().setText("待付款").setTag("0"));
        shangcheng.addTab(shangcheng.newTab().setText("待发货").setTag("1"));
        shangcheng.addTab(shangcheng.newTab().setText("待收货").setTag("2"));
        shangcheng.addTab(shangcheng.newTab().setText("已完成").setTag("3"));
        shangcheng.addTab(shangcheng.newTab().setText("售后").setTag("5"));
        // Kept in a local so it can also be called directly below for the initial tab, not only by
        // TabLayout.
        final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both are made final for later callbacks: status feeds this request and the
                // refresh listener, and position guards the reply.
                final Object status = tab.getTag();
                final int position = tab.getPosition();
                Map<String, String> sendcode = new HashMap<>();
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                    sendcode.put("userId", "");
                    sendcode.put("shoopddStatus", status + "");
                }
              // userId is read as an int preference and sent as decimal text; the status is the
              // tag as text, so the 待收货 tab sends "2".
              sendcode.put("userId", SharedPreferenceUtil.getIntData("userId")+"");
              sendcode.put("shoopddStatus",status+ "");
                //时间戳
                Long tsLong = System.currentTimeMillis();
                //生成签名
                String resultsign = UtilsSign.getSign(tsLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(sendcode)), UtilsSign.getKey(), "myShangchengOrderList");
                // The sign covers only the sorted user fields; timestamp and sign are added after
                // signing, so they travel with the request without being part of the signed
                // string.
                Map<String, String> para = UtilsPaixu.sortMap(sendcode);
                para.put("timestamp", tsLong + "");
                para.put("sign", resultsign);

                // The POST is asynchronous, so its reply can arrive after the user has already
                // picked another tab.
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangchengOrderList")
                        .params(para)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // On failure an error notice is shown and the loading dialog is
                                // closed; the list keeps what it showed before.
                                UtilBox.TER(getActivity());
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                // Drops stale replies: pick 待发货 (position 2), then 待付款 (position
                                // 1) before the first reply arrives, and that reply finds position
                                // 1 selected, not 2, so it is ignored. The dialog is still
                                // dismissed first.
                                if (shangcheng.getSelectedTabPosition() != position) {
                                    return;
                                }
                                Log.e("获取启动页", "onResponse: " + response);
                                // Only result code 0 is handled; any other code leaves both the
                                // list and the empty-state view as they were.
                                SCOrderBean scOrderBean = JSON.parseObject(response, SCOrderBean.class);
                                switch (scOrderBean.getResultCode()) {
                                    case 0:
                                        // A null or zero-size order list shows the empty-state
                                        // layout instead of calling initView.
                                        if (scOrderBean.getData().getMyShangchengOrderList() != null && scOrderBean.getData().getMyShangchengOrderList().size() != 0) {
                                            zanwudingdan.setVisibility(View.GONE);
                                            initView(scOrderBean.getData().getMyShangchengOrderList());
                                        } else {
                                            zanwudingdan.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                // New header and footer views are created on every selection, together with the
                // listener below.
                scddshuaxin.setHeaderView(new SinaRefreshView(getActivity()));
                scddshuaxin.setBottomView(new BallPulseView(getActivity()));
                // Setting the listener again makes each pull refetch the status captured for the
                // most recent selection.
                scddshuaxin.setOnRefreshListener(new RefreshListenerAdapter() {
                    @Override
                    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                        super.onRefresh(refreshLayout);
                        // Same signed request as on selection, with a fresh timestamp, so each
                        // pull carries its own sign.
                        Map<String, String> sendcode = new HashMap<>();
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                            sendcode.put("userId", "");
                            sendcode.put("shoopddStatus", status + "");
                        }
                        sendcode.put("userId", SharedPreferenceUtil.getIntData("userId")+"");
                        sendcode.put("shoopddStatus",status+ "");
                        //时间戳
                        Long tsLong = System.currentTimeMillis();
                        //生成签名
                        String resultsign = UtilsSign.getSign(tsLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(sendcode)), UtilsSign.getKey(), "myShangchengOrderList");
                        Map<String, String> para = UtilsPaixu.sortMap(sendcode);
                        para.put("timestamp", tsLong + "");
                        para.put("sign", resultsign);

                        OkHttpUtils
                                .post()
                                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangchengOrderList")
                                .params(para)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(getActivity());
                                        UtilBox.dismissDialog();
                                        // finishRefreshing runs after both a failure and a reply,
                                        // so the pull header always collapses.
                                        refreshLayout.finishRefreshing();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        refreshLayout.finishRefreshing();
                                        Log.e("获取启动页", "onResponse: " + response);
                                        // Reply handling matches the selection callback: code 0
                                        // with rows fills the list, and code 0 without rows shows
                                        // the empty state.
                                        SCOrderBean scOrderBean = JSON.parseObject(response, SCOrderBean.class);
                                        switch (scOrderBean.getResultCode()) {
                                            case 0:
                                                if (scOrderBean.getData().getMyShangchengOrderList() != null && scOrderBean.getData().getMyShangchengOrderList().size() != 0) {
                                                    zanwudingdan.setVisibility(View.GONE);
                                                    initView(scOrderBean.getData().getMyShangchengOrderList());
                                                } else {
                                                    zanwudingdan.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    }
                });

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Nothing happens here: only onTabSelected sends a request, so tapping the current tab
            // again does not refetch.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        shangcheng.addOnTabSelectedListener(tabListener);
        // The first tab was selected while tabs were added, before this listener existed, so the
        // listener is called once by hand. getSelectedTabPosition gives 0 here, which loads the 全部
        // orders.
        tabListener.onTabSelected(shangcheng.getTabAt(shangcheng.getSelectedTabPosition()));
        return inflate;
    }

    /**
     * Loads the orders with an empty status, using the same signing steps, and toggles the given
     * empty-state layout. Its reply applies no tab-position check.
     */
    private void initData(final RelativeLayout zanwudingdan) {
        Map<String, String> sendcode = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
            sendcode.put("userId", "");
            sendcode.put("shoopddStatus", "");
        }
        sendcode.put("userId", SharedPreferenceUtil.getIntData("userId")+"");
        sendcode.put("shoopddStatus","");
        //时间戳
        Long tsLong = System.currentTimeMillis();
        //生成签名
        String resultsign = UtilsSign.getSign(tsLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(sendcode)), UtilsSign.getKey(), "myShangchengOrderList");
        // As in the tab callback, timestamp and sign are added only after the sign is computed
        // over the sorted fields.
        Map<String, String> para = UtilsPaixu.sortMap(sendcode);
        para.put("timestamp", tsLong + "");
        para.put("sign", resultsign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangchengOrderList")
                .params(para)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(getActivity());
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        SCOrderBean scOrderBean = JSON.parseObject(response, SCOrderBean.class);
                        // Code 0 with rows fills the list; code 0 with a null or empty list shows
                        // the empty state; other codes change nothing.
                        switch (scOrderBean.getResultCode()) {
                            case 0:
                                if (scOrderBean.getData().getMyShangchengOrderList() != null && scOrderBean.getData().getMyShangchengOrderList().size() != 0) {
                                    zanwudingdan.setVisibility(View.GONE);
                                    initView(scOrderBean.getData().getMyShangchengOrderList());
                                } else {
                                    zanwudingdan.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Builds a new adapter for each result instead of updating an existing one. The
     * notifyDataSetChanged call right after setAdapter only asks the view to redraw.
     */
    private void initView(List<SCOrderBean.SCOrderData.SCOrderList> myShangchengOrderList) {
        SCOrderAdapter scOrderAdapter = new SCOrderAdapter(getActivity(), myShangchengOrderList);
        ddxiangxi.setAdapter(scOrderAdapter);
        scOrderAdapter.notifyDataSetChanged();
    }
}
