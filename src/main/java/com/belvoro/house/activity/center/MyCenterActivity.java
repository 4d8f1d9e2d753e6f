/*
 * Shows the user's personal centre screen. On every resume, and whenever an
 * "updateMyCenterActivity" event arrives, initDate posts the stored userId with a timestamp and
 * signature, then fills the avatar, nickname and certification label from the reply. A successful
 * reply also writes shared preferences, the moneyYu and coupon fields and a LitePal LoginIDBean
 * row for that user. The click handler opens one screen per entry and passes moneyYu and coupon to
 * WalletActivity, so that screen sees the last successful reply's values, or 0.00 and "0" before
 * any reply. A "closeMyCenterActivity" event finishes the screen, and onDestroy undoes the
 * EventBus registration made in onCreate.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.activity.MyCreditActivity;
import com.belvoro.house.activity.MyOrderActivity;
import com.belvoro.house.bean.LoginIDBean;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.utils.Glide.GlideUtil;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * description: (个人中心页面)
 */
public class MyCenterActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.btn_center_head)
    ImageView mBtnCenterHead;
    @BindView(R.id.center_name)
    TextView mCenterName;
    @BindView(R.id.center_type)
    TextView mCenterType;
    @BindView(R.id.btn_xinyong)
    LinearLayout mBtnXinyong;
    @BindView(R.id.btn_order)
    LinearLayout mBtnOrder;
    @BindView(R.id.btn_YuE)
    LinearLayout mBtnYuE;
    @BindView(R.id.btn_guanli)
    LinearLayout mBtnGuanli;
    @BindView(R.id.btn_xuzhi)
    LinearLayout mBtnXuzhi;
    @BindView(R.id.btn_shenqing)
    LinearLayout mBtnShenqing;
    @BindView(R.id.btn_setting)
    LinearLayout mBtnSetting;

    @Override
    public int setBaseView() {
        return R.layout.activity_my_center;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the views are used; initDate from onResume writes to them, and
        // onResume always runs after onCreate.
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy; without that pairing EventBus would
        // keep delivering events to, and holding, a finished activity.
        EventBus.getDefault().register(this);
    }

    //注册刷新页面监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(MessageEventBean bean) {
        // ThreadMode.MAIN puts finish() and initDate's view updates on the UI thread; event types
        // other than the two strings are ignored, and equals on the literal side tolerates a null
        // type.
        if ("closeMyCenterActivity".equals(bean.getType())) {
            finish();
        } else if ("updateMyCenterActivity".equals(bean.getType())) {
            initDate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the header is refreshed after returning from any screen
        // opened below, such as MyInformationActivity.
        initDate();
    }

    //注销refresh事件
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_center_head, R.id.btn_xinyong, R.id.btn_order, R.id.btn_YuE, R.id.btn_guanli, R.id.btn_xuzhi, R.id.btn_shenqing, R.id.btn_setting})
    public void onViewClicked(View view) {
        // Each case maps one bound view id to one action; only btn_back stays on no screen and
        // finishes, and only btn_YuE sends extras.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_center_head:
                startActivity(new Intent(mContext, MyInformationActivity.class));
                break;
            case R.id.btn_xinyong:
                /**
                 * 信用
                 */
                startActivity(new Intent(mContext, MyCreditActivity.class));
                break;
            case R.id.btn_order:
                startActivity(new Intent(mContext, MyOrderActivity.class));
                break;

            // The money extra is a double and the coupon extra a String, both taken from the last
            // successful initDate reply.
            case R.id.btn_YuE:
                /**
                 * 钱包
                 */
                startActivity(new Intent(mContext,WalletActivity.class).putExtra("money",moneyYu)
                        .putExtra("coupon",coupon));
                break;
            case R.id.btn_guanli:
                startActivity(new Intent(mContext, WangZaiManagementActivity.class));
                break;
            case R.id.btn_xuzhi:
                startActivity(new Intent(mContext, UserNotesActivity.class));
                break;
            case R.id.btn_shenqing:
                startActivity(new Intent(mContext, DogHouseApplyActivity.class));
                break;
            case R.id.btn_setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
        }

    }

    /**
     * Defaults cover taps on the wallet entry before any successful reply: WalletActivity then
     * gets 0.00 and "0".
     */
    double moneyYu=0.00;
    private String coupon="0";
    private void initDate() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map",paramsMap.toString());
        //按字典顺序排序
       Long timestamp = System.currentTimeMillis();
        // The signature covers only the sorted userId entry, plus the timestamp, key and
        // "userCenter"; the timestamp is read once into a variable so the value signed is the same
        // value sent.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(paramsMap)), UtilsSign.getKey(), "userCenter");
        Map<String, String> map = UtilsPaixu.sortMap(paramsMap);
        // timestamp and sign are added after signing, so they are not part of the signed string.
        map.put("timestamp", "" + timestamp);
        map.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/userCenter")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(MyCenterActivity.this);
                    }
                    @Override
                    public void onResponse(String s) {
                        Logger.s("个人中心", s);
                        MyCenterActivityBean myCenterActivityBean = new Gson().fromJson(s, MyCenterActivityBean.class);
                        // resultCode 0 is the success case; any other code shows the server's msg
                        // as a toast instead.
                        if (myCenterActivityBean.getResultCode() == 0) {
                            UtilBox.hintKeyboard(MyCenterActivity.this);
                            String icon = myCenterActivityBean.getData().getHead();
                            // A null or empty head becomes "", so startsWith below cannot be
                            // called on null; an empty icon then takes the else branch with the
                            // base address alone.
                            if (TextUtils.isEmpty(icon)) {
                                icon = "";
                            }
                            // Absolute addresses are used as-is; a relative path such as
                            // "/img/a.png" is appended to the server base before loading, with
                            // icon_touxiang as the placeholder.
                            if(icon.startsWith("http")){
                                GlideUtil.ShowCircleImg(MyCenterActivity.this, icon, mBtnCenterHead, R.mipmap.icon_touxiang);
                            }else{
                                GlideUtil.ShowCircleImg(MyCenterActivity.this, "https://203.0.113.10:8091/doghouse" + icon, mBtnCenterHead, R.mipmap.icon_touxiang);
                            }
                            String name = myCenterActivityBean.getData().getNickname();
                            if (TextUtils.isEmpty(name)) {
                                name = "";
                            }
                            mCenterName.setText(name);
                            mCenterType.setVisibility(View.VISIBLE);
                            // Shows 已认证 only when both getIsCertification and getAuthentication
                            // equal "1"; for example "1" and "0" shows 未认证, and a null value also
                            // shows 未认证.
                            mCenterType.setText("1".equals(myCenterActivityBean.getData().getIsCertification())&&"1".equals(myCenterActivityBean.getData().getAuthentication())?"已认证":"未认证");
                            SharedPreferenceUtil.SaveData("isSetPay", myCenterActivityBean.getData().getIsSetPay());
                            SharedPreferenceUtil.SaveData("phone", myCenterActivityBean.getData().getPhone());
                            String moneyyu = myCenterActivityBean.getData().getAccount();
                            if (TextUtils.isEmpty(moneyyu)) {
                                moneyyu = "0";
                            }
                            // Empty or null account is read as "0", so for example "" gives 0.0
                            // and "12.50" gives 12.5.
                            moneyYu=Double.parseDouble(moneyyu);
                            // An empty or null coupon is stored as "0", matching the field
                            // default.
                            coupon = myCenterActivityBean.getData().getCoupon();
                            if(TextUtils.isEmpty(coupon)){
                                coupon="0";
                            }
                            try {
                                // Upserts one LoginIDBean per userId: no row saves a new one,
                                // otherwise updateAll rewrites every row with that userId. The
                                // stored url is the raw head value, not the prefixed address, and
                                // any exception here is only printed, after the views have already
                                // been updated.
                                List<LoginIDBean> loginBean = DataSupport.where("userId = ?", SharedPreferenceUtil.getStringData("userId")).find(LoginIDBean.class);
                                LoginIDBean loginIDBean = new LoginIDBean();
                                loginIDBean.setName(myCenterActivityBean.getData().getPhone());
                                loginIDBean.setUserId(SharedPreferenceUtil.getStringData("userId"));
                                loginIDBean.setUrl(icon);
                                if (loginBean.size() == 0) {
                                    loginIDBean.save();
                                } else {
                                    loginIDBean.updateAll("userId = ?", SharedPreferenceUtil.getStringData("userId"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast(mContext,myCenterActivityBean.getMsg());
                        }

                    }

                });
    }

}
