/*
 * Binds a phone number to an account, using the profile data and openId passed in the intent.
 * onViewClicked checks the input: the code button calls getCode, and the login button calls login.
 * A successful getCode disables the code button and starts a once-per-second countdown in
 * mHandler, which shares the count field. A successful login saves the userId, posts EventBus
 * messages to other screens, opens MainActivity_first and finishes. onDestroy stops the countdown
 * so it cannot change the views after the screen is gone.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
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
import com.belvoro.house.activity.MainActivity_first;
import com.belvoro.house.bean.CodeBean;
import com.belvoro.house.bean.LoginBean;
import com.belvoro.house.bean.MessageEventBean;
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

import org.greenrobot.eventbus.EventBus;

public class BangPhoneActivity extends BaseActivity {

    @BindView(R.id.et_bang_tel)
    EditText mEtBangTel;
    @BindView(R.id.et_bang_code)
    EditText mEtBangCode;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.activity_bang_phone)
    LinearLayout mActivityBangPhone;
    private String type;
    private String head;
    private String nickname;
    private String sex;
    private String openId;
    private String validateCode;
    private String phoneNumber;
    private String registerId;
    /**
     * count is the number of seconds left before the code button works again, and it is reset to
     * 60 between runs.
     */
    private int count = 60;
    /**
     * Each what=0 message lowers count, then either shows the new value or, at 0, restores the
     * label and enables the button. The first message arrives straight away and gives 59, and each
     * later message comes 1000 ms after the previous one. So count reaches 0 on the 60th message,
     * about 59 seconds after the code was sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                count--;
                if (count == 0) {
                    mBtnGetCode.setText("获取验证码");
                    mBtnGetCode.setEnabled(true);
                    count = 60;
                } else {
                    mBtnGetCode.setText(count + "秒");
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    public int setBaseView() {
        return R.layout.activity_bang_phone;
    }

    @Override
    public String setTitleText() {
        return "绑定手机号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are removed, so the handler never updates mBtnGetCode after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        // These extras are read once. Any of them can be null, and a null value is put into the
        // login map as it is.
        type = getIntent().getStringExtra("type");
        head = getIntent().getStringExtra("head");
        nickname = getIntent().getStringExtra("nickname");
        sex = getIntent().getStringExtra("sex");
        openId = getIntent().getStringExtra("openId");
    }

    @OnClick({R.id.btn_get_code, R.id.btn_login})
    public void onViewClicked(View view) {
        String tel;
        switch (view.getId()) {
            case R.id.btn_get_code:
                tel = mEtBangTel.getText().toString();
                // Both buttons check the phone number first: an empty field and a number that
                // fails UtilBox.isMobileNO each get their own toast. Login also needs a non-empty
                // code.
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                    return;
                } else if (!UtilBox.isMobileNO(tel)) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                    return;
                }
                getCode(tel);
                break;
            case R.id.btn_login:
                tel = mEtBangTel.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                    return;
                } else if (!UtilBox.isMobileNO(tel)) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                    return;
                } else if (TextUtils.isEmpty(mEtBangCode.getText().toString())) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                    return;
                }
                login(tel, mEtBangCode.getText().toString());

                break;
            default:
                break;
        }
    }

    private void login(String tel, String code) {

        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", tel);
        map.put("validateCode", code);
        map.put("head", head);
        map.put("openId", openId);
        map.put("nickname", nickname);
        // An empty sex becomes the literal compared on the next line, so it is sent as "1". Any
        // other non-empty value is sent as "2".
        if (TextUtils.isEmpty(sex)) {
            sex = "男";
        }
        map.put("sex", "男".equals(sex) ? "1" : "2");
        map.put("type", type);
        map.put("registerId", "");

        Long time = System.currentTimeMillis();

        // The signature covers only the sorted map, because timestamp and sign are added to it
        // afterwards.
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "bindPhone");
        map = UtilsPaixu.sortMap(map);
        map.put("timestamp", time + "");
        map.put("sign", sign);

        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api//loginRegister/bindPhone")
                .params(map)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("登录绑定", response);
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        if (loginBean.getResultCode() == 0) {
                            // Success runs in this order: hide the keyboard, save the userId, post
                            // the events, open the main screen, then finish this one.
                            UtilBox.hintKeyboard(BangPhoneActivity.this);
                            SharedPreferenceUtil.SaveData("userId", loginBean.getData().getUserId());
                            // A plain "refreshMain" string and two MessageEventBean messages go
                            // out on the default EventBus, to whatever screens are subscribed to
                            // it.
                            EventBus.getDefault().post("refreshMain");
                            EventBus.getDefault().post(new MessageEventBean("closeMyCenterActivity"));
                            EventBus.getDefault().post(new MessageEventBean("closeChoiceAccountActivity"));
                            startActivity(new Intent(mContext, MainActivity_first.class));
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, loginBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 获取验证码
     *
     * @param tel
     */
    public void getCode(String tel) {

        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", tel);
        // codeType is sent as the fixed value "2".
        map.put("codeType", "2");
        Logger.s("map", map.toString());
        Long time = System.currentTimeMillis();

        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "getCode");
        map = UtilsPaixu.sortMap(map);
        map.put("timestamp", time + "");
        map.put("sign", sign);

        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api//loginRegister/getCode")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        UtilBox.TER(BangPhoneActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("验证码", response);
                        CodeBean codeBean = new Gson().fromJson(response, CodeBean.class);
                        // The server's message is shown whether the request succeeded or failed.
                        // Only a result code of 0 starts the countdown.
                        ToastUtils.showToast(mContext, codeBean.getMsg());
                        if (codeBean.getResultCode() == 0) {
                            // The button stays disabled until mHandler brings count down to 0,
                            // which stops repeat requests during the countdown.
                            mBtnGetCode.setEnabled(false);
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                });

    }
}
