/*
 * Shows a text fetched from the server in a WebView, with a back button that closes the screen.
 * initData sends a signed request with type "13" and the user id. On result code 0 it passes the
 * returned context to UtilBox.showInfo, which displays it in the WebView.
 */
package com.belvoro.house.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.RenLingXieYeBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class RecruitActivity extends Activity {

    private RelativeLayout back;
    private WebView zhaomu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit);

        back = findViewById(R.id.zhaomuack);
        zhaomu = findViewById(R.id.zmwv);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    /**
     * Only silences the lint check of that name; nothing in this method adds a JavaScript
     * interface.
     */
    @SuppressLint("JavascriptInterface")
    private void initData() {

        UtilBox.showDialog(this, "加载中");

        Map<String, String> map = new HashMap<>();
        map.put("type","13");
        // The id is read as an int and concatenated into text, because every parameter value in
        // this map is a string.
        map.put("userId",SharedPreferenceUtil.getIntData("userId")+"");
        long timeMillis = System.currentTimeMillis();
        // Only type and userId are signed, in sorted form; timestamp and sign are appended after
        // signing, and the same timestamp is used in both places.
        String mapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign = UtilsSign.getSign(timeMillis, mapToString, UtilsSign.getKey(), "xieyi");
        Map<String, String> sortMap = UtilsPaixu.sortMap(map);
        sortMap.put("timestamp",timeMillis+"");
        sortMap.put("sign",sign);
        String url= "https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xieyi";
        OkHttpUtils.post()
                .url(url)
                .params(sortMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(RecruitActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: "+response );
                        RenLingXieYeBean renLingXieYeBean = JSON.parseObject(response, RenLingXieYeBean.class);
                        // On any other result code the dialog is already closed, and the WebView
                        // stays empty with no message.
                        if (renLingXieYeBean.getResultCode() == 0){
                            UtilBox.showInfo(zhaomu,renLingXieYeBean.getData().getContext());
                        }
                    }
                });
    }
}
