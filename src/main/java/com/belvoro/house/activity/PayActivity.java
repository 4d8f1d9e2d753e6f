/*
 * Runs the payment screen for one order whose id, house id, house code and amount arrive as intent
 * extras. On creation it registers with EventBus, shows the amount, preselects the balance option,
 * fires a user-center request and a coupon-list request that may auto-pick a coupon into the
 * shared ticketId field. The commit button dispatches on whichever option icon is selected:
 * balance re-fetches the user center and then opens PayPwdActivity or a set-password prompt, while
 * WeChat and Alipay post a pay request and hand the returned order info to the matching SDK. A
 * PaySuccessEvent posted elsewhere closes the screen.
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

/**
 * Payment option state lives only in the selected flag of the three option icons; setView plus one
 * setSelected call keeps exactly one of them selected after each option click.
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.pay_money_tv)
    TextView mPayMoneyTv;
    @BindView(R.id.pay_label_tv1)
    TextView mPayLabelTv1;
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
    @BindView(R.id.pay_ali_iv)
    ImageView mPayAliIv;
    @BindView(R.id.pay_ali_ll)
    LinearLayout mPayAliLl;
    @BindView(R.id.pay_commit_btn)
    TextView mPayCommitBtn;

    @Override
    public String setTitleText() {
        return "支付";
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_pay;
    }
    /**
     * Coupon id sent with payment or forwarded to the password screen; empty until the auto-pick
     * in initData or a coupon-screen result fills it, and the later of the two wins.
     */
    private String ticketId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onRefresh can run only while this
        // activity is alive.
        EventBus.getDefault().register(this);
        mPayMoneyTv.setText(UtilBox.ddf2.format(getIntent().getDoubleExtra("payMoney", 0.0)));
        // Balance is the default, so the commit button has a selected option even if the user
        // never taps one.
        mPayYueIv.setSelected(true);
        getPayInfo();
        // Both requests are asynchronous; their callbacks may run in either order, and the coupon
        // callback may overwrite ticketId only until the user picks one.
        initData();
    }
    /**
     * Any PaySuccessEvent finishes this screen; type 1 also opens the house detail first, reusing
     * this activity's order, house and house-code extras.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccessEvent eb) {
        // 更新界面
        if (eb.getType()==1){
            startActivity(new Intent(mContext,MyHouseDetailActivity.class).putExtra("orderId",getIntent().getStringExtra("orderId")).
                    putExtra("houseId",getIntent().getStringExtra("houseId")).putExtra("houseCode",getIntent().getStringExtra("houseCode")));
        }
        finish();
    }
    /**
     * Commit checks balance, then WeChat, then Alipay; the type strings "3" and "2" passed to pay
     * decide both the request and how its response is parsed.
     */
    @OnClick({R.id.pay_commit_btn, R.id.pay_ali_ll, R.id.pay_wx_ll, R.id.pay_yue_ll, R.id.pay_select_ticket_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_commit_btn:
                if (mPayYueIv.isSelected()) {
                    initDate();
                } else if (mPayWxIv.isSelected()) {//微信
                    pay("3");
                } else if (mPayAliIv.isSelected()) {//支付宝
                    pay("2");
                }
                break;
            case R.id.pay_wx_ll:
                setView();
                mPayWxIv.setSelected(true);
                break;
            case R.id.pay_ali_ll:
                setView();
                mPayAliIv.setSelected(true);
                break;
            case R.id.pay_yue_ll:
                setView();
                mPayYueIv.setSelected(true);
                break;
            case R.id.pay_select_ticket_ll:
                // 4097 is the request code that onActivityResult matches; the amount goes along so
                // the coupon screen can judge which coupons apply.
                startActivityForResult(new Intent(mContext, CouponActivity.class).putExtra("payMoney", getIntent().getDoubleExtra("payMoney", 0.0)).putExtra("type", "pay"),
                        4097);
                break;
        }
    }

    /**
     * Fetches up to 1500 of the user's coupons on page 1 and auto-selects one, without a loading
     * dialog.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("rows", "1500");
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Long timestamp = System.currentTimeMillis();
        // The sign covers the sorted business parameters, the timestamp, the key and the method
        // name "myTicketList", which must match the endpoint being called.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myTicketList");
        Map<String, String> params = UtilsPaixu.sortMap(map);
        // timestamp and sign are added only after signing, so they are not part of the signed
        // string; reordering these steps would change the signature.
        params.put("timestamp", timestamp + "");
        params.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//userManager/myTicketList").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("我的账户", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Logger.s("优惠券", response);
                YouHuiQuan youHuiQuan = new Gson().fromJson(response, YouHuiQuan.class);
                // Any resultCode other than 0 leaves ticketId and the coupon label unchanged.
                if (youHuiQuan.getResultCode() == 0) {
                    // pick the first usable coupon whose threshold is below the payment amount
                    for (YouHuiQuan.DataBeanX.DataBean bean : youHuiQuan.getData().getData()
                    ) {
                        if ("1".equals(bean.getState())) {
                            // Threshold must be strictly below the amount: with payMoney 100.0, a
                            // state "1" coupon with rulerMoney "80" and discount "10" is chosen
                            // and shown as "-" plus 10 formatted by UtilBox.ddf2, while rulerMoney
                            // "100" is skipped. A non-numeric rulerMoney makes Double.valueOf
                            // throw NumberFormatException.
                            if (Double.valueOf(bean.getRulerMoney()) < getIntent().getDoubleExtra("payMoney", 0.0)){
                                ticketId=bean.getTicketId();
                                mPaySelectTicketTv.setText("-" + UtilBox.ddf2.format(Double.valueOf(bean.getDiscount())));
                                // Returning stops at the first match in server order, not the
                                // largest discount.
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or a null intent keep the previous coupon; a result without a ticketId
        // extra sets ticketId to null.
        if (requestCode == 4097 && resultCode == RESULT_OK) {
            if (data != null) {
                ticketId = data.getStringExtra("ticketId");
                // The coupon screen's ticketMoney is shown as given, without the ddf2 formatting
                // used for the auto-picked coupon.
                mPaySelectTicketTv.setText("-" + data.getStringExtra("ticketMoney"));
            }
        }
    }

    /**
     * Signed like the other requests with method name "userCenter"; the loading dialog it shows is
     * dismissed on both success and error, and the response is only logged.
     */
    private void getPayInfo() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "userCenter");
        Map<String, String> params1 = UtilsPaixu.sortMap(params);
        params1.put("timestamp", timestamp + "");
        params1.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//userManager/userCenter").params(params1).build().execute(new StringCallback() {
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
     * Sends the third-party payment request; type "2" is parsed as an Alipay response and any
     * other type as a WeChat one.
     */
    private void pay(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("orderId", getIntent().getStringExtra("orderId"));
        map.put("type", type);
        // Double concatenation gives the Java text form, so 100 is sent as "100.0"; the intent
        // amount is sent as is, with the coupon passed separately as ticketId.
        map.put("payMoney", getIntent().getDoubleExtra("payMoney", 0.0) + "");
        map.put("password", "");
        map.put("ticketId", ticketId);
        Long timestamp = System.currentTimeMillis();
        // Signed with method name "pay"; an empty ticketId is still part of the signed parameters.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "pay");
        Map<String, String> params1 = UtilsPaixu.sortMap(map);
        params1.put("timestamp", timestamp + "");
        params1.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/pay").params(params1).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("支付", "onResponse: " + response);
                if ("2".equals(type)) {
                    AlipayBean ali = new Gson().fromJson(response, AlipayBean.class);
                    if (ali.getResultCode() == 0) {
                        // Only the orderinfo string is passed on; AlipayUtils takes over from here
                        // with this activity as context.
                        new AlipayUtils(PayActivity.this).pay(ali.getData().getOrderinfo());
                    } else {
                        ToastUtils.showToast(mContext, ali.getMsg());
                    }
                } else {
                    WxPayBean wxpay = new Gson().fromJson(response, WxPayBean.class);
                    if (wxpay.getResultCode() == 0) {
                        // Non-zero resultCode shows the server message instead and leaves the
                        // screen open.
                        payWeChat(wxpay);
                    } else {
                        ToastUtils.showToast(mContext, wxpay.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Builds a PayReq from the server-signed order info; every field except packageValue comes
     * from the response, so the server signature must cover exactly these values.
     */
    private void payWeChat(WxPayBean wxPayBean) {
        //微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // The app id from the response is registered before sending, since the API is created with
        // a null app id.
        api.registerApp(wxPayBean.getData().getOrderinfo().getAppid());
        PayReq request = new PayReq();
        request.appId = wxPayBean.getData().getOrderinfo().getAppid();
        request.partnerId = wxPayBean.getData().getOrderinfo().getPartnerid();
        request.prepayId = wxPayBean.getData().getOrderinfo().getPrepay_id();
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getData().getOrderinfo().getNonce_str();
        request.timeStamp = wxPayBean.getData().getOrderinfo().getTimestamp();
        request.sign = wxPayBean.getData().getOrderinfo().getSign();
        api.sendReq(request);
    }

    /**
     * Clears all three icons so the caller can select exactly one.
     */
    private void setView() {
        mPayYueIv.setSelected(false);
        mPayWxIv.setSelected(false);
        mPayAliIv.setSelected(false);
    }
    /**
     * Balance path: re-reads the user center to learn whether a payment password exists before
     * moving on.
     */
    private void initDate() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map", params.toString());
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "userCenter");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);
        // Tagged with this activity, unlike the other requests, so it can be addressed by that
        // tag.
        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//userManager/userCenter").params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(PayActivity.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("个人中心", response);
                MyCenterActivityBean myCenterActivityBean = new Gson().fromJson(response, MyCenterActivityBean.class);
                if (myCenterActivityBean.getResultCode() == 0) {
                    // isSetPay is cached in preferences before branching, so other screens see the
                    // latest value even when the prompt is shown.
                    SharedPreferenceUtil.SaveData("isSetPay", myCenterActivityBean.getData().getIsSetPay());
                    // "1" means a password is set; the password screen receives the order extras
                    // plus the current ticketId, so a coupon chosen after this point is not
                    // included.
                    if ("1".equals(myCenterActivityBean.getData().getIsSetPay())) {
                        //已设置支付密码
                        startActivity(new Intent(mContext, PayPwdActivity.class).putExtra("orderId",getIntent().getStringExtra("orderId")).
                                putExtra("houseId",getIntent().getStringExtra("houseId")).putExtra("houseCode",getIntent().getStringExtra("houseCode"))
    .                                   putExtra("payMoney", getIntent().getDoubleExtra("payMoney", 0.0)).putExtra("ticketId", ticketId));
                    } else {
                        //未设置支付密码
                        new DialogMessage(mContext, "您还未设置支付密码", new DialogMessage.setOnDialogClickListener() {
                            @Override
                            public void onClick(View tv) {
                                // Opens the password screen without finishing this one, so the
                                // user can return and commit again.
                                startActivity(new Intent(PayActivity.this, ModifyPswActivity.class));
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
        // Without unregistering, EventBus would keep a reference to the destroyed activity and
        // could still call onRefresh on it.
        EventBus.getDefault().unregister(this);
    }
}
