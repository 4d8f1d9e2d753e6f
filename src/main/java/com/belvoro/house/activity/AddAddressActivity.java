/*
 * Form screen that collects a recipient name, a mobile number and a detailed address, checks them
 * locally and posts them as a new shipping address. addAddress runs from the save button: it
 * validates, shows a loading dialog, builds a signed parameter map and sends it. The callback
 * closes the dialog and, on result code 0, opens DeliveryAddressActivity and finishes this screen.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.http.MyUrl;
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

/**
 * 添加收货地址
 */
public class AddAddressActivity extends BaseActivity {
    /**
     * Bound in onCreate after super.onCreate, because BaseActivity inflates the page layout there.
     */
    private EditText et_shdzname, et_shdzphone, et_shdzurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_shdzname = (EditText) findViewById(R.id.et_shdzname);
        et_shdzphone = (EditText) findViewById(R.id.et_shdzphone);
        et_shdzurl = (EditText) findViewById(R.id.et_shdzurl);
        findViewById(R.id.tv_baocundizhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddress();
            }
        });
    }

    /**
     * The checks run in the order name, phone, address. The first failure shows a toast and
     * returns before any dialog or request, so an empty name with a bad phone reports only the
     * name.
     */
    private void addAddress() {
        String name = et_shdzname.getText().toString().trim();
        String phone = et_shdzphone.getText().toString().trim();
        String url = et_shdzurl.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mContext, "请输入收货人");
            return;
        }
        if (!UtilBox.isMobileNO(phone)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(mContext, "请输入详细地址");
            return;
        }
        UtilBox.hintKeyboard(this);
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> map = new HashMap<>();
        // The stored integer user id is sent as text.
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map.put("shdzName", name);
        map.put("shdzPhone", phone);
        map.put("shdzUrl", url);
        Long timestamp = System.currentTimeMillis();
        // The signature covers only the sorted form fields plus the timestamp and the method name
        // "addShippingAddress". timestamp and sign are added to a fresh sorted map afterwards, so
        // they are not part of the signed string.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "addShippingAddress");
        Map<String, String> sort = UtilsPaixu.sortMap(map);
        sort.put("timestamp", timestamp + "");
        sort.put("sign", sign);
        OkHttpUtils.post()
                .url(MyUrl.addShippingAddress)
                .params(sort)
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
                        Log.e("添加收货地址", "onResponse: " + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // Result code 0 means success. Any other code shows the server's message
                        // and leaves the form filled in, so the user can retry.
                        if (bean.getResultCode() == 0) {
                            ToastUtils.showToast(mContext, "添加成功");
                            // Opens the address list and finishes this form, so Back does not
                            // return to it.
                            startActivity(new Intent(mContext, DeliveryAddressActivity.class));
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_add_address;
    }

    @Override
    public String setTitleText() {
        return "添加地址";
    }
}
