/*
 * Shows the current user's list of records and lets each one be opened or deleted. initData sends
 * a signed POST with the stored userId and empty district and city names. initView then either
 * shows the empty placeholder or fills the swipe list through ManagementHelpAdapter, and a row tap
 * opens ManagementHelpDetailed with that row's faxid. Swiping a row reveals a single delete item
 * whose handler calls initDataSC, which posts a signed delete. On success it repeats the list
 * request and passes the new result to initView, rebuilding the adapter, swipe menu and item click
 * against the fresh list.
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
import com.belvoro.house.adapter.ManagementHelpAdapter;
import com.belvoro.house.bean.ManagementHelpBean;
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
 * 管理中心-发现急助
 */

public class ManagementHelp extends Activity {
    private SwipeMenuListView listView;
    private RelativeLayout back;
    private List<Integer> list;
    /**
     * Replaced by a new instance every time initView receives a non-empty list.
     */
    private ManagementHelpAdapter adapter;
    /**
     * Placeholder shown instead of the list when the response has no rows.
     */
    private RelativeLayout zwsj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementhelp);

        back = (RelativeLayout) findViewById(R.id.glzxjzback);
        listView = (SwipeMenuListView) findViewById(R.id.glzxjzlist);
        zwsj = (RelativeLayout) findViewById(R.id.gljzzwsj);
        // Both views used by the response were bound above; the back button is wired right after
        // the request is queued.
        initData();
        setClick();
    }

    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 管理中心-发现急助列表
     */
    private void initData() {
        UtilBox.showDialog(ManagementHelp.this, "加载中");
        Map<String, String> map = new HashMap<>();
        // The stored userId is read as an int and turned into a string for the signed parameter
        // map.
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        // Both filters are sent as empty strings, yet they still take part in the sorted string
        // that is signed.
        map.put("quName", "");
        map.put("cityName", "");

        Long timestamp = System.currentTimeMillis();
        Map<String, String> tempMap = UtilsPaixu.sortMap(map);
        String mapTostring = UtilsPaixu.getMapToString(tempMap);

        // The last argument names the endpoint; it matches the final path segment of the URL
        // below, as in the other signed calls here.
        String sign = UtilsSign.getSign(timestamp, mapTostring, UtilsSign.getKey(), "adminFaxianjiluList");
        Map<String, String> urlParams = UtilsPaixu.sortMap(map);
        urlParams.put("timestamp", timestamp + "");
        urlParams.put("sign", sign);
        OkHttpUtils//
                .post()//
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/adminFaxianjiluList")//
                .params(urlParams)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ManagementHelp.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        ManagementHelpBean bean = JSON.parseObject(response, ManagementHelpBean.class);
                        // A non-zero result code leaves whatever the list or placeholder showed
                        // before.
                        if (bean.getResultCode() == 0) {
                            initView(bean.getData().getData());
                        }
                    }
                });
    }

    /**
     * 显示发现急助列表
     */
    private void initView(final List<ManagementHelpBean.ManagementHelpData.ManagementHelpList> data) {
        // Null and empty responses are treated alike: the placeholder is shown and the list
        // hidden.
        if (data == null || data.size() == 0) {
            zwsj.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            zwsj.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A fresh adapter is built around the response list, so a refresh after deleting swaps
            // the whole data set rather than editing the old one.
            adapter = new ManagementHelpAdapter(ManagementHelp.this, data);
            listView.setAdapter(adapter);
            //设置侧滑菜单effect
            setSwipeMenuCreator(data);
            adapter.notifyDataSetChanged();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(ManagementHelp.this, ManagementHelpDetailed.class);
                    // The detail screen reads this as its "id" extra to fetch that record.
                    intent.putExtra("id",data.get(position).getFaxid());
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * 侧滑特效
     */
    private void setSwipeMenuCreator(final List<ManagementHelpBean.ManagementHelpData.ManagementHelpList> data) {
        // step 1. 创建侧边栏，功能类似于ListView的item布局
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Called for each row's menu. Every row gets the same single red delete item, 200 wide
            // with 18-size white text, which is why index 0 is the only case handled below.
            @Override
            public void create(SwipeMenu menu) {
                // 创建侧边栏的项目
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // 设置显示的颜色
                deleteItem.setBackground(new ColorDrawable(
                        Color.parseColor("#FF0000")));
                // 设置项目的宽度
                deleteItem.setWidth(200);
                //设置项目显示的文字
                deleteItem.setTitle("删除");
                //设置字体颜色
                deleteItem.setTitleColor(Color.parseColor("#ffffff"));
                //设置字体大小
                deleteItem.setTitleSize(18);
                // 将项目添加到侧边栏中
                menu.addMenuItem(deleteItem);


            }
        };

        // step 2. 将侧边栏添加到listview
        listView.setMenuCreator(creator);
        // Re-registered on every initView call, replacing the previous listener and its captured
        // list.
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index is the item within the swiped menu, while position is the row in data.
                switch (index) {
                    case 0:
                        initDataSC(data, position);
                        break;

                }
                // false : 默认再次关闭菜单
                // true : 不再次关闭菜单
                return false;
            }
        });

    }


    /**
     * 管理中心-发现急助-删除
     */
    private void initDataSC(final List<ManagementHelpBean.ManagementHelpData.ManagementHelpList> data, final int position) {
        // Sends userId, the row's faxid and a fixed type of 3, signed under the name "delete". The
        // row stays on screen until the refreshed list comes back.
        UtilBox.showDialog(ManagementHelp.this, "加载中");
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map.put("id", "" + data.get(position).getFaxid());
        map.put("type", "3");
        Long timestamp = System.currentTimeMillis();
        Map<String, String> tempMap = UtilsPaixu.sortMap(map);
        String mapTostring = UtilsPaixu.getMapToString(tempMap);

        String sign = UtilsSign.getSign(timestamp, mapTostring, UtilsSign.getKey(), "delete");
        Map<String, String> urlParams = UtilsPaixu.sortMap(map);
        urlParams.put("timestamp", timestamp + "");
        urlParams.put("sign", sign);
        OkHttpUtils//
                .post()//
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/delete")//
                .params(urlParams)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ManagementHelp.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // Only the result code of this response is used, read through
                        // SeekPetsBean.
                        SeekPetsBean bean = JSON.parseObject(response, SeekPetsBean.class);
                        // On any other code the call ends silently: no toast, no refresh, and the
                        // swiped row remains visible.
                        if (bean.getResultCode() == 0) {
                            ToastUtils.showToast(ManagementHelp.this, "删除成功");
                            //请求更新列表
                            UtilBox.showDialog(ManagementHelp.this, "加载中");
                            // The loading dialog dismissed above is reopened for this second
                            // request. It rebuilds the same parameters as initData with a new
                            // timestamp, and therefore a new signature.
                            Map<String, String> map = new HashMap<>();
                            map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                            map.put("quName", "");
                            map.put("cityName", "");

                            Long timestamp = System.currentTimeMillis();
                            Map<String, String> tempMap = UtilsPaixu.sortMap(map);
                            String mapTostring = UtilsPaixu.getMapToString(tempMap);

                            String sign = UtilsSign.getSign(timestamp, mapTostring, UtilsSign.getKey(), "adminFaxianjiluList");
                            Map<String, String> urlParams = UtilsPaixu.sortMap(map);
                            urlParams.put("timestamp", timestamp + "");
                            urlParams.put("sign", sign);
                            OkHttpUtils//
                                    .post()//
                                    .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/adminFaxianjiluList")//
                                    .params(urlParams)//
                                    .build()//
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Request request, Exception e) {
                                            // A failed refresh closes the dialog but keeps the
                                            // pre-delete list on screen, including the removed
                                            // row.
                                            UtilBox.TER(ManagementHelp.this);
                                            UtilBox.dismissDialog();
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            UtilBox.dismissDialog();
                                            Log.e("获取启动页", "onResponse: " + response);
                                            ManagementHelpBean bean = JSON.parseObject(response, ManagementHelpBean.class);
                                            if (bean.getResultCode() == 0) {
                                                // If the deleted row was the last one, the new list
                                                // is empty and initView switches to the placeholder.
                                                initView(bean.getData().getData());
                                            }
                                        }
                                    });
                        }
                    }
                });

    }
}
