/*
 * Shows the user's hotel orders in a list, with a tab bar that filters all, unpaid and paid
 * orders, and loads each list from a signed POST to the adminMyHotelOrderList endpoint.
 * onCreateView inflates the layout, starts an unfiltered load through initData, then adds three
 * tabs whose tags ("", "0", "1") become the request's type parameter. Selecting a tab records its
 * tag in currentType, fetches that type and installs a pull-to-refresh listener for it; every
 * response callback compares its own type with currentType and drops stale results. Non-empty
 * lists go to initView, which binds the adapter and opens an order's detail screen on tap, while
 * empty lists show the empty-state view.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.JDOrderAdapter;
import com.belvoro.house.bean.JDOrderBean;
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

public class JiuDianOrder extends Fragment {


    TabLayout jiudian;
    ListView jdddxiangxi;
    TwinklingRefreshLayout jdddshuaxin;
    /**
     * Tag of the tab whose orders should be displayed; "" stands for all orders and is also the
     * value before any tab is chosen, which is what lets the response started by initData be
     * applied.
     */
    private String currentType = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_jdorder, container, false);
        // Empty-state layout, kept as a local rather than a field, so it is passed into initData
        // and captured by the tab callbacks.
        RelativeLayout jdzanwu = (RelativeLayout) inflate.findViewById(R.id.jiudianzanwudingdan);
        jdddxiangxi = (ListView) inflate.findViewById(R.id.jdddxiangxi);
        jiudian = (TabLayout) inflate.findViewById(R.id.jiudian);
        jdddshuaxin = (TwinklingRefreshLayout) inflate.findViewById(R.id.jdddshuaxin);
        // Runs after jdddshuaxin is assigned, because initData configures that view, and before
        // the tabs exist, so the first load uses an empty type and relies on currentType still
        // being "" when its response arrives.
        initData(jdzanwu);
        // Each tab's tag is the status code sent as the type parameter: "" for all orders, "0" for
        // unpaid, "1" for paid.
        jiudian.addTab(jiudian.newTab().setText("全部").setTag(""));
        jiudian.addTab(jiudian.newTab().setText("待支付").setTag("0"));
        jiudian.addTab(jiudian.newTab().setText("已支付").setTag("1"));
        jiudian.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final Object tag = tab.getTag();
                // Set before the request is sent, so any response still in flight for a previously
                // chosen tab fails the currentType check and is ignored.
                currentType = "" + tag;
                UtilBox.showDialog(getActivity(), "加载中");
                Map<String, String> map = new HashMap<>();
                // With no stored user id the request still goes out with an empty userId;
                // otherwise the id is read back as an int and converted to text.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                    map.put("userId", "");
                    map.put("type",""+tag);
                }else {
                    map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                    map.put("type",""+tag);
                }
                Long timestamp = System.currentTimeMillis();
                // The signed string is built from the parameters in sorted order, so it does not
                // depend on HashMap iteration order.
                String s = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                String key = UtilsSign.getKey();
                String url1 = "adminMyHotelOrderList";
                String sign = UtilsSign.getSign(timestamp, s, key, url1);
                Map<String, String> sortedMap = UtilsPaixu.sortMap(map);
                // timestamp and sign are added only after signing, so they are sent but are not
                // part of the string s that was signed; the same timestamp value goes both to
                // getSign and into the request.
                sortedMap.put("timestamp", timestamp + "");
                sortedMap.put("sign", sign);
                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminMyHotelOrderList")
                        .params(sortedMap)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // On failure only the error notice and the dialog are handled; the
                                // current list and the empty view stay as they were.
                                UtilBox.TER(getActivity());
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                // The whole body is parsed into JDOrderBean; only resultCode 0
                                // changes the screen, and any other code just closes the dialog.
                                JDOrderBean jdOrderBean = JSON.parseObject(response, JDOrderBean.class);
                                if (jdOrderBean.getResultCode() == 0) {
                                    // Example: select 待支付 (tag "0") then 已支付 (tag "1"); if the "0"
                                    // response arrives last, currentType is "1", the comparison
                                    // fails and the older result is dropped.
                                    if (!currentType.equals("" + tag)) {
                                        return;
                                    }
                                    // A null or zero-length list shows the empty view and removes
                                    // the adapter, so rows from a previous tab do not stay
                                    // visible.
                                    if (jdOrderBean.getData().getAdminMyHotelOrderList()==null||jdOrderBean.getData().getAdminMyHotelOrderList().size()==0){
                                        jdzanwu.setVisibility(View.VISIBLE);
                                        jdddxiangxi.setAdapter(null);
                                        return;
                                    }
                                    jdzanwu.setVisibility(View.GONE);
                                    initView(jdOrderBean.getData().getAdminMyHotelOrderList());
                                }
                            }
                        });
                // Each tab selection installs fresh header and footer views and a refresh listener
                // that captures this tab's tag, so pull-to-refresh reloads whichever tab was
                // selected last.
                jdddshuaxin.setHeaderView(new SinaRefreshView(getActivity()));
                jdddshuaxin.setBottomView(new BallPulseView(getActivity()));
                jdddshuaxin.setOnRefreshListener(new RefreshListenerAdapter() {
                    @Override
                    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                        super.onRefresh(refreshLayout);
                        UtilBox.showDialog(getActivity(), "加载中");
                        Map<String, String> map = new HashMap<>();
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                            map.put("userId", "");
                            map.put("type", ""+tag);
                        }else {
                            map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                            map.put("type", ""+tag);
                        }
                        Long timestamp = System.currentTimeMillis();
                        String s = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                        String key = UtilsSign.getKey();
                        String url1 = "adminMyHotelOrderList";
                        String sign = UtilsSign.getSign(timestamp, s, key, url1);
                        Map<String, String> sortedMap = UtilsPaixu.sortMap(map);
                        sortedMap.put("timestamp", timestamp + "");
                        sortedMap.put("sign", sign);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminMyHotelOrderList")
                                .params(sortedMap)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(getActivity());
                                        UtilBox.dismissDialog();
                                        // finishRefreshing is called in both callbacks so the pull
                                        // indicator is released whether the request succeeds or
                                        // fails.
                                        refreshLayout.finishRefreshing();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        refreshLayout.finishRefreshing();
                                        Log.e("获取启动页", "onResponse: " + response);
                                        JDOrderBean jdOrderBean = JSON.parseObject(response, JDOrderBean.class);
                                        if (jdOrderBean.getResultCode() == 0) {
                                            // Same staleness rule as the tab load: a refresh
                                            // started for one tab is discarded if another tab was
                                            // selected before it returned.
                                            if (!currentType.equals("" + tag)) {
                                                return;
                                            }
                                            if (jdOrderBean.getData().getAdminMyHotelOrderList()==null||jdOrderBean.getData().getAdminMyHotelOrderList().size()==0){
                                                jdzanwu.setVisibility(View.VISIBLE);
                                                jdddxiangxi.setAdapter(null);
                                                return;
                                            }
                                            jdzanwu.setVisibility(View.GONE);
                                            initView(jdOrderBean.getData().getAdminMyHotelOrderList());
                                        }
                                    }
                                });
                    }
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return inflate;
    }

    /**
     * Loads all orders (type "") once when the view is created and installs the initial
     * pull-to-refresh listener, which a later tab selection replaces. The empty-state view is
     * passed in because it is not stored in a field.
     */
    private void initData(final RelativeLayout jdzanwu) {
        UtilBox.showDialog(getActivity(), "加载中");
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
            map.put("userId", "");
            map.put("type","");
        }else {
            map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
            map.put("type","");
        }
        // the request is signed over the sorted parameters plus a timestamp
        Long timestamp = System.currentTimeMillis();
        String s = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String url1 = "adminMyHotelOrderList";
        String sign = UtilsSign.getSign(timestamp, s, key, url1);
        Map<String, String> sortedMap = UtilsPaixu.sortMap(map);
        sortedMap.put("timestamp", timestamp + "");
        sortedMap.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminMyHotelOrderList")
                .params(sortedMap)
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
                        JDOrderBean jdOrderBean = JSON.parseObject(response, JDOrderBean.class);
                        if (jdOrderBean.getResultCode() == 0) {
                            // Applied only while currentType is still ""; once the user has chosen
                            // the unpaid or paid tab, this unfiltered result is discarded.
                            if (!"".equals(currentType)) {
                                return;
                            }
                            if (jdOrderBean.getData().getAdminMyHotelOrderList()==null||jdOrderBean.getData().getAdminMyHotelOrderList().size()==0){
                                jdzanwu.setVisibility(View.VISIBLE);
                                return;
                            }
                            jdzanwu.setVisibility(View.GONE);
                            initView(jdOrderBean.getData().getAdminMyHotelOrderList());
                        }
                    }
                });
        jdddshuaxin.setHeaderView(new SinaRefreshView(getActivity()));
        jdddshuaxin.setBottomView(new BallPulseView(getActivity()));
        // This listener always sends an empty type, so until a tab is selected, pull-to-refresh
        // reloads the full order list.
        jdddshuaxin.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                UtilBox.showDialog(getActivity(), "加载中");
                Map<String, String> map = new HashMap<>();
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                    map.put("userId", "");
                    map.put("type","");
                }else {
                    map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                    map.put("type","");
                }
                Long timestamp = System.currentTimeMillis();
                String s = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                String key = UtilsSign.getKey();
                String url1 = "adminMyHotelOrderList";
                String sign = UtilsSign.getSign(timestamp, s, key, url1);
                Map<String, String> sortedMap = UtilsPaixu.sortMap(map);
                sortedMap.put("timestamp", timestamp + "");
                sortedMap.put("sign", sign);
                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminMyHotelOrderList")
                        .params(sortedMap)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(getActivity());
                                UtilBox.dismissDialog();
                                refreshLayout.finishRefreshing();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                refreshLayout.finishRefreshing();
                                Log.e("获取启动页", "onResponse: " + response);
                                JDOrderBean jdOrderBean = JSON.parseObject(response, JDOrderBean.class);
                                if (jdOrderBean.getResultCode() == 0) {
                                    // Checked against "" rather than a captured tag, since this
                                    // listener only ever requests the unfiltered list.
                                    if (!"".equals(currentType)) {
                                        return;
                                    }
                                    if (jdOrderBean.getData().getAdminMyHotelOrderList()==null||jdOrderBean.getData().getAdminMyHotelOrderList().size()==0){
                                        jdzanwu.setVisibility(View.VISIBLE);
                                        jdddxiangxi.setAdapter(null);
                                        return;
                                    }
                                    jdzanwu.setVisibility(View.GONE);
                                    initView(jdOrderBean.getData().getAdminMyHotelOrderList());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Rebuilds the list for the given orders: the click listener and a new JDOrderAdapter both use
     * the same list, so a row position maps directly to an index into it.
     */
    private void initView(final List<JDOrderBean.JDOrderData.JDOrderList> adminMyHotelOrderList) {
        jdddxiangxi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), JDDDXiangxi.class);
                // The order status is stored under "jdzt" in shared preferences rather than passed
                // in the intent; only 0, 1 and 2 are written, so any other status leaves the
                // previously saved value in place.
                if (adminMyHotelOrderList.get(position).getJdydddStatus() == 0) {
                    SharedPreferenceUtil.SaveData("jdzt", 0);
                } else if (adminMyHotelOrderList.get(position).getJdydddStatus() == 1) {
                    SharedPreferenceUtil.SaveData("jdzt", 1);
                } else if (adminMyHotelOrderList.get(position).getJdydddStatus() == 2) {
                    SharedPreferenceUtil.SaveData("jdzt", 2);
                }
                // The remaining order details travel to the detail activity as intent extras under
                // these keys.
                intent.putExtra("zurl", adminMyHotelOrderList.get(position).getJdlbZurl());
                intent.putExtra("name", adminMyHotelOrderList.get(position).getJdlbName());
                intent.putExtra("xingji", adminMyHotelOrderList.get(position).getJdlbXj());
                intent.putExtra("fx", adminMyHotelOrderList.get(position).getFjlbRoomName());
                intent.putExtra("dizhi", adminMyHotelOrderList.get(position).getJdlbDizhi());
                intent.putExtra("jdydddId", adminMyHotelOrderList.get(position).getJdydddId());
                startActivity(intent);
            }
        });
        // A new adapter is created on every load instead of updating an existing one, so each
        // response fully replaces what the list shows.
        JDOrderAdapter jdOrderAdapter = new JDOrderAdapter(getActivity(), adminMyHotelOrderList);
        jdddxiangxi.setAdapter(jdOrderAdapter);
        jdOrderAdapter.notifyDataSetChanged();
    }
}
