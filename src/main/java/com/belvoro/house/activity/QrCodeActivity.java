/*
 * Looks up a house by its code with a signed POST request and hands the outcome back through
 * setResult to the activity that started this one. The request carries the sorted user and code
 * parameters plus a timestamp and a signature over them. A success reply picks type "1" or "2" and
 * closes the screen, while a failure reply only shows the server message. The screen also closes
 * when a "finish" string is posted on the default EventBus while it is registered, between
 * onCreate and onDestroy.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.bean.HouseDetailBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 狗窝详情
 */
public class QrCodeActivity extends Activity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // Must stay paired with the unregister in onDestroy; otherwise the bus keeps holding and
        // notifying this activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish can be called directly; any other posted string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(String flag) {
        if ("finish".equals(flag)) {
            finish();
        }
    }

    /*根据狗窝sn码查询狗窝*/
    private void getData(String code) {

        UtilBox.showDialog(mContext, "加载中");

        Map map = new HashMap();

        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("sn", code);

        long timestamp = System.currentTimeMillis();

        // Only userId and sn are signed, in sorted form; timestamp and sign are added to the
        // outgoing map afterwards, and the timestamp sent is the same value that went into the
        // signature.
        String paixuString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String sign = UtilsSign.getSign(timestamp, paixuString, key, "houseDetail");
        Map mapData = UtilsPaixu.sortMap(map);
        mapData.put("timestamp", "" + timestamp);
        mapData.put("sign", sign);
        String url = "https://203.0.113.10:8091/doghouse/api//homeCenter/houseDetail";


        OkHttpUtils
                .post()
                .url(url)
                .params(mapData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("狗窝详情2", "onResponse: " + response);

                        HouseDetailBean houseDetailBean = JSON.parseObject(response, HouseDetailBean.class);

                        if (houseDetailBean.getResultCode() == 0) {

                            UtilBox.hintKeyboard(QrCodeActivity.this);

                            HouseDetailBean.DataBean data = houseDetailBean.getData();

                            Intent intent = new Intent();


                            // Either flag equal to "1" gives type "1", e.g. isYuyue "0" with isUse
                            // "1"; only when neither is "1" is "2" sent.
                            if ("1".equals(data.getIsYuyue()) || "1".equals(data.getIsUse())) {//是否已被预约或被占用
                                intent.putExtra("type", "1");
                            }else {
                                intent.putExtra("type", "2");
                            }

                            intent.putExtra("houseCode", code);

                            // Setting the result before finish is what delivers RESULT_OK, with
                            // type and houseCode, to the caller.
                            setResult(RESULT_OK, intent);

                            finish();


                        } else {
                            // A non-zero result code leaves the screen open and sets no result.
                            ToastUtils.showToast(mContext, houseDetailBean.getMsg());
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
