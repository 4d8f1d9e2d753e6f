/*
 * Shows one user's name and a list of their entries. onCreate binds the back button, the name
 * label and the list, then initData posts a signed request carrying the userId from the launching
 * intent. The response callback sets the name and passes the list to initView. initView installs
 * an adapter and makes each row open YHXinXiActivity with that row's id, so the user can go from
 * one user's list to another.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.YHGZAdapter;
import com.belvoro.house.bean.SPGuanLiBean;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YHXinXiActivity2 extends Activity {

    private RelativeLayout back;
    private TextView yhname;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhgz);

        back = (RelativeLayout) findViewById(R.id.yhgzback);
        yhname = (TextView) findViewById(R.id.yhm);
        listView = (ListView) findViewById(R.id.yhgzlb);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
    }


    private void initData() {

        HashMap<String, String> hashMap = new HashMap<>();
        // A missing "userId" extra falls back to 0, and that value is still sent, as the string
        // "0".
        hashMap.put("userId", getIntent().getIntExtra("userId", 0) + "");

        Long time = System.currentTimeMillis();
        // The signature covers only the sorted request fields, because timestamp and sign are
        // added to the map afterwards. The same time value is then sent as the timestamp.
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(hashMap)), UtilsSign.getKey(), "myAdminVideoList");

        Map<String, String> params = UtilsPaixu.sortMap(hashMap);
        params.put("timestamp", time + "");
        params.put("sign", sign);

        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/myAdminVideoList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Failure and success both dismiss the dialog through UtilBox. On failure,
                        // UtilBox.TER is called first.
                        UtilBox.TER(YHXinXiActivity2.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        SPGuanLiBean spGuanLiBean = JSON.parseObject(response, SPGuanLiBean.class);
                        // Only a result code of 0 updates the screen. Any other code leaves the
                        // name and the list as they were, and no message is shown.
                        if (spGuanLiBean.getResultCode() == 0) {
                            yhname.setText(spGuanLiBean.getData().getmName());
                            initView(spGuanLiBean.getData().getGuanzhuList());
                        }
                    }
                });

    }

    private void initView(final List<SPGuanLiBean.SPGuanLiData.SPGuanLigzList> data) {
        // A null or empty list returns before any adapter is set, so the list view keeps whatever
        // it showed before.
        if (data == null || data.size() == 0)
            return;
        final YHGZAdapter adapter = new YHGZAdapter(this, data);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(YHXinXiActivity2.this, YHXinXiActivity.class);
                // The final list captured here is the same one the adapter draws from, so the
                // clicked position picks the id of the row that was tapped.
                intent.putExtra("userId", data.get(position).getmId());
                startActivity(intent);
            }
        });
    }
}
