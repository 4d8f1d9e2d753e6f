/*
 * Lets a user top up a balance by choosing WeChat or Alipay and entering an amount; the amount
 * field is restricted by MoneyInputFilter. Two rows set the isweixin flag. The submit handler
 * posts a signed form to the recharge endpoint. The reply is parsed as AlipayBean or WxPayBean
 * according to that flag, and on result code 0 the order info goes to AlipayUtils or to the WeChat
 * SDK through payWeChat. The activity also finishes itself when a "closeRechargeActivity"
 * MessageEventBean arrives on the default EventBus, so it registers in onCreate and unregisters in
 * onDestroy.
 */
package com.belvoro.house.activity.center;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.belvoro.house.alipay.AlipayUtils;
import com.belvoro.house.bean.AlipayBean;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.bean.WxPayBean;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.MoneyInputFilter;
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

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.btn_one)
    LinearLayout mBtnOne;
    @BindView(R.id.btn_two)
    LinearLayout mBtnTwo;
    @BindView(R.id.btn_comit)
    TextView mBtnComit;
    @BindView(R.id.activity_recharge)
    LinearLayout mActivityRecharge;

    /**
     * Selected payment channel, true for WeChat, until btn_two is tapped. It is read when the
     * request's type parameter is built and read again when the reply arrives, which decides the
     * bean the reply is parsed into.
     */
    boolean isweixin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first, because mEtMoney stays null until ButterKnife fills it and
        // the filter is set on it next.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; reFash is the subscriber this registration
        // enables.
        EventBus.getDefault().register(this);
        InputFilter[] filters = {new MoneyInputFilter()};
        mEtMoney.setFilters(filters);

    }

    /**
     * Delivered on the main thread so finish() runs on the UI thread. Any other event type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFash(MessageEventBean messageEvent) {
        if ("closeRechargeActivity".equals(messageEvent.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_recharge;
    }

    @Override
    public String setTitleText() {
        return "充值";
    }





    @OnClick({R.id.btn_one, R.id.btn_two, R.id.btn_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_one:
                isweixin = true;
                // The chosen row gets the icon_xzk background and the other row's background is
                // cleared, so only one row looks selected.
                mBtnOne.setBackground(getResources().getDrawable(R.mipmap.icon_xzk));
                mBtnTwo.setBackground(null);
                break;
            case R.id.btn_two:
                isweixin = false;
                mBtnOne.setBackground(null);
                mBtnTwo.setBackground(getResources().getDrawable(R.mipmap.icon_xzk));
                break;
            case R.id.btn_comit:
                // Empty or whitespace-only input stops here with a toast, before any number
                // parsing.
                if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入充值金额");
                    return;
                }
                // The parsed number is used only for this check. For example, "0.00" parses to 0.0
                // and is rejected, but for valid input the trimmed text, not the number, is what
                // gets sent.
                if (Double.valueOf(mEtMoney.getText().toString().trim()) == 0) {
                    ToastUtils.showToast(mContext, "充值金额不能为0");
                    return;
                }
                Map<String, String> mMapCommit = new HashMap<>();
                mMapCommit.put("money", mEtMoney.getText().toString().trim());
                mMapCommit.put("type", isweixin ? "2" : "1");// 1支付宝 2微信
                mMapCommit.put("userId", SharedPreferenceUtil.getStringData("userId"));
                Logger.s("map", mMapCommit.toString());
                // One timestamp feeds both the signature and the "timestamp" parameter, so the two
                // values always match.
                Long time = System.currentTimeMillis();
                // The signature covers only money, type and userId, flattened from the sorted map
                // by UtilsPaixu, before timestamp and sign are added.
                String paixu = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mMapCommit));
                String mark = UtilsSign.getSign(time, paixu, UtilsSign.getKey(), "recharge");

                // The posted params are the sorted map of the three fields plus timestamp and
                // sign.
                Map<String, String> mMap = UtilsPaixu.sortMap(mMapCommit);
                mMap.put("timestamp", time + "");
                mMap.put("sign", mark);
                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//userManager/recharge").params(mMap).build().execute(
                        new StringCallback() {

                            @Override
                            public void onError(Request request, Exception e) {
                                // On a request failure, UtilBox.TER gets the context and the
                                // shared dialog is dismissed.
                                UtilBox.TER(mContext);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Logger.s("充值", response);
                                // The reply is decoded using the value isweixin holds when the
                                // callback runs.
                                if (!isweixin) {
                                    AlipayBean alipayBean = new Gson().fromJson(response, AlipayBean.class);
                                    // Result code 0 starts the Alipay payment with the returned
                                    // orderinfo. Any other code shows the server's msg.
                                    if (alipayBean.getResultCode() == 0) {
                                        new AlipayUtils(RechargeActivity.this).pay(alipayBean.getData().getOrderinfo());
                                    } else {
                                        ToastUtils.showToast(mContext, alipayBean.getMsg());
                                    }
                                } else {
                                    WxPayBean weChatBean = new Gson().fromJson(response, WxPayBean.class);
                                    // Same rule as the Alipay branch: only code 0 goes on to
                                    // payWeChat.
                                    if (weChatBean.getResultCode() == 0) {
                                        payWeChat(weChatBean);
                                    } else {
                                        ToastUtils.showToast(mContext, weChatBean.getMsg());
                                    }
                                }
                            }
                        });
                break;
        }
    }

    private void payWeChat(WxPayBean wxPayBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // The app id from the server's orderinfo is registered with the WeChat API before the
        // request is sent.
        api.registerApp(wxPayBean.getData().getOrderinfo().getAppid());
        PayReq payReq = new PayReq();
        payReq.appId = wxPayBean.getData().getOrderinfo().getAppid();
        payReq.partnerId = wxPayBean.getData().getOrderinfo().getPartnerid();
        payReq.prepayId = wxPayBean.getData().getOrderinfo().getPrepay_id();
        // packageValue is the fixed "Sign=WXPay" literal. Every other PayReq field, the sign
        // included, is copied from the server's orderinfo, so nothing is signed on the client.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wxPayBean.getData().getOrderinfo().getNonce_str();
        payReq.timeStamp = wxPayBean.getData().getOrderinfo().getTimestamp();
        payReq.sign = wxPayBean.getData().getOrderinfo().getSign();
        api.sendReq(payReq);
    }
}
