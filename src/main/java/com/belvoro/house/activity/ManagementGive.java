/*
 * Lists the signed-in user's give-away posts with swipe-to-delete and opens a detail screen for a
 * tapped row. onCreate binds the views, starts initData and then wires the back button. initData
 * posts a signed songyangList request and hands the rows to initView. initView toggles the
 * empty-state layout, builds the adapter and swipe menu, and registers row clicks over the same
 * row list. A swipe delete runs initDataSC; on success it triggers initData again, so the list is
 * rebuilt from the server.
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
import com.belvoro.house.adapter.ManagementGiveAdapter;
import com.belvoro.house.bean.ManagementGiveBean;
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
 * 我的送养
 */
public class ManagementGive extends Activity {

    private RelativeLayout back;//返回
    private SwipeMenuListView listView;//列表
    private ManagementGiveAdapter adapter;//适配器

    /**
     * Empty-state layout; initView shows it instead of the list when no rows come back.
     */
    private RelativeLayout zwsj;//无数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementgive);

        back = (RelativeLayout) findViewById(R.id.glzxsyback);
        listView = (SwipeMenuListView) findViewById(R.id.glzxsylist);

        zwsj = (RelativeLayout) findViewById(R.id.glsyzwsj);

        // initData only starts an asynchronous request whose callbacks arrive later on the main
        // thread, so the back button is wired before any response even though setClick runs
        // second.
        initData();
        setClick();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //加载弹框
        UtilBox.showDialog(this, "加载中");
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        // quName and cityName are always empty strings; only userId changes between calls.
        map.put("quName", "");
        map.put("cityName", "");
        Long timestamp = System.currentTimeMillis();
        String info = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // The signature covers the sorted parameters, the timestamp, the key and the endpoint name
        // songyangList. timestamp and sign are appended after signing, so they are not part of the
        // signed string.
        String sign = UtilsSign.getSign(timestamp, info, UtilsSign.getKey(), "songyangList");
        Map<String, String> sortMap = UtilsPaixu.sortMap(map);
        sortMap.put("timestamp", timestamp + "");
        sortMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/songyangList")
                .params(sortMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure leaves the list as it was and closes the loading
                        // dialog after UtilBox.TER runs.
                        UtilBox.TER(ManagementGive.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        ManagementGiveBean json = JSON.parseObject(response, ManagementGiveBean.class);
                        // A non-zero resultCode closes the dialog without changing any view.
                        if (json.getResultCode() == 0) {
                            initView(json.getData().getData());
                        }
                    }
                });
    }

    /**
     * The adapter, the swipe menu and the row click listener all capture this list, so the
     * positions they receive index into the rows of the latest fetch.
     */
    private void initView(final List<ManagementGiveBean.ManagementGiveData.ManagementGiveList> data) {
        if (data == null || data.size() == 0) {
            zwsj.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            zwsj.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter = new ManagementGiveAdapter(ManagementGive.this, data);
            listView.setAdapter(adapter);
            setSwipeMenuCreator(data);//滑动添加
            adapter.notifyDataSetChanged();
        }
        // Unlike ManagementClaim, a tapped row always opens the same detail screen whatever its
        // state, passing the row's songy_id as the "id" extra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(ManagementGive.this, ManagementGiveDetailed.class).putExtra("id", data.get(position).getSongy_id()));
            }
        });
    }

    /**
     * 滑动添加
     */
    private void setSwipeMenuCreator(final List<ManagementGiveBean.ManagementGiveData.ManagementGiveList> data) {
        // 步骤一：创建创建删除的Item
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Builds one red delete item per row, so that item always arrives as index 0.
            @Override
            public void create(SwipeMenu menu) {
                // create "删除" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // 设置背景色
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#FF0000")));
                // 设置宽度
                deleteItem.setWidth(200);
                // 设置名字
                deleteItem.setTitle("删除");
                // 设置字体颜色
                deleteItem.setTitleColor(Color.parseColor("#ffffff"));
                // 设置字体size
                deleteItem.setTitleSize(18);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
        // 步骤三：listview中的Item的点击事件
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // position：代表的是第几项
                // menu：代表的是点击的哪一个“菜单项”
                // index：在这个“菜单项”中的索引
                if (index == 0) {
                    // 删除项
                    initDataSC(data, position);
                }
                // Returning false lets SwipeMenuListView close the menu after the tap; the row
                // remains until the refetch after a successful delete replaces the list.
                return false;
            }
        });
    }

    /**
     * 删除数据
     */
    private void initDataSC(final List<ManagementGiveBean.ManagementGiveData.ManagementGiveList> data, int position) {
        //加载弹框
        UtilBox.showDialog(this, "加载中");
        // The row is identified by songy_id with type "2" and no status field, unlike the type "4"
        // delete in ManagementClaim that posts to this same endpoint.
        Map<String, String> mapsc = new HashMap<>();
        mapsc.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        mapsc.put("id", data.get(position).getSongy_id() + "");
        mapsc.put("type", "2");
        Long timestampsc = System.currentTimeMillis();
        String infosc = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapsc));
        // Signed with the endpoint name delete, matching the URL below.
        String signsc = UtilsSign.getSign(timestampsc, infosc, UtilsSign.getKey(), "delete");
        Map<String, String> sortMapsc = UtilsPaixu.sortMap(mapsc);
        sortMapsc.put("timestamp", timestampsc + "");
        sortMapsc.put("sign", signsc);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/delete")
                .params(sortMapsc)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ManagementGive.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        SeekPetsBean json = JSON.parseObject(response, SeekPetsBean.class);
                        // On success the whole list is fetched again instead of removing the row
                        // locally: deleting one of 3 rows leads to a new request whose 2 rows
                        // replace the adapter. A non-zero resultCode shows nothing.
                        if (json.getResultCode() == 0) {
                            ToastUtils.showToast(ManagementGive.this, "删除成功");
                            initData();
                        }
                    }
                });
    }

    /**
     * 点击事件
     */
    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
