/*
 * Shows one hotel order for confirmation and starts its payment by wallet balance, WeChat or
 * Alipay. onCreate fills the header from intent extras and selects balance as the method. It then
 * sends two signed POSTs: one to the user-center endpoint, whose reply is only logged, and one
 * that loads the order number, guest, date and total into the views. The selected flags of the
 * three option icons hold the chosen method, and the pay button reads them to either check for a
 * payment password or ask the server for a payment order. A PaySuccessEvent arriving between
 * onCreate and onDestroy closes the screen.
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

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.activity.center.ModifyPswActivity;
import com.belvoro.house.alipay.AlipayUtils;
import com.belvoro.house.bean.Alipay2Bean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.bean.PaySuccessEvent;
import com.belvoro.house.bean.QRDDBean;
import com.belvoro.house.bean.WxPay2Bean;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.ddjine)
    TextView mPayMoneyTv;
    @BindView(R.id.imgyue)
    ImageView mPayYueIv;
    @BindView(R.id.yue)
    LinearLayout mPayYueLl;
    @BindView(R.id.imgweixin)
    ImageView mPayWxIv;
    @BindView(R.id.weixin)
    LinearLayout mPayWxLl;
    @BindView(R.id.imgzhifubao)
    ImageView mPayAliIv;
    @BindView(R.id.zhifubao)
    LinearLayout mPayAliLl;
    @BindView(R.id.quzhifu)
    TextView mPayCommitBtn;
    /**
     * Replaced only by onActivityResult, and only when that result carries data; until then it
     * stays empty.
     */
    private String ticketId = "";
    @BindView(R.id.jdddname)
    TextView jdname;
    @BindView(R.id.jdddimg)
    ImageView img;
    @BindView(R.id.jdddfx)
    TextView fx;
    @BindView(R.id.jdddh)
    TextView ddh;
    @BindView(R.id.jdddrzr)
    TextView rzr;
    @BindView(R.id.jdddrq)
    TextView rq;

    @Override
    public int setBaseView() {
        return R.layout.activity_confirmorder;
    }

    @Override
    public String setTitleText() {
        return "确认订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the annotated fields below, and it also connects the
        // clicks to onViewClicked.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onRefresh only receives events while this
        // registration lasts.
        EventBus.getDefault().register(this);
        // The "img", "name" and "fx" extras are shown exactly as passed in.
        Glide.with(this).load(getIntent().getStringExtra("img")).into(img);
        jdname.setText(getIntent().getStringExtra("name"));
        fx.setText(getIntent().getStringExtra("fx"));
        // Balance is the default method, so exactly one option is selected before any click.
        mPayYueIv.setSelected(true);
        // getPayInfo opens the loading dialog and initData opens none of its own; both of their
        // callbacks call dismissDialog.
        getPayInfo();
        initData();
    }

    /**
     * Requests the details of the order named by the jdydddId extra (0 if absent) from
     * adminNotarizeOrder. On resultCode 0 the list goes to initView; other codes are dropped
     * without a message, and network failures go to UtilBox.TER.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("jdydddId", getIntent().getIntExtra("jdydddId", 0) + "");
        // One clock read feeds both the signature and the timestamp parameter, so the two values
        // always match.
        Long timestamp = System.currentTimeMillis();
        // The signature covers the sorted business parameters rendered as one string, the key and
        // the method name. timestamp and sign are added only afterwards, so neither is part of the
        // signed string.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "adminNotarizeOrder");
        Map<String, String> params = UtilsPaixu.sortMap(map);
        params.put("timestamp", timestamp + "");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminNotarizeOrder")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ConfirmOrderActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        QRDDBean bean = JSON.parseObject(response, QRDDBean.class);
                        if (bean.getResultCode() == 0) {

                            initView(bean.getData().getAdminNotarizeOrder());


                        }
                    }
                });
    }

    /**
     * Reads only the first record, so the list needs at least one entry. The order number goes
     * through string concatenation, so any value type is shown, and a null or empty guest name
     * shows a placeholder.
     */
    private void initView(List<QRDDBean.QRDDData.QRDDList> list) {
        ddh.setText(list.get(0).getJdyddd_ddbh() + "");
        if (list.get(0).getJdydddGuestName() == null || list.get(0).getJdydddGuestName().equals("")) {
            rzr.setText("暂无");
        } else {
            rzr.setText(list.get(0).getJdydddGuestName());
        }
        rq.setText(list.get(0).getJdyddd_rlrq());
        // The total is shown behind a currency sign exactly as the server sent it, with no
        // formatting.
        mPayMoneyTv.setText("￥" + list.get(0).getJdydddZonge());


    }

    /**
     * Runs on the main thread for each PaySuccessEvent posted while this activity is registered,
     * and closes it whichever payment path was used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccessEvent event) {
        finish();
    }

    /**
     * Each option row clears all three icons through setView before selecting its own, which keeps
     * a single choice. The pay button checks that choice in the order balance, WeChat, Alipay.
     */
    @OnClick({R.id.zhifubao, R.id.weixin, R.id.yue, R.id.quzhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yue:
                setView();
                mPayYueIv.setSelected(true);
                break;
            case R.id.weixin:
                setView();
                mPayWxIv.setSelected(true);
                break;
            case R.id.zhifubao:
                setView();
                mPayAliIv.setSelected(true);
                break;
            case R.id.quzhifu:
                // Balance first checks the payment-password state in initDate; WeChat sends type
                // "3" and Alipay type "2" to pay.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 0x1001 with non-null data replaces ticketId;
        // anything else leaves it unchanged.
        if (requestCode == 0x1001 && resultCode == RESULT_OK && data != null) {
            ticketId = data.getStringExtra("ticketId");
        }
    }

    /**
     * Posts the stored userId to userCenter, signed the same way as in initData. The reply is only
     * logged and the dialog closed; nothing is read from it.
     */
    private void getPayInfo() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "userCenter");
        Map<String, String> params = UtilsPaixu.sortMap(map);
        params.put("timestamp", timestamp + "");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/userCenter")
                .params(params)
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
     * Asks pay2 to create a payment of the given type for this order. For type "2" the reply is
     * parsed as Alipay2Bean and its adminHotelOrderManagerinfo goes to AlipayUtils; any other type
     * is parsed as WxPay2Bean and goes to payWeChat. A nonzero resultCode shows the server's msg
     * as a toast.
     */
    private void pay(final String type) {
        HashMap<String, String> map = new HashMap<>();
        // Here userId is read with getIntData and sent as text, while the other requests read it
        // with getStringData.
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map.put("jdydddId", getIntent().getIntExtra("jdydddId", 0) + "");
        map.put("type", type);
        map.put("password", "");
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "pay2");
        Map<String, String> params = UtilsPaixu.sortMap(map);
        params.put("timestamp", timestamp + "");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/homeCenter/pay2")
                .params(params)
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
                        if ("2".equals(type)) {
                            Alipay2Bean alipay2Bean = new Gson().fromJson(response, Alipay2Bean.class);
                            if (alipay2Bean.getResultCode() == 0) {
                                new AlipayUtils(ConfirmOrderActivity.this).pay(alipay2Bean.getData().getAdminHotelOrderManagerinfo());
                            } else {
                                ToastUtils.showToast(mContext, alipay2Bean.getMsg());
                            }
                        } else {
                            // Only this branch checks for an empty body; an empty reply shows a
                            // server-error toast and is not parsed.
                            if (response.equals("")) {
                                ToastUtils.showToast(ConfirmOrderActivity.this, "服务器异常");
                                return;
                            }
                            WxPay2Bean wxPay2Bean = new Gson().fromJson(response, WxPay2Bean.class);
                            if (wxPay2Bean.getResultCode() == 0) {
                                payWeChat(wxPay2Bean);
                            } else {
                                ToastUtils.showToast(mContext, wxPay2Bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Builds a WeChat PayReq entirely from the fields the server returned, apart from the fixed
     * package value, and sends it. The payment outcome is not handled in this method.
     */
    private void payWeChat(WxPay2Bean wxPay2Bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // The app id is registered with the API before the request that carries the same id is
        // sent.
        api.registerApp(wxPay2Bean.getData().getAdminHotelOrderManagerinfo().getAppid());
        PayReq req = new PayReq();
        req.appId = wxPay2Bean.getData().getAdminHotelOrderManagerinfo().getAppid();
        req.partnerId = wxPay2Bean.getData().getAdminHotelOrderManagerinfo().getPartnerid();// 商户号
        req.prepayId = wxPay2Bean.getData().getAdminHotelOrderManagerinfo().getPrepay_id();// 预支付交易会话ID
        req.packageValue = "Sign=WXPay";// 扩展字段,这里固定填写Sign=WXPay
        req.nonceStr = wxPay2Bean.getData().getAdminHotelOrderManagerinfo().getNonce_str();// 随机字符串
        req.timeStamp = wxPay2Bean.getData().getAdminHotelOrderManagerinfo().getTimestamp();// 时间戳
        req.sign = wxPay2Bean.getData().getAdminHotelOrderManagerinfo().getSign();// 签名
        api.sendReq(req);
    }

    /**
     * Clears all three selection flags; every caller then selects exactly one.
     */
    private void setView() {
        mPayYueIv.setSelected(false);
        mPayWxIv.setSelected(false);
        mPayAliIv.setSelected(false);
    }

    /**
     * Fetches the user center to read isSetPay and caches it under that key. If the value is "1",
     * it opens PayPwdActivity3 with the order id; any other value shows a prompt whose click opens
     * ModifyPswActivity.
     */
    private void initDate() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> hashMap=new HashMap<>();
        hashMap.put("userId",SharedPreferenceUtil.getStringData("userId"));

        Logger.s("map", hashMap.toString());
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(hashMap)), UtilsSign.getKey(),"userCenter");
        Map<String, String> params = UtilsPaixu.sortMap(hashMap);
        params.put("timestamp", timestamp + "");
        params.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/userCenter")
                .params(params)
                .tag(ConfirmOrderActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ConfirmOrderActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("个人中心",response);
                        MyCenterActivityBean myCenterActivityBean = new Gson().fromJson(response, MyCenterActivityBean.class);
                        if(myCenterActivityBean.getResultCode() == 0){
                            // Cached before the branch, so other screens can read the latest
                            // isSetPay even when no password is set.
                            SharedPreferenceUtil.SaveData("isSetPay", myCenterActivityBean.getData().getIsSetPay());
                            if ("1".equals(myCenterActivityBean.getData().getIsSetPay())) {
                                startActivity(new Intent(mContext, PayPwdActivity3.class)
                                        .putExtra("jdydddId", getIntent().getIntExtra("jdydddId", 0)));
                            } else {
                                // The dialog instance is not kept; only its click listener leads
                                // on to setting a password.
                                new DialogMessage(mContext, "您还未设置支付密码", new DialogMessage.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(ConfirmOrderActivity.this, ModifyPswActivity.class));
                                    }
                                });
                            }
                        }else {
                            ToastUtils.showToast(mContext, myCenterActivityBean.getMsg());
                        }


                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no further PaySuccessEvent reaches this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
