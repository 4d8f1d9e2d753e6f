/*
 * Runs a login screen with three routes: a phone number plus an SMS code, and two third-party
 * logins through the share SDK. Every server call builds a parameter map, sorts it and signs the
 * sorted string with a key, a timestamp and an endpoint name. It then posts the sorted map with
 * the timestamp and the sign added. A successful login stores the returned userId, posts EventBus
 * events and opens MainActivity_first, but a third-party account whose userId is "0" is sent to
 * BangPhoneActivity instead. Requesting a code starts a once-per-second countdown on a Handler,
 * and onDestroy clears that Handler.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.activity.MainActivity;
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.activity_login)
    LinearLayout mActivityLogin;
    @BindView(R.id.et_login_tel)
    EditText mEtLoginTel;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.et_login_code)
    EditText mEtLoginCode;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.btn_xieyi)
    TextView mBtnXieyi;
    @BindView(R.id.btn_weichat_login)
    TextView mBtnWeichatLogin;
    @BindView(R.id.btn_weibo_login)
    TextView mBtnWeiboLogin;
    @BindView(R.id.btn_ysxieyi)
    TextView yinsi;
/**
 * Seconds left on the code countdown. The handler decrements it and resets it to 60 when it
 * reaches 0, so each later request counts from 60 again.
 */
private int count=60;
    private UMShareAPI mUMShareAPI;
    /**
     * Set just before getPlatformInfo, "2" for SHARE_MEDIA.SINA and "1" for SHARE_MEDIA.WEIXIN.
     * The async callback reads it through otherLogin, which sends it to the server and passes it
     * on to BangPhoneActivity.
     */
    private String loginType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate because the @BindView ids are looked up in the
        // activity's window and must already be inflated.
        ButterKnife.bind(this);
        // The share config is applied before the API handle is stored; the two third-party buttons
        // go through that handle.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        mUMShareAPI = UMShareAPI.get(LoginActivity.this);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_login;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @OnClick({R.id.btn_get_code, R.id.btn_login, R.id.btn_weibo_login, R.id.btn_weichat_login, R.id.btn_xieyi,R.id.btn_ysxieyi})
    public void onViewClicked(View view) {
        // One handler serves all six ids listed in @OnClick and chooses the branch by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.btn_get_code:
                //获取验证码
                String phoneNum = mEtLoginTel.getText().toString();
                // The empty check comes first and the UtilBox.isMobileNO format check second; only
                // a number that passes both is sent.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                } else if (!UtilBox.isMobileNO(phoneNum)) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                } else {
                    getCode(phoneNum);
                }
                break;
            case R.id.btn_login:
                //登录
                String phoneNumber = mEtLoginTel.getText().toString();
                String code = mEtLoginCode.getText().toString();
                // Only the phone number is checked here. The code field is sent as typed, even if
                // empty, and the server's resultCode decides the outcome.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                } else if (!UtilBox.isMobileNO(phoneNumber)) {
                    ToastUtils.showToast(mContext, "请输入正确手机号");
                } else {
                    login(phoneNumber, code);
                }
                break;
            case R.id.btn_weibo_login:
                UtilBox.hintKeyboard(this);
                //微博登录
                if (mUMShareAPI.isInstall(this, SHARE_MEDIA.SINA)) {
                    loginType="2";
                    mUMShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                } else {
                    ToastUtils.showToast(mContext, "请先安装新浪微博客户端");
                }

                break;
            case R.id.btn_weichat_login:
                UtilBox.hintKeyboard(this);
                //微信登录
                if (mUMShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    loginType="1";
                    mUMShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener );
                } else {
                    ToastUtils.showToast(mContext, "请先安装微信客户端");
                }

                break;
            case R.id.btn_xieyi:
                UtilBox.hintKeyboard(LoginActivity.this);
                // Both agreement buttons open XieYiActivity and differ only in the "type" extra
                // they pass.
                startActivity(new Intent(mContext, XieYiActivity.class).putExtra("type","1"));
                break;
            case R.id.btn_ysxieyi:
                UtilBox.hintKeyboard(LoginActivity.this);
                startActivity(new Intent(mContext, XieYiActivity.class).putExtra("type",13));
                break;
        }
    }

    /**
     * Only onComplete continues the login; onStart, onError and onCancel just log.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("第三方登录", "onStart: 1");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.s("第三方登录", "onStart: 2");
            // Takes four entries from the platform's user data. openid identifies the account to
            // the server; the image, name and gender are used only if the server asks for phone
            // binding.
            otherLogin(data.get("openid").toString(),data.get("profile_image_url").toString(),data.get("screen_name").toString(),data.get("gender").toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("第三方登录", "onStart: 3" + t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("第三方登录", "onStart: 4");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to the share SDK, which is how the authorization result
        // from the client app reaches authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Phone login: the phone number, the SMS code and this device's push registration id are
     * signed and posted to the register endpoint.
     */
    private void login(String phoneNumber, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("validateCode", code);
        map.put("registerId", JPushInterface.getRegistrationID(mContext));
        Logger.s("map", map.toString());
        Long timestamp = System.currentTimeMillis();
        String key = UtilsSign.getKey();
        // The signed string covers only the business parameters; timestamp and sign are added to
        // the map after signing, so they are not part of it.
        String s = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // 请求体url
        String url = "https://203.0.113.10:8091/doghouse/api//loginRegister/register";

        // The last argument names the endpoint ("register" here, "otherLogin" and "getCode" in the
        // sibling methods). The server signature must be built with the same name.
        String sign = UtilsSign.getSign(timestamp, s, key, "register");
        // Sorting again yields a map to which timestamp and sign can be added without changing the
        // string already signed.
        Map sortMap = UtilsPaixu.sortMap(map);
        sortMap.put("timestamp", timestamp + "");
        sortMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(sortMap)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure goes to UtilBox.TER. A server-side failure, meaning a
                        // non-zero resultCode, instead shows the server's msg.
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("登录", response);
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        if (loginBean.getResultCode() == 0) {
                            UtilBox.hintKeyboard(LoginActivity.this);
                            SharedPreferenceUtil.SaveData("userId", loginBean.getData().getUserId());
                            // Other screens learn of the login through these events: a plain
                            // "refreshMain" string and two MessageEventBean close requests. After
                            // that, the main screen opens and this screen finishes.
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
     * Third-party login: only openId, loginType and a registerId are signed and sent. The other
     * three arguments are kept only so they can be forwarded to BangPhoneActivity.
     */
    private void otherLogin(String openId,String head,String nickname, String sex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openId", openId);
        map.put("type", loginType);
        map.put("registerId", "");
        Logger.s("map", map.toString());
        Long timestamp = System.currentTimeMillis();
        String key = UtilsSign.getKey();
        String s = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // 请求体url
        String url = "https://203.0.113.10:8091/doghouse/api//loginRegister/otherLogin";

        String sign = UtilsSign.getSign(timestamp, s, key, "otherLogin");
        Map sortMap = UtilsPaixu.sortMap(map);
        sortMap.put("timestamp", timestamp + "");
        sortMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url(url)
                .params(sortMap)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("第三方登录", response);
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        if (loginBean.getResultCode() == 0) {
                            // A userId of "0" means no phone account is linked yet. The platform
                            // details then go to BangPhoneActivity, and no userId is saved.
                            if ("0".equals(loginBean.getData().getUserId())) {
                                startActivity(new Intent(mContext,BangPhoneActivity.class).putExtra("type",loginType).putExtra("head",head)
                                .putExtra("nickname",nickname).putExtra("openId",openId).putExtra("sex",sex));
                            } else {
                                startActivity(new Intent(mContext, MainActivity_first.class));
                                SharedPreferenceUtil.SaveData("userId", loginBean.getData().getUserId());
                                EventBus.getDefault().post("refreshMain");
                                EventBus.getDefault().post("loginSuccess");
                            }

                            // Runs for both success branches, so this screen closes whether the
                            // user goes on to binding or to the main screen.
                            finish();
                        } else {
                            ToastUtils.showToast(mContext, loginBean.getMsg());
                        }
                    }
                });
    }

    //获取验证码
    public void getCode(String phoneNum) {
        // 新建一个MAP
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNum);
        map.put("codeType", "1");
        //输出map内容
        Logger.s("map", map.toString());
        // 获取当前时间的时间戳
        Long timestamp = System.currentTimeMillis();
        // 获取密钥
        String key = UtilsSign.getKey();
        // 把MAP排序并转成字符串
        String s = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // 请求体url
        String url = "https://203.0.113.10:8091/doghouse/api//loginRegister/getCode";
        // 拼上私钥后的的签名
        String sign = UtilsSign.getSign(timestamp, s, key, "getCode");
        // 把MAP再排序一遍
        Map sortMap = UtilsPaixu.sortMap(map);
        // 把时间戳放入map中
        sortMap.put("timestamp", timestamp + "");
        // 把签名放入map中
        sortMap.put("sign", sign);
        // http请求
        OkHttpUtils
                .post()
                .url(url)
                .params(sortMap)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(LoginActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("验证码", response);
                        CodeBean codeBean = new Gson().fromJson(response, CodeBean.class);
                       // The server's message is shown whatever the resultCode; the countdown
                       // starts only on success.
                       ToastUtils.showToast(mContext,codeBean.getMsg());
                       if (codeBean.getResultCode() == 0) {
                            // The button stays disabled until the countdown ends. The first
                            // message is sent immediately, so the button shows "59秒" at once.
                            mBtnGetCode.setEnabled(false);
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                });
    }

    /**
     * Each what==0 message lowers count by one. Above zero, it shows the seconds left and
     * schedules the next message 1000 ms later; at zero, it restores the button text, re-enables
     * the button and resets count. Starting from 60, the first message shows 59, and the 60th
     * message, about 59 s later, reaches 0.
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
    protected void onDestroy() {
        // Removes pending countdown messages so the handler does not update views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
