/*
 * Management menu screen: each row opens another activity, and one status request decides which of
 * two entry rows is shown. initData() posts the stored user id with a timestamp and a signature,
 * and a loading dialog stays up until the reply or the error arrives. When the result code is 0,
 * the returned status picks between the join row (baohujigou), with its label and enabled state,
 * and the management row (baohujigougl) that opens ManageActivity. Click handlers are set right
 * after the request is sent, so rows can be tapped before the reply arrives.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.ManagementBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class Management extends Activity {

    /**
     * baohujigou and baohujigougl are alternatives: a status reply makes one visible and hides the
     * other.
     */
    private RelativeLayout back, baohujigou, xunchong, songyang, renling, jiuzhu, baohujigougl;
    private TextView rzstatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management);
        back = (RelativeLayout) findViewById(R.id.glzxback);
        baohujigou = (RelativeLayout) findViewById(R.id.baohujigou);
        xunchong = (RelativeLayout) findViewById(R.id.xunchong);
        songyang = (RelativeLayout) findViewById(R.id.songyang);
        renling = (RelativeLayout) findViewById(R.id.renling);
        jiuzhu = (RelativeLayout) findViewById(R.id.jiuzhu);
        rzstatus = (TextView) findViewById(R.id.rzstatus);
        baohujigougl = (RelativeLayout) findViewById(R.id.baohujigougl);
        // The request goes out before the listeners are attached; its callback only touches views,
        // and all of them are found above.
        initData();
        setClick();
    }

    private void initData() {
        UtilBox.showDialog(this, "加载中");
        Map<String, String> map = new HashMap<>();
        // The stored int id becomes a string; it is the only parameter in the string that is
        // signed.
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        Long timestap = System.currentTimeMillis();
        // Sorts the parameters and flattens them into the string passed to the signer; with a
        // single entry the order cannot change anything yet.
        String mapString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        // signValue进行签名加密
        String sign = UtilsSign.getSign(timestap, mapString, key, "ruzhutatus");
        // timestamp and sign are put in only after the map string was built, so that string covers
        // userId alone while the timestamp reaches the signature as its own argument.
        Map<String, String> newmap = UtilsPaixu.sortMap(map);
        newmap.put("timestamp", timestap + "");
        newmap.put("sign", sign);
        OkHttpUtils.post()
                .url("https://203.0.113.1:8091/doghouse/api/adminPublicWelfare/ruzhutatus")
                .params(newmap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the two rows keep the state they had before.
                        UtilBox.TER(Management.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        ManagementBean bean = JSON.parseObject(response, ManagementBean.class);
                        // Any non-zero result code leaves every view as it was.
                        if (bean.getResultCode() == 0) {
                            // Statuses -999 and 2 both show the join row enabled and differ only
                            // in its label; 0 shows it disabled, so tapping it does nothing.
                            if (bean.getData().getShenq_status() == -999) {
                                baohujigou.setVisibility(View.VISIBLE);
                                baohujigougl.setVisibility(View.GONE);
                                rzstatus.setText("未入驻");
                                baohujigou.setEnabled(true);
                            } else if (bean.getData().getShenq_status() == 0) {
                                baohujigou.setVisibility(View.VISIBLE);
                                baohujigougl.setVisibility(View.GONE);
                                rzstatus.setText("审核中");
                                baohujigou.setEnabled(false);
                            } else if (bean.getData().getShenq_status() == 1) {
                                baohujigou.setVisibility(View.GONE);
                                baohujigougl.setVisibility(View.VISIBLE);
                            } else if (bean.getData().getShenq_status() == 2) {
                                baohujigou.setVisibility(View.VISIBLE);
                                baohujigougl.setVisibility(View.GONE);
                                rzstatus.setText("审核失败，点击重新提交");
                                baohujigou.setEnabled(true);
                            }
                        }
                    }
                });
    }

    private void setClick() {
        // Every row starts its activity with no extras; back only finishes this screen.
        baohujigougl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Management.this, ManageActivity.class);
                startActivity(intent);
            }
        });
        jiuzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Management.this, ManagementHelp.class);
                startActivity(intent);
            }
        });
        renling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Management.this, ManagementClaim.class);
                startActivity(intent);
            }
        });
        songyang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Management.this, ManagementGive.class);
                startActivity(intent);
            }
        });
        xunchong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Management.this, ManagementSeek.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Taps here have no effect while the status reply has the row disabled or hidden.
        baohujigou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Management.this, JoinActivity.class);
                startActivity(intent);
            }
        });
    }
}
