/*
 * Lists lost-pet posts. On creation it sends one signed POST with empty quName and cityName, and
 * on resultCode 0 it hands the returned list to initView. initView shows either an empty-state
 * view or a list whose rows open SeekPetsDetailed with the post's id. The publish button opens the
 * SeekPets form only when UtilBox.isLogin returns true. The list is fetched only in onCreate, so
 * returning from the form does not reload it.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.SeekPetsAdapter;
import com.belvoro.house.bean.SeekPetsBean;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeekPetsActivity extends Activity {
    private RelativeLayout back, zwsj;
    private Button bt_xcfabu;
    private ListView listView;
    /**
     * A new adapter is created each time initView receives a non-empty list.
     */
    private SeekPetsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seekpetslist);

        back = findViewById(R.id.xcback);
        bt_xcfabu = findViewById(R.id.bt_xcfabu);
        listView = findViewById(R.id.xclistview);
        zwsj = findViewById(R.id.xczwsj);
        initData();
        setClick();
    }

    private void initData() {
        UtilBox.showDialog(this, "加载中");
        HashMap<String, String> head = new HashMap<>();
        // Both filters are sent as empty strings, and they are still part of the signed string.
        head.put("quName", "");
        head.put("cityName", "");
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(head)), UtilsSign.getKey(), "xungouqishiList");

        Map<String, String> headers = UtilsPaixu.sortMap(head);
        headers.put("timestamp", timestamp + "");
        headers.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xungouqishiList")
                .params(headers)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        UtilBox.TER(SeekPetsActivity.this);//连接失败
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        SeekPetsBean seekPetsBean = JSON.parseObject(response, SeekPetsBean.class);
                        // With a nonzero resultCode, neither the list nor the empty-state view is
                        // changed from the inflated layout.
                        if (seekPetsBean.getResultCode() == 0) {
                            List<SeekPetsBean.SeekPetsData.SeekPetsList> data = seekPetsBean.getData().getData();
                            initView(data);
                        }

                    }
                });

    }

    private void initView(List<SeekPetsBean.SeekPetsData.SeekPetsList> data) {
        // A null list and an empty list both show zwsj and leave listView without an adapter.
        if (data == null || data.size() == 0) {
            zwsj.setVisibility(View.VISIBLE);
        } else {
            zwsj.setVisibility(View.GONE);
            adapter = new SeekPetsAdapter(data, this);

            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The row listener captures the same data list the adapter shows, so position picks
            // the tapped post.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SeekPetsActivity.this, SeekPetsDetailed.class);
                    // SeekPetsDetailed reads this "id" extra with getIntExtra and falls back to 0.
                    intent.putExtra("id", data.get(position).getXungId());
                    startActivity(intent);
                }
            });

        }
    }

    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_xcfabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form opens only when isLogin returns true; otherwise this click starts
                // nothing.
                if (UtilBox.isLogin(SeekPetsActivity.this)) {
                    Intent intent = new Intent(SeekPetsActivity.this, SeekPets.class);
                    startActivity(intent);
                }
            }
        });
    }
}
