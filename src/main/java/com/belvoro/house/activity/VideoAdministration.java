/*
 * Posts a signed myAdminVideoList request for the stored userId and shows the returned list in a
 * pull-to-refresh grid whose cells open VideoActivityGL. onCreate starts the request, then binds
 * the back button and looks up the grid. The asynchronous response callback passes the parsed list
 * to initView, which installs the adapter and the item click handler. The grid field is shared by
 * these two steps, so its lookup in onCreate has to stay ahead of the response handling.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.AdministrationAdapter;
import com.belvoro.house.bean.SPGuanLiBean;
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
 * Describe: 视频管理
 */

public class VideoAdministration extends Activity {
    private ImageView shipinguanliback;
    private PullToRefreshGridView staggeredGridView;
    private AdministrationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administration);
        Map<String, String> mMap = new HashMap<>();
        // The user id comes from shared preferences and is turned into a string, e.g. 42 becomes
        // "42"; it is the only business parameter.
        mMap.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        Long time = System.currentTimeMillis();
        // The signature covers the timestamp, the sorted parameter string, the key and the method
        // name. Timestamp and sign are added to the map only afterwards, so they are not part of
        // the signed string.
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mMap)), UtilsSign.getKey(), "myAdminVideoList");
        Map<String, String> newmap = UtilsPaixu.sortMap(mMap);
        newmap.put("timestamp", time + "");
        newmap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/myAdminVideoList")
                .params(newmap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(VideoAdministration.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String s) {
                        // The dialog is dismissed on both the error path and the response path.
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + s);
                        final SPGuanLiBean bean = JSON.parseObject(s, SPGuanLiBean.class);
                        // Only a zero result code fills the grid; any other code leaves it empty
                        // and shows nothing.
                        if (bean.getResultCode() == 0) {
                            initView(bean.getData().getAdminVideoLikeRecord());
                        }
                    }
                });


        shipinguanliback = (ImageView) findViewById(R.id.shipinguanliback);
        shipinguanliback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        staggeredGridView = (PullToRefreshGridView) findViewById(R.id.gv_shipinguanli);

    }

    /**
     * The same list feeds the adapter and the click handler, so a click position indexes the item
     * shown in that cell. VideoActivityGL receives both that position and the item's spId.
     */
    private void initView(final List<SPGuanLiBean.SPGuanLiData.SPGuanLiList> bean) {
        staggeredGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent itMarketDetailActivity = new Intent(VideoAdministration.this, VideoActivityGL.class);
                itMarketDetailActivity.putExtra("index", position);
                itMarketDetailActivity.putExtra("spId", bean.get(position).getSpId());
                startActivity(itMarketDetailActivity);
            }
        });
        adapter = new AdministrationAdapter(this, bean);
        staggeredGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
