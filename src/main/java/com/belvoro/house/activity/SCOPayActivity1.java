/*
 * Runs an order payment screen where the user picks one of three options (mPayYueIv, mPayWxIv or
 * mPayAliIv), may pick a coupon, and then commits. Every server call builds a signed form: the
 * parameters are sorted and serialized, then signed with a timestamp, a key and the endpoint name,
 * and the timestamp and sign are appended before posting. The mPayYueIv option first asks
 * userCenter whether a payment password is set, then routes to PayPwdActivity1 or to
 * ModifyPswActivity. The other two options request order data from pay1 and hand it to the Alipay
 * helper or to the WeChat SDK. A PaySuccessEvent on the EventBus closes the screen.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.belvoro.house.alipay.AlipayUtils;
import com.belvoro.house.bean.Alipay1Bean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.bean.PaySuccessEvent;
import com.belvoro.house.bean.WxPay1Bean;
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
 * The three option icons act as one radio group. onCreate selects one, and each option click
 * clears all three through setView before selecting its own, so exactly one is selected when
 * commit is pressed.
 */
public class SCOPayActivity1 extends BaseActivity{
    @BindView(R.id.pay_label_tv1)
    TextView mPayLabelTv1;
    @BindView(R.id.pay_money_tv)
    TextView mPayMoneyTv;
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
     * Holds the coupon id from CouponActivity's result. It stays an empty string until a coupon is
     * picked.
     */
    private String ticketId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come after super.onCreate so the content view exists. The binding throws if
        // any required id is missing from the layout.
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy. Without it, onRefresh would
        // never receive PaySuccessEvent.
        EventBus.getDefault().register(this);
        // Concatenating the double gives its default text form: 12.5 shows as "12.5", and a
        // missing extra shows "0.0".
        mPayMoneyTv.setText(getIntent().getDoubleExtra("paymoney",0) + "");
        // Starts with the mPayYueIv option selected, so the commit button always has a branch to
        // take.
        mPayYueIv.setSelected(true);

        getPayInfo();

    }

    /**
     * Runs on the main thread, so calling finish() here is allowed. It is the only place this
     * screen reacts to a completed payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccessEvent event) {
        finish();
    }
    /**
     * Handles all five bound click targets. The three option rows change only the selection; the
     * ticket row and the commit button start other flows.
     */
    @OnClick({R.id.pay_yue_ll, R.id.pay_wx_ll, R.id.pay_ali_ll, R.id.pay_select_ticket_ll, R.id.pay_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_yue_ll:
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
                // Request code 0x1001 must match the check in onActivityResult. CouponActivity
                // receives the order amount and the type "pay".
                startActivityForResult(new Intent(mContext, CouponActivity.class)
                        .putExtra("payMoney", getIntent().getDoubleExtra("payMoney", 0))
                        .putExtra("type", "pay"), 0x1001);
                break;
            case R.id.pay_commit_btn:
                // Dispatch reads the icons' selected state. pay passes the same strings, "3" and
                // "2", on to the server, and its response parser branches on them.
                if (mPayYueIv.isSelected()){
                    //余额支付
                    initDate();
                }else if (mPayWxIv.isSelected()){
                    //微信支付
                    pay("3");
                }else if (mPayAliIv.isSelected()){
                    //支付宝支付
                    pay("2");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions guard the update. A cancelled or unrelated result, or a null
        // Intent, leaves both ticketId and the label unchanged.
        if (requestCode == 0x1001 && resultCode == RESULT_OK && data != null) {

            ticketId = data.getStringExtra("ticketId");
            // Shows the coupon amount as a deduction: a ticketMoney of "5" displays as "-5".
            mPaySelectTicketTv.setText("-" + data.getStringExtra("ticketMoney"));
        }
    }

    /**
     * Posts the signed userCenter request with userId as its only business parameter and logs the
     * reply. Both the error path and the success path dismiss the loading dialog shown at the
     * start, so it never stays up after a reply.
     */
    private void getPayInfo() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));

        long currentTimeStamp = System.currentTimeMillis();
        // The signature covers only the sorted business parameters. timestamp and sign are added
        // afterwards, so they are not part of keyEntity.
        String keyEntity = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String urlString = "userCenter";
        String sign = UtilsSign.getSign(currentTimeStamp, keyEntity, key, urlString);

        //排序
        Map<String, String> list = UtilsPaixu.sortMap(map);

        // The same currentTimeStamp goes into both the sign and the form, so both must come from
        // this one clock read.
        list.put("timestamp", currentTimeStamp + "");
        list.put("sign", sign);
        OkHttpUtils.post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/userCenter")
                .params(list)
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
                    }
                });
    }
    /**
     * type chooses both the server-side method and how the response is parsed. "2" is read as
     * Alipay1Bean, and any other value as WxPay1Bean.
     */
    private void pay(final String type) {
        HashMap map = new HashMap();
        map.put("userId", SharedPreferenceUtil.getIntData("userId")+"");
        map.put("shoopddId",getIntent().getIntExtra("shoopddId",0)+"");
        map.put("type",type+"");
        map.put("password","");

        long currentTimeStamp = System.currentTimeMillis();
        String keyEntity = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String urlString = "pay1";
        // urlString names the endpoint for the signature and matches the pay1 path posted below.
        String sign = UtilsSign.getSign(currentTimeStamp,keyEntity,key,urlString);

        //排序
        Map<String, String> list = UtilsPaixu.sortMap(map);

        list.put("timestamp", currentTimeStamp + "");
        list.put("sign",sign);
        OkHttpUtils.post()
                .url("https://203.0.113.1:8091/doghouse/api/homeCenter/pay1")
                .params(list).build()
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
                        if ("2".equals(type)){
                            //支付宝支付
                            Alipay1Bean alipay1Bean = new Gson().fromJson(response,Alipay1Bean.class);
                            // A resultCode of 0 means success. Any other value shows the server's
                            // message as a toast and starts no payment.
                            if (alipay1Bean.getResultCode() == 0){
                                // Hands the server's order info to AlipayUtils, with this activity
                                // as host.
                                new AlipayUtils(SCOPayActivity1.this).pay(alipay1Bean.getData().getAdminOrderManagerinfo());
                            }else{
                                ToastUtils.showToast(mContext,alipay1Bean.getMsg());
                            }

                        }else{
                            //微信
                            WxPay1Bean wx = new Gson().fromJson(response,WxPay1Bean.class);
                            if (wx.getResultCode() == 0){
                                payWeChat(wx);
                            }else{
                                ToastUtils.showToast(mContext,wx.getMsg());
                            }
                        }
                    }

                });
    }
    /**
     * Builds a WeChat PayReq entirely from the server's order info and sends it to the WeChat app.
     * The outcome reaches this screen only through PaySuccessEvent.
     */
    private void payWeChat(WxPay1Bean mInfo) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        // The API is created without an app id, then registered with the id from the server before
        // sendReq is called.
        iwxapi.registerApp(mInfo.getData().getAdminOrderManagerinfo().getAppid());//微信appid

        PayReq request = new PayReq();

        request.appId = mInfo.getData().getAdminOrderManagerinfo().getAppid();//微信开放平台审核通过的应用APPID

        request.partnerId = mInfo.getData().getAdminOrderManagerinfo().getPartnerid();//微信支付分配的商户号

        request.prepayId = mInfo.getData().getAdminOrderManagerinfo().getPrepay_id();//预支付交易会话ID

        request.packageValue = "Sign=WXPay";// 固定值

        request.nonceStr = mInfo.getData().getAdminOrderManagerinfo().getNonce_str();//随机字符串

        request.timeStamp = mInfo.getData().getAdminOrderManagerinfo().getTimestamp();//时间戳

        request.sign = mInfo.getData().getAdminOrderManagerinfo().getSign();//签名

        iwxapi.sendReq(request);
    }

    /**
     * Clears all three option icons. Every caller selects one right after, which keeps a single
     * choice.
     */
    private void setView() {
        mPayYueIv.setSelected(false);
        mPayWxIv.setSelected(false);
        mPayAliIv.setSelected(false);
    }

    /**
     * Checks that a payment password exists before paying with the mPayYueIv option. The
     * userCenter reply's isSetPay value is cached in preferences. A value of "1" opens
     * PayPwdActivity1 with the order's shoopddId (0 if the extra is missing); any other value
     * builds a prompt whose click opens ModifyPswActivity.
     */
    private void initDate() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map", map.toString());

        long currentTimeStamp = System.currentTimeMillis();
        String keyEntity = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String urlString = "userCenter";
        String sign = UtilsSign.getSign(currentTimeStamp, keyEntity, key, urlString);

        //排序
        Map<String, String> list = UtilsPaixu.sortMap(map);

        list.put("timestamp", currentTimeStamp + "");
        list.put("sign", sign);
        OkHttpUtils.post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/userCenter")
                .params(list)
                .tag(this)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(SCOPayActivity1.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("个人中心", response);
                        MyCenterActivityBean myCenterActivityBean = new Gson().fromJson(response, MyCenterActivityBean.class);
                        // A non-zero resultCode only toasts the server message and neither caches
                        // isSetPay nor navigates.
                        if (myCenterActivityBean.getResultCode() == 0) {
                            SharedPreferenceUtil.SaveData("isSetPay", myCenterActivityBean.getData().getIsSetPay());
                            if ("1".equals(myCenterActivityBean.getData().getIsSetPay())) {
                                startActivity(new Intent(mContext, PayPwdActivity1.class).putExtra("shoopddId",getIntent().getIntExtra("shoopddId",0)));
                            } else {
                                new DialogMessage(mContext, "您还未设置支付密码", new DialogMessage.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(SCOPayActivity1.this, ModifyPswActivity.class));
                                    }
                                });
                            }

                        } else {
                            ToastUtils.showToast(mContext, myCenterActivityBean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setBaseView() {
        // The layout resource handed to BaseActivity through this override. Every id bound by the
        // binding class must exist in it.
        return R.layout.activity_pay;
    }

    @Override
    public String setTitleText() {
        return "支付";
    }

}
