/*
 * Lets the user send a report about the item whose id arrives in the "bjbId" intent extra. The
 * back area closes the screen. The submit button posts the stored user id, the typed text and that
 * id as a signed request, and closes the screen once the server answers with result code 0.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.ClaimDetailedBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class TipOff extends Activity {
    private Button jubaotijiao;
    private EditText jubaoneirong;
    private RelativeLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tipoff);
        jubaotijiao = (Button) findViewById(R.id.jubaotijiao);
        jubaoneirong = (EditText) findViewById(R.id.jubaoneirong);
        back = (RelativeLayout) findViewById(R.id.jubaoback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each tap builds and sends its own request from the text as it stands at that moment.
        jubaotijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                // Appending "" turns the Editable into a plain string, so empty input is sent as
                // an empty string.
                map.put("jbbhzContext", jubaoneirong.getText() + "");
                // A missing extra falls back to 0, which is sent as "0".
                map.put("jbbhzBhzid", getIntent().getIntExtra("bjbId", 0)+"");

                // This single timestamp is both fed into the signature and sent beside it, so both
                // uses must read this one variable.
                Long timestamp = System.currentTimeMillis();
                // The signature is built from the three report fields, sorted by UtilsPaixu and
                // flattened to a string, plus the timestamp, the key and the endpoint name. The
                // endpoint name matches the last segment of the URL below.
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "jubaojiekou");
                // The map that is sent is sortMap's result with timestamp and sign added after the
                // signature was computed, so neither of them is part of the signed string.
                Map<String, String> map2 = UtilsPaixu.sortMap(map);
                map2.put("timestamp", timestamp + "");
                map2.put("sign", sign);

                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/jubaojiekou")
                        .params(map2)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // On a network failure UtilBox.TER is given this activity, then
                                // the shared loading dialog is dismissed.
                                UtilBox.TER(TipOff.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                ClaimDetailedBean startYeBean = JSON.parseObject(response, ClaimDetailedBean.class);
                                // Any nonzero result code leaves the screen open and shows no
                                // message.
                                if (startYeBean.getResultCode() == 0) {
                                    ToastUtils.showToast(TipOff.this, "举报成功");

                                    finish();
                                }
                            }
                        });


            }
        });
    }
}
