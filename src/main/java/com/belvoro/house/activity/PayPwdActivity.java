/*
 * Collects a payment password and submits a signed payment for an order, with an optional coupon
 * ticket. The confirm action calls moretextListener, which checks the field and then calls pay.
 * pay reads the order, amount and ticket from the launching Intent, signs the sorted parameters
 * with a timestamp and posts them. A reply with result code 0 broadcasts PaySuccessEvent, opens
 * the house detail screen for the same order and closes this one. Any other reply only shows the
 * server message.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.bean.PaySuccessEvent;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayPwdActivity extends BaseActivity {
    @BindView(R.id.pay_pwd_et)
    EditText mPayPwdEt;

    @Override
    public int setBaseView() {
        return R.layout.activity_pay_pwd;
    }

    @Override
    public String setTitleText() {
        return "支付密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so that pay_pwd_et can be found in the view hierarchy;
        // ButterKnife throws if that required view is absent.
        ButterKnife.bind(this);
        setMoreText("确定");
    }

    @Override
    public void moretextListener() {
        super.moretextListener();
        // The text is trimmed first, so a password of only spaces counts as empty; pay sends the
        // same trimmed text.
        if (TextUtils.isEmpty(mPayPwdEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入支付密码");
        } else {
            UtilBox.hintKeyboard(this);
            // The keyboard is hidden before the request starts, and nothing here stops a second
            // tap from sending a second request.
            pay();
        }
    }

    private void pay() {
        String ticketId = getIntent().getStringExtra("ticketId");
        HashMap<String, String> map = new HashMap<>();
        // A missing or empty ticketId extra is sent as an empty string, so the key is always
        // present in the signed parameters.
        map.put("ticketId", TextUtils.isEmpty(ticketId) ? "" : ticketId);
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        //订单ID
        map.put("orderId", getIntent().getStringExtra("orderId"));
        //支付方式
        map.put("type", "1");
        //支付金额
        map.put("payMoney", UtilBox.ddf2.format(getIntent().getDoubleExtra("payMoney", 0.00)));
        //支付密码
        map.put("password", mPayPwdEt.getText().toString().trim());
        PostFormBuilder post = OkHttpUtils.post();
        Long ts = System.currentTimeMillis();
        // The string to sign is built from the sorted business parameters only. It includes
        // payMoney as formatted by UtilBox.ddf2, and a missing amount extra becomes 0 before
        // formatting. The timestamp goes to getSign as its own argument along with the "pay" tag.
        String mapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        String sign = UtilsSign.getSign(ts, mapToString, key,"pay");
        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        // timestamp and sign are added after mapToString is built, so neither field is part of the
        // signed string.
        map1.put("timestamp", ts + "");
        map1.put("sign", sign);
        post.url("https://203.0.113.10:8091/doghouse/api//homeCenter/pay")
                .params(map1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a failed request the screen stays open with the password still
                        // entered, so the user can confirm again.
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("支付", "onResponse: "+response );
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtils.showToast(mContext, baseBean.getMsg());
                        // Only result code 0 counts as paid; for any other code the server's msg
                        // toast is the only feedback.
                        if (baseBean.getResultCode() == 0) {
                            EventBus.getDefault().post(new PaySuccessEvent());
                            // orderId, houseId and houseCode are passed through unchanged from the
                            // Intent that opened this screen.
                            startActivity(new Intent(mContext,MyHouseDetailActivity.class)
                            .putExtra("orderId",getIntent().getStringExtra("orderId"))
                            .putExtra("houseId",getIntent().getStringExtra("houseId"))
                            .putExtra("houseCode",getIntent().getStringExtra("houseCode")));
                            finish();
                        }
                    }
                });
    }
}
