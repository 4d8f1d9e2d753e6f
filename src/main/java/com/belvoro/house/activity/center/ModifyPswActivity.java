/*
 * Screen for setting a payment password. It shows the stored phone number, requests an SMS code
 * for it, and submits the code and two password entries to the server. Each request builds a
 * parameter map, sorts it, and signs the sorted string with a timestamp and an endpoint name. It
 * then posts the sorted map plus timestamp and sign. A successful code request starts a one-second
 * countdown driven by mHandler, and onDestroy clears pending messages so the countdown stops with
 * the screen.
 */
package com.belvoro.house.activity.center;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.bean.CodeBean;
import com.belvoro.house.bean.ModifyPswActivityBean;
import com.belvoro.house.utils.Logger;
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

public class ModifyPswActivity extends BaseActivity {

    @BindView(R.id.EditText_tel)
    TextView mEditTextTel;
    @BindView(R.id.item_1)
    LinearLayout mItem1;
    @BindView(R.id.EditText_code)
    EditText mEditTextCode;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.item_2)
    LinearLayout mItem2;
    @BindView(R.id.EditText_password)
    EditText mEditTextPassword;
    @BindView(R.id.EditText_password2)
    EditText mEditTextPassword2;
    @BindView(R.id.btn_comit)
    TextView mBtnComit;
    @BindView(R.id.activity_modify_psw)
    LinearLayout mActivityModifyPsw;
    /**
     * Seconds left in the countdown. The handler decrements before displaying, so the button first
     * shows 59 and is reset to 60 at zero, ready for the next request.
     */
    private int count = 60;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 drives the countdown. For example, with count at 1 the next tick
            // makes it 0, which restores the button text, re-enables the button and resets count
            // instead of showing 0 seconds.
            if (msg.what == 0) {
                count--;
                if (count == 0) {
                    mBtnGetCode.setText("获取验证码");
                    mBtnGetCode.setEnabled(true);
                    count = 60;
                } else {
                    mBtnGetCode.setText(count + "秒");
                    // Each tick schedules the next one a second later. The chain ends only when
                    // count reaches zero or when onDestroy removes the pending message.
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    public int setBaseView() {
        return R.layout.activity_modify_psw;
    }

    @Override
    public String setTitleText() {
        return "设置支付密码";
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The phone field is filled from stored preferences, and both click actions read and
        // validate this same text.
        mEditTextTel.setText(SharedPreferenceUtil.getStringData("phone"));

    }


    @OnClick({R.id.btn_get_code, R.id.btn_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The variable holds the phone number. Empty and malformed numbers stop here with
                // a toast, so getCode receives only numbers that UtilBox.isMobileNO accepts.
                String url = mEditTextTel.getText().toString();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                } else if (!UtilBox.isMobileNO(url)) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                } else {
                    getCode(url);
                }
                break;
            case R.id.btn_comit:
                UtilBox.hintKeyboard(this);
                String mobile = mEditTextTel.getText().toString();
                String code = mEditTextCode.getText().toString();
                String Password1 = mEditTextPassword.getText().toString();
                String Password2 = mEditTextPassword2.getText().toString();
                // An empty or malformed number returns early, so setPayWord is reached only with a
                // number that isMobileNO accepts.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(mContext, "手机号不能为空");
                    return;
                }
                if (!UtilBox.isMobileNO(mobile)) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                    return;
                }
                setPayWord();
                break;
        }
    }

    /**
     * Posts the phone, the code, the stored userId and both password entries to the setPayPsw
     * endpoint. The sign is computed from the sorted parameter string before timestamp and sign
     * are added, so those two values are not part of the signed text.
     */
    private void setPayWord() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", mEditTextTel.getText().toString());
        paramsMap.put("code", mEditTextCode.getText().toString());
        paramsMap.put("userId", SharedPreferenceUtil.getStringData("userId"));
        paramsMap.put("password", mEditTextPassword.getText().toString());
        paramsMap.put("password2", mEditTextPassword2.getText().toString());
        String key = UtilsSign.getKey();
        Long timestamp = System.currentTimeMillis();
        String sortString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(paramsMap));
        String sign = UtilsSign.getSign(timestamp, sortString, key, "setPayPsw");
        // sortMap is called again to get the map that is actually sent. Timestamp and sign are
        // added to it only after signing.
        Map<String, String> datas = UtilsPaixu.sortMap(paramsMap);
        datas.put("timestamp", "" + timestamp);
        datas.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/setPayPsw")
                .params(datas)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ModifyPswActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("支付密码",response);
                        ModifyPswActivityBean bean = new Gson().fromJson(response, ModifyPswActivityBean.class);
                        // Only result code 0 has its own branch: it records isSetPay as "1" in
                        // preferences and finishes the screen. For every result code, the server's
                        // message is shown as a toast afterwards.
                        switch (bean.getResultCode()) {
                            case 0:
                                UtilBox.hintKeyboard(ModifyPswActivity.this);
                                SharedPreferenceUtil.SaveData("isSetPay", "1");
                                UtilBox.hintKeyboard(ModifyPswActivity.this);
                                finish();
                                break;
                        }
                        ToastUtils.showToast(ModifyPswActivity.this, bean.getMsg());
                    }
                });
    }

    /**
     * Requests a verification code with codeType "3", signed the same way as setPayWord but under
     * the name getCode. On result 0 the button is disabled and the first countdown message is sent
     * at once, so the label changes immediately rather than after a second.
     */
    public void getCode(String mobile) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phoneNumber", mobile);
        paramsMap.put("codeType", "3");
        Logger.s("map", paramsMap.toString());
        String key = UtilsSign.getKey();
        Long timestamp = System.currentTimeMillis();
        String sortString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(paramsMap));
        String sign = UtilsSign.getSign(timestamp, sortString, key, "getCode");
        Map<String, String> datas = UtilsPaixu.sortMap(paramsMap);
        datas.put("timestamp", "" + timestamp);
        datas.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//loginRegister/getCode")
                .params(datas)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ModifyPswActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("验证码",response);
                        CodeBean bean = new Gson().fromJson(response, CodeBean.class);
                        // The server message is shown for every result code, before the success
                        // check.
                        ToastUtils.showToast(mContext, bean.getMsg());
                        switch (bean.getResultCode()) {
                            case 0:
                                mBtnGetCode.setEnabled(false);
                                mHandler.sendEmptyMessage(0);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removing all messages stops the countdown chain, which would otherwise keep updating
        // mBtnGetCode after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }








}
