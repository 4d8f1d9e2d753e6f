/*
 * Shows the amount owed, lets the user pick one of three ways to pay (balance, WeChat or Alipay)
 * and an optional coupon, then starts the matching payment. On create it binds the views,
 * registers for PaySuccessEvent and loads the amount from the userCenter endpoint into payMoney.
 * The commit button reads which icon is selected. Balance goes through initDate, which checks that
 * a payment password exists and hands off to PayPwdActivity2. The other two call pay, whose server
 * reply goes to the Alipay helper or to the WeChat SDK. payMoney and ticketId are shared by every
 * path that leaves this screen, and the screen closes itself whenever a PaySuccessEvent is posted.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.activity.center.CouponActivity;
import com.belvoro.house.activity.center.ModifyPswActivity;
import com.belvoro.house.activity.center.XieYiActivity;
import com.belvoro.house.alipay.AlipayUtils;
import com.belvoro.house.bean.AlipayBean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.bean.PaySuccessEvent;
import com.belvoro.house.bean.WxPayBean;
import com.belvoro.house.popupwindow.DialogMessage;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mContext, used below for dialogs, toasts and intents, is not declared in this class and comes
 * from BaseActivity.
 */
public class PayActivity2 extends BaseActivity {


    @BindView(R.id.pay_label_tv1)
    TextView mPayLabelTv1;
    @BindView(R.id.pay_money_tv)
    TextView mPayMoneyTv;
    /**
     * The three icons behave as a radio group through their selected state: after onCreate exactly
     * one of mPayYueIv, mPayWxIv and mPayAliIv is selected, and onViewClicked reads that state to
     * choose the payment path.
     */
    @BindView(R.id.pay_yue_iv)
    ImageView mPayYueIv;
    @BindView(R.id.pay_yue_ll)
    LinearLayout mPayYueLl;
    @BindView(R.id.pay_wx_iv)
    ImageView mPayWxIv;
    @BindView(R.id.pay_wx_ll)
    LinearLayout mPayWxLl;
    @BindView(R.id.pay_ali_iv)
    ImageView mPayAliIv;
    @BindView(R.id.pay_ali_ll)
    LinearLayout mPayAliLl;
    @BindView(R.id.pay_select_ticket_tv)
    TextView mPaySelectTicketTv;
    @BindView(R.id.pay_select_ticket_ll)
    LinearLayout mPaySelectTicketLl;
    @BindView(R.id.pay_commit_btn)
    TextView mPayCommitBtn;

    /**
     * Amount owed, parsed from the userCenter reply. It stays 0.0 until a reply arrives with a
     * non-empty driverMoney. It is passed unchanged, not reduced by the coupon, to CouponActivity,
     * to pay and to PayPwdActivity2.
     */
    private double payMoney;
    /**
     * Id of the coupon picked in CouponActivity; the empty string stands for no coupon and is what
     * pay sends when none was chosen.
     */
    private String ticketId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which are null before this call, so the default selection
        // below must come after it.
        ButterKnife.bind(this);
        // Lets onRefresh receive PaySuccessEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Balance is the default choice, so one option is already selected if commit is pressed
        // before any option is tapped.
        mPayYueIv.setSelected(true);
        initPayInfo();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_pay2;
    }

    @Override
    public String setTitleText() {
        return "支付";
    }

    /**
     * Runs on the main thread for any posted PaySuccessEvent and closes this screen, whichever
     * payment path produced the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccessEvent event) {
        finish();
    }

    @OnClick({R.id.pay_yue_ll, R.id.pay_wx_ll, R.id.pay_ali_ll, R.id.pay_select_ticket_ll, R.id.pay_commit_btn, R.id.pay_send_tip_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_yue_ll:
                // setView clears all three icons first, so only the tapped option ends up
                // selected.
                setView();
                mPayYueIv.setSelected(true);
                break;
            case R.id.pay_wx_ll:
                setView();
                mPayWxIv.setSelected(true);
                break;
            case R.id.pay_ali_ll:
                setView();
                mPayAliIv.setSelected(true);
                break;
            case R.id.pay_select_ticket_ll:
                // Request code 0x1001 is matched in onActivityResult; the current payMoney and the
                // type "pay" go to CouponActivity.
                startActivityForResult(new Intent(mContext, CouponActivity.class)
                        .putExtra("payMoney", payMoney)
                        .putExtra("type", "pay"), 0x1001);
                break;
            case R.id.pay_commit_btn:
                // The click handling above always leaves exactly one icon selected, so exactly one
                // branch runs; with none selected, commit would do nothing.
                if (mPayYueIv.isSelected()) {
                    initDate();
                } else if (mPayWxIv.isSelected()) {
                    // "3" is sent for WeChat and "2" for Alipay; pay uses the same value to decide
                    // how to parse the reply.
                    pay("3");
                } else if (mPayAliIv.isSelected()) {
                    pay("2");
                }
                break;
            case R.id.pay_send_tip_btn:
                // Opens XieYiActivity with type 5; nothing on this screen depends on the result.
                startActivity(new Intent(mContext, XieYiActivity.class).putExtra("type", 5));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the coupon picker is used; a cancel keeps the previous
        // ticketId and label.
        if (requestCode == 0x1001 && resultCode == RESULT_OK) {
            if (data != null) {
                ticketId = data.getStringExtra("ticketId");
                // Shows the discount with a leading minus, e.g. a ticketMoney of "5" is shown as
                // "-5"; payMoney is not changed here.
                mPaySelectTicketTv.setText("-" + data.getStringExtra("ticketMoney"));
            }
        }
    }

    /**
     * 获取个人中心
     */
    private void initPayInfo() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Long timestamp = System.currentTimeMillis();
        // The signature is computed from the sorted request fields, with the timestamp, key and
        // endpoint name passed to getSign separately. timestamp and sign are then added to the map
        // returned by a second sortMap call, so the signed string never contains them.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "userCenter");
        Map<String, String> infoMap = UtilsPaixu.sortMap(map);
        infoMap.put("timestamp", timestamp + "");
        infoMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/userCenter")
                .params(infoMap)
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
                        Log.e("获取支付信息", "onResponse: " + response);
                        MyCenterActivityBean bean = new Gson().fromJson(response, MyCenterActivityBean.class);
                        // resultCode 0 means success; any other code shows the server's msg as a
                        // toast and leaves payMoney unchanged.
                        if (bean.getResultCode() == 0) {
                            MyCenterActivityBean.DataBean data = bean.getData();
                            // An empty driverMoney leaves payMoney at its previous value (0.0 on
                            // the first load); otherwise it is parsed and shown through the ddf2
                            // format.
                            if (!TextUtils.isEmpty(data.getDriverMoney())) {
                                payMoney = Double.valueOf(data.getDriverMoney());
                                mPayMoneyTv.setText(UtilBox.ddf2.format(payMoney));
                            }
                        } else {
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }

                    }
                });
    }

    /**
     * 支付
     */
    private void pay(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        // orderId comes from the Intent that started this screen; initDate passes the same value
        // on to PayPwdActivity2.
        map.put("orderId", getIntent().getStringExtra("orderId"));
        map.put("type", type);
        map.put("ticketId", ticketId);
        // payMoney is sent in Java's double-to-string form, e.g. 12.5 becomes "12.5" and 10
        // becomes "10.0".
        map.put("payMoney", payMoney + "");
        // On the WeChat and Alipay paths the password field is always sent as an empty string.
        map.put("password", "");
        Log.e("支付入参", "pay: " + map.toString());
        Long timestamp = System.currentTimeMillis();
        // Same signing scheme as initPayInfo, with "payArrears" as the endpoint name.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "payArrears");
        Map<String, String> infoMap = UtilsPaixu.sortMap(map);
        infoMap.put("timestamp", timestamp + "");
        infoMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//homeCenter/payArrears")
                .params(infoMap)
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
                        Log.e("支付", "onResponse: " + response);
                        // type is this method's argument, captured by the callback. "2" means the
                        // reply carries an Alipay order string; any other value is read as WeChat
                        // prepay data.
                        if ("2".equals(type)) {
                            AlipayBean bean = new Gson().fromJson(response, AlipayBean.class);
                            if (bean.getResultCode() == 0) {
                                AlipayUtils alipayUtils = new AlipayUtils(PayActivity2.this);
                                // Hands the server-built order string to AlipayUtils, which is
                                // given this activity; the outcome is not handled in this method.
                                alipayUtils.pay(bean.getData().getOrderinfo());
                            } else {
                                ToastUtils.showToast(mContext, bean.getMsg());
                            }
                        } else {
                            WxPayBean bean = new Gson().fromJson(response, WxPayBean.class);
                            if (bean.getResultCode() == 0) {
                                payWeChat(bean);
                            } else {
                                ToastUtils.showToast(mContext, bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    private void payWeChat(WxPayBean bean) {
        // The app id is taken from the server reply and registered before the request is sent, so
        // registration and request use the same id.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(bean.getData().getOrderinfo().getAppid());
        PayReq request = new PayReq();
        request.appId = bean.getData().getOrderinfo().getAppid();
        request.partnerId = bean.getData().getOrderinfo().getPartnerid();
        request.prepayId = bean.getData().getOrderinfo().getPrepay_id();
        // packageValue is a fixed literal rather than a server field; every other PayReq field is
        // copied from orderinfo unchanged.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getData().getOrderinfo().getNonce_str();
        request.timeStamp = bean.getData().getOrderinfo().getTimestamp();
        request.sign = bean.getData().getOrderinfo().getSign();
        // sendReq only hands the request to the WeChat app. The outcome is not read here, and this
        // screen closes only when a PaySuccessEvent arrives.
        msgApi.sendReq(request);
    }

    /**
     * Clears all three selection icons; each option click calls this before selecting its own
     * icon.
     */
    private void setView() {
        mPayYueIv.setSelected(false);
        mPayWxIv.setSelected(false);
        mPayAliIv.setSelected(false);
    }

    /**
     * 获取个人中心
     */
    private void initDate() {
        // Queries userCenter again at commit time; only isSetPay is used from this reply, to
        // decide whether the balance payment can go on.
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map", map.toString());
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "userCenter");
        Map<String, String> infoMap = UtilsPaixu.sortMap(map);
        infoMap.put("timestamp", timestamp + "");
        infoMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/userCenter")
                .params(infoMap)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(PayActivity2.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("个人中心", response);
                        final MyCenterActivityBean bean = new Gson().fromJson(response, MyCenterActivityBean.class);
                        if (bean.getResultCode() == 0) {
                            // isSetPay is saved to preferences exactly as received, so other
                            // readers of that key see this latest value.
                            SharedPreferenceUtil.SaveData("isSetPay", bean.getData().getIsSetPay());
                            // "1" means a password exists: orderId, payMoney and ticketId are
                            // handed to PayPwdActivity2.
                            if ("1".equals(bean.getData().getIsSetPay())) {
                                startActivity(new Intent(mContext, PayPwdActivity2.class)
                                        .putExtra("orderId", getIntent().getStringExtra("orderId"))
                                        .putExtra("payMoney", payMoney)
                                        .putExtra("ticketId", ticketId));
                            } else {
                                // Any other value, null included, builds a DialogMessage whose
                                // click opens ModifyPswActivity; no payment request is made on
                                // this branch.
                                new DialogMessage(mContext, "您还未设置支付密码", new DialogMessage.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(PayActivity2.this, ModifyPswActivity.class));
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep a reference to, and
        // keep delivering to, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
