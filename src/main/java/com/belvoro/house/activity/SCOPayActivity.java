/*
 * Shows the payment screen for an order, using the amount passed in the launching Intent, and lets
 * the user pick a coupon and one of balance, WeChat Pay or Alipay. On create it registers with
 * EventBus, shows the amount, preselects balance and sends two signed POSTs: a user-center lookup
 * and a coupon list request that may auto-pick a coupon. Every request is built the same way: the
 * params are sorted and serialized, signed with a timestamp, a key and a method name, then
 * timestamp and sign are added to the posted map. On commit, balance goes through a user-center
 * check that opens PayPwdActivity or a dialog, while WeChat and Alipay call pay with type "3" or
 * "2" and hand the server's order info to that SDK. The fields ticketId and ticketPicked are
 * shared between the coupon sources and both pay paths, and a PaySuccessEvent closes the screen.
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
import com.belvoro.house.bean.AlipayBean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.bean.PaySuccessEvent;
import com.belvoro.house.bean.WxPayBean;
import com.belvoro.house.bean.YouHuiQuan;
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

public class SCOPayActivity extends BaseActivity {
    @BindView(R.id.pay_money_tv)
    TextView mPayMoneyTv;
    @BindView(R.id.pay_select_ticket_tv)
    TextView mPaySelectTicketTv;
    @BindView(R.id.pay_select_ticket_ll)
    LinearLayout mPaySelectTicketLl;
    @BindView(R.id.pay_yue_iv)
    ImageView mPayYueIv;
    @BindView(R.id.pay_yue_ll)
    LinearLayout mPayYueLl;
    @BindView(R.id.pay_wx_iv)
    ImageView mPayWxIv;
    @BindView(R.id.pay_wx_ll)
    LinearLayout mPayWxLl;
    @BindView(R.id.pay_label_tv1)
    TextView mPayLabelTv1;
    @BindView(R.id.pay_ali_iv)
    ImageView mPayAliIv;
    @BindView(R.id.pay_ali_ll)
    LinearLayout mPayAliLl;
    @BindView(R.id.pay_commit_btn)
    TextView mPayCommitBtn;

    /**
     * Starts empty and stays so when no coupon is auto-picked or chosen; pay and the balance path
     * send it in whatever state it has.
     */
    private String ticketId = "";
    /**
     * Set only in onActivityResult, so a coupon list response that arrives after the user picked a
     * coupon does not overwrite that choice.
     */
    private boolean ticketPicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onRefresh only fires while the
        // activity exists.
        EventBus.getDefault().register(this);

        // A missing payMoney extra falls back to 0; every later read of the amount uses the same
        // default.
        mPayMoneyTv.setText(UtilBox.ddf2.format(getIntent().getDoubleExtra("payMoney", 0)));
        // Balance starts selected, and setView always clears all three before one is set, so
        // exactly one method is selected at commit.
        mPayYueIv.setSelected(true);
        getPayInfo();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccessEvent event) {
        // Any PaySuccessEvent closes this screen; only type 1 first opens the house detail with
        // the order and house ids this screen was given.
        if (event.getType() == 1) {
            startActivity(new Intent(mContext, MyHouseDetailActivity.class)
                    .putExtra("orderId", getIntent().getStringExtra("orderId"))
                    .putExtra("houseId", getIntent().getStringExtra("houseId"))
                    .putExtra("houseCode", getIntent().getStringExtra("houseCode")));
        }
        finish();
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", "1");
        // Asks for up to 1500 rows on page 1 so the whole list arrives in one response.
        params.put("rows", "1500");
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));

        Long timestamp = System.currentTimeMillis();
        // sortMap is called twice: once for the string that is signed and once for the map that is
        // posted, so timestamp and sign are added after signing and are not part of the signed
        // string.
        String paramsStr = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
        String sign = UtilsSign.getSign(timestamp, paramsStr, UtilsSign.getKey(), "myTicketList");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(params);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/myTicketList")
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("我的账户", "onResponse: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("优惠券", response);
                        YouHuiQuan youHuiQuan = new Gson().fromJson(response, YouHuiQuan.class);
                        // Auto-picks the first coupon in server order with state "1" whose
                        // rulerMoney is strictly below the amount; with payMoney 100, a coupon
                        // with rulerMoney 100 is skipped and a later one with 50 is taken. If none
                        // matches, ticketId and the label are left unchanged.
                        if (youHuiQuan.getResultCode() == 0 && !ticketPicked) {
                            for (YouHuiQuan.DataBeanX.DataBean item : youHuiQuan.getData().getData()) {
                                //可用的优惠券
                                if ("1".equals(item.getState()) && (Double.valueOf(item.getRulerMoney()) < getIntent().getDoubleExtra("payMoney", 0))) {
                                    ticketId = item.getTicketId();
                                    // The discount is formatted with the same formatter as the
                                    // amount and shown with a leading minus sign.
                                    mPaySelectTicketTv.setText("-" + UtilBox.ddf2.format(Double.valueOf(item.getDiscount())));
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Same request code as the coupon branch of onViewClicked.
            case 0x1001:
                if (resultCode == RESULT_OK && data != null) {
                    ticketPicked = true;
                    ticketId = data.getStringExtra("ticketId");
                    // ticketMoney is shown as the coupon screen returned it, without the
                    // formatting used by the auto-pick.
                    mPaySelectTicketTv.setText("-" + data.getStringExtra("ticketMoney"));
                }
                break;
        }
    }

    private void getPayInfo() {
        // The loading dialog opened here is dismissed in both callbacks.
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));

        Long timestamp = System.currentTimeMillis();
        String paramsStr = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
        String sign = UtilsSign.getSign(timestamp, paramsStr, UtilsSign.getKey(), "userCenter");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(params);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/userCenter")
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The user-center response is only logged here; the balance path sends its
                        // own request in initDate.
                        UtilBox.dismissDialog();
                        Log.e("获取支付信息", "onResponse: " + response);
                    }
                });
    }

    //支付
    private void pay(final String type) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("orderId", getIntent().getStringExtra("orderId"));
        params.put("type", type);
        // The double is turned into text by concatenation, so 100 is sent as "100.0".
        params.put("payMoney", getIntent().getDoubleExtra("payMoney", 0) + "");
        params.put("password", "");
        params.put("ticketId", ticketId);

        Long timestamp = System.currentTimeMillis();
        String paramsStr = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
        String sign = UtilsSign.getSign(timestamp, paramsStr, UtilsSign.getKey(), "pay");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(params);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/pay")
                .params(stringStringMap)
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
                        // Only "2" is parsed as Alipay; any other type is parsed as a WeChat
                        // response.
                        if ("2".equals(type)) {
                            AlipayBean alipayBean = new Gson().fromJson(response, AlipayBean.class);
                            if (alipayBean.getResultCode() == 0) {
                                AlipayUtils alipay = new AlipayUtils(SCOPayActivity.this);
                                alipay.pay(alipayBean.getData().getOrderinfo());
                            } else {
                                ToastUtils.showToast(mContext, alipayBean.getMsg());
                            }
                        } else {
                            WxPayBean wxPayBean = new Gson().fromJson(response, WxPayBean.class);
                            if (wxPayBean.getResultCode() == 0) {
                                payWeChat(wxPayBean);
                            } else {
                                ToastUtils.showToast(mContext, wxPayBean.getMsg());
                            }
                        }
                    }
                });
    }

    private void payWeChat(WxPayBean bean) {
        // The API object is created without an app id and then registered with the appid the
        // server returned.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(bean.getData().getOrderinfo().getAppid());
        PayReq request = new PayReq();
        request.appId = bean.getData().getOrderinfo().getAppid();
        request.partnerId = bean.getData().getOrderinfo().getPartnerid();
        request.prepayId = bean.getData().getOrderinfo().getPrepay_id();
        // The WeChat SDK expects this fixed package value for app payments; the other fields are
        // copied from the server's order info.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getData().getOrderinfo().getNonce_str();
        request.timeStamp = bean.getData().getOrderinfo().getTimestamp();
        request.sign = bean.getData().getOrderinfo().getSign();
        // sendReq only hands the request to WeChat; nothing more happens in this method.
        msgApi.sendReq(request);
    }

    @OnClick({R.id.pay_select_ticket_ll, R.id.pay_yue_ll, R.id.pay_wx_ll, R.id.pay_ali_ll, R.id.pay_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_select_ticket_ll:
                // The coupon screen gets the amount and type "pay"; its result arrives in
                // onActivityResult under 0x1001.
                startActivityForResult(new Intent(mContext, CouponActivity.class)
                        .putExtra("payMoney", getIntent().getDoubleExtra("payMoney", 0))
                        .putExtra("type", "pay"), 0x1001);
                break;
            case R.id.pay_yue_ll:
                // Clearing all three first keeps the three payment options mutually exclusive.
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
            case R.id.pay_commit_btn:
                // Checked in the order balance, WeChat, Alipay; a single selection means only one
                // branch runs.
                if (mPayYueIv.isSelected()) {
                    initDate();
                } else if (mPayWxIv.isSelected()) {
                    pay("3");
                } else if (mPayAliIv.isSelected()) {
                    pay("2");
                }
                break;
        }
    }

    private void setView() {
        mPayYueIv.setSelected(false);
        mPayWxIv.setSelected(false);
        mPayAliIv.setSelected(false);
    }

    /**
     * Balance path: fetches the user center to learn whether a payment password exists before
     * opening the password screen.
     */
    private void initDate() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map", params.toString());

        Long timestamp = System.currentTimeMillis();
        String paramsStr = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
        String sign = UtilsSign.getSign(timestamp, paramsStr, UtilsSign.getKey(), "userCenter");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(params);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/userCenter")
                .params(stringStringMap)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(SCOPayActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("个人中心", response);
                        MyCenterActivityBean myCenterActivityBean = new Gson().fromJson(response, MyCenterActivityBean.class);

                        if (myCenterActivityBean.getResultCode() == 0) {
                            // isSetPay is cached in preferences before branching, whatever its
                            // value.
                            SharedPreferenceUtil.SaveData("isSetPay", myCenterActivityBean.getData().getIsSetPay());

                            // "1" opens PayPwdActivity with the order, house ids, amount and the
                            // current ticketId; any other value shows a dialog whose click opens
                            // ModifyPswActivity.
                            if ("1".equals(myCenterActivityBean.getData().getIsSetPay())) {
                                startActivity(new Intent(mContext, PayPwdActivity.class)
                                        .putExtra("orderId", getIntent().getStringExtra("orderId"))
                                        .putExtra("houseId", getIntent().getStringExtra("houseId"))
                                        .putExtra("houseCode", getIntent().getStringExtra("houseCode"))
                                        .putExtra("payMoney", getIntent().getDoubleExtra("payMoney", 0))
                                        .putExtra("ticketId", ticketId));
                            } else {
                                new DialogMessage(mContext, "您还未设置支付密码", new DialogMessage.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(SCOPayActivity.this, ModifyPswActivity.class));
                                    }
                                });

                            }
                        } else {
                            // A non-zero resultCode only shows the server message, and nothing is
                            // opened.
                            ToastUtils.showToast(mContext, myCenterActivityBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_pay;
    }

    @Override
    public String setTitleText() {
        return "支付";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
