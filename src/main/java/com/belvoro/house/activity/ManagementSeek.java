/*
 * Shows the current user's list of records from the xungouqishiList endpoint, opens a row in
 * ManagementSeekDetailed, and deletes a row by swiping it. onCreate binds the views, starts the
 * list request in initData and wires the back button. The response goes to initView, which
 * switches between the list and the empty view and installs both the row click listener and the
 * swipe menu. A swipe-menu click runs initDataSC, which posts a delete and, on a zero result code,
 * repeats the list request so initView redraws from fresh data. Every request is signed the same
 * way: sorted parameters, a millisecond timestamp and a sign computed over them.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.ManagementSeekAdapter;
import com.belvoro.house.bean.SeekPetsBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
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
 * 类描述：巡狗旗世的管理界面
 */
public class ManagementSeek extends Activity {

    /**
     * noDataView is shown in place of listView when the list request returns no rows; back only
     * finishes the activity.
     */
    private RelativeLayout back, noDataView;
    private SwipeMenuListView listView;
    /**
     * adapter is replaced with a new instance on each successful list load rather than updated in
     * place.
     */
    private ManagementSeekAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be looked up before initData runs, because its response callback writes
        // into listView and noDataView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementseek);
        back = (RelativeLayout) findViewById(R.id.glzxxcback);
        listView = (SwipeMenuListView) findViewById(R.id.glzxxclist);
        noDataView = (RelativeLayout) findViewById(R.id.glxczwsj);
        initData();
        setClick();
    }

    /**
     * Sends the signed list request. The busy dialog opened here is dismissed in both callbacks,
     * so it closes whether the request fails or succeeds.
     */
    private void initData() {
        UtilBox.showDialog(this, "加载中");
        HashMap<String, String> map = new HashMap<>();
        // userId is read from shared preferences as an int and sent as text. quName and cityName
        // are sent empty, but they are still in the map, so they still take part in the signed
        // string.
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map.put("quName", "");
        map.put("cityName", "");
        // This one timestamp reading is both signed and sent, so the two values always match.
        Long timesamp = System.currentTimeMillis();
        // The sign covers the sorted userId, quName and cityName pairs, the timestamp, the key and
        // the endpoint name. timestamp and sign go into finalMap only after the sign is computed,
        // so neither is part of the signed text.
        String sign = UtilsSign.getSign(timesamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "xungouqishiList");
        Map<String, String> finalMap = UtilsPaixu.sortMap(map);
        finalMap.put("timestamp", timesamp + "");
        finalMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xungouqishiList")
                .params(finalMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ManagementSeek.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // The body is parsed into SeekPetsBean. Only a resultCode of 0 reaches
                        // initView; any other code leaves the screen as it was, with the dialog
                        // closed.
                        SeekPetsBean seekPetsBean = JSON.parseObject(response, SeekPetsBean.class);
                        if (seekPetsBean.getResultCode() == 0) {
                            initView(seekPetsBean.getData().getData());
                        }


                    }
                });

    }

    /**
     * Chooses between the empty view and the list: null or zero rows show noDataView and hide
     * listView, otherwise a new adapter is built over data and the swipe menu is set up for the
     * same list. The row click listener is set in both branches and captures data, so a click at
     * position N opens the detail screen for data.get(N).
     */
    private void initView(final List<SeekPetsBean.SeekPetsData.SeekPetsList> data) {
        if (data == null || data.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter = new ManagementSeekAdapter(this, data);
            listView.setAdapter(adapter);
            setSwipeMenuCreator(data);
            adapter.notifyDataSetChanged();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ManagementSeek.this, ManagementSeekDetailed.class);
                // The record's id is passed as the id extra, which ManagementSeekDetailed reads
                // with getIntExtra.
                intent.putExtra("id", data.get(position).getXungId());
                startActivity(intent);
            }
        });

    }

    /**
     * Installs a one-item swipe menu on every row and routes its click, with the row position, to
     * initDataSC. data is captured, so the position indexes the same list the adapter shows.
     */
    private void setSwipeMenuCreator(final List<SeekPetsBean.SeekPetsData.SeekPetsList> data) {
// 创建滑动菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Each row gets one red delete item, 200 pixels wide, with a white title of size
                // 18.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#FF0000")));
                // set item width
                deleteItem.setWidth(200);
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.parseColor("#ffffff"));
                deleteItem.setTitleSize(18);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
// set creator
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // Index 0 is the only menu item created above, so it is the only case handled.
                // Returning false lets the library close the swiped row after the click.
                switch (index) {
                    case 0:
                        initDataSC(data, position);
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Posts a signed delete for data.get(position) with type 1, using the delete endpoint name in
     * the signature. On a zero result code it shows a toast, then reissues the same list request
     * as initData inline and hands the new rows to initView. initView rebuilds the adapter or, if
     * the list is now empty, shows noDataView.
     */
    private void initDataSC(final List<SeekPetsBean.SeekPetsData.SeekPetsList> data, int position) {
        UtilBox.showDialog(this, "加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        // position must be a valid index into data; it comes from the swipe menu callback for the
        // same list.
        map.put("id", data.get(position).getXungId() + "");
        map.put("type", "1");
        Long timesamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timesamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "delete");
        Map<String, String> finalMap = UtilsPaixu.sortMap(map);
        finalMap.put("timestamp", timesamp + "");
        finalMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/delete")
                .params(finalMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ManagementSeek.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // The delete reply is read with SeekPetsBean only for its resultCode.
                        SeekPetsBean seekPetsBean = JSON.parseObject(response, SeekPetsBean.class);
                        if (seekPetsBean.getResultCode() == 0) {
                            ToastUtils.showToast(ManagementSeek.this, "删除成功");
                            // The first dialog was dismissed just above, so a second one is opened
                            // for the reload and closed in the reload's callbacks.
                            UtilBox.showDialog(ManagementSeek.this, "加载中");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                            map.put("quName", "");
                            map.put("cityName", "");
                            Long timesamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timesamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "xungouqishiList");
                            Map<String, String> finalMap = UtilsPaixu.sortMap(map);
                            finalMap.put("timestamp", timesamp + "");
                            finalMap.put("sign", sign);

                            OkHttpUtils
                                    .post()
                                    .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xungouqishiList")
                                    .params(finalMap)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Request request, Exception e) {
                                            UtilBox.TER(ManagementSeek.this);
                                            UtilBox.dismissDialog();
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            UtilBox.dismissDialog();
                                            Log.e("获取启动页", "onResponse: " + response);
                                            SeekPetsBean seekPetsBean = JSON.parseObject(response, SeekPetsBean.class);
                                            if (seekPetsBean.getResultCode() == 0) {
                                                initView(seekPetsBean.getData().getData());
                                            }


                                        }
                                    });
                        }
                    }
                });

    }

    /**
     * Back finishes the activity and returns no result.
     */
    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
