/*
 * Runs a withdrawal screen. It shows the available balance passed in the "money" extra and checks
 * the entered amount, account and name. It then asks for a password through a keyboard dialog and
 * posts a signed request. The dialog callback calls withMoney, whose network callback reports the
 * server's message. On success it also broadcasts two EventBus messages and closes the screen.
 */
package com.belvoro.house.activity.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.bean.WithMoneyActivityBean;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.belvoro.house.view.flowlayout.keyboard.KeyboardDialog;
import com.belvoro.house.view.flowlayout.keyboard.KeyboardView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithMoneyActivity extends BaseActivity {

    @BindView(R.id.with_money_can_money_tv)
    TextView mWithMoneyCanMoneyTv;
    @BindView(R.id.with_money_et)
    EditText mWithMoneyEt;
    @BindView(R.id.with_money_account_et)
    EditText mWithMoneyAccountEt;
    @BindView(R.id.with_money_username_et)
    EditText mWithMoneyUsernameEt;
    @BindView(R.id.with_money_commit_btn)
    TextView mWithMoneyCommitBtn;

    @Override
    public int setBaseView() {
        return R.layout.activity_with_money;
    }

    @Override
    public String setTitleText() {
        return "提现";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        UtilBox.setPricePoint(mWithMoneyEt);
        // getDoubleExtra falls back to 0 when the extra is absent, so the label then shows a
        // formatted zero and any positive amount is rejected by the check in onViewClicked.
        mWithMoneyCanMoneyTv.setText(UtilBox.ddf2.format(getIntent().getDoubleExtra("money", 0)));
    }

    @OnClick({R.id.with_money_commit_btn})
    public void onViewClicked() {
        // The checks run in a fixed order and only the first failure is toasted: empty amount,
        // amount over the limit, empty account, then empty name. The dialog opens only when all
        // four pass.
        if (TextUtils.isEmpty(mWithMoneyEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入提现金额");
        } else if (Double.valueOf(mWithMoneyEt.getText().toString().trim()) > (getIntent().getDoubleExtra("money", 0))) {
            ToastUtils.showToast(mContext, "提现金额应不能大于可提现金额");
        } else if (TextUtils.isEmpty(mWithMoneyAccountEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入您的账号");
        } else if (TextUtils.isEmpty(mWithMoneyUsernameEt.getText().toString().trim())) {
            ToastUtils.showToast(mContext, "请输入您的姓名");
        } else {
            // A new dialog is built on each click that passes the checks. It is stored in the
            // field so the listener callbacks, which run later, can dismiss it.
            keyboardDialog = new KeyboardDialog(this, KeyboardView.getInstance(mContext, new KeyboardView.OnPayListener() {
                @Override
                public void onSurePay(String password) {
                    // The dialog is closed before the request is sent, so a failed request leaves
                    // no dialog open and the user must tap commit again.
                    keyboardDialog.dismiss();
                    withMoney(password);
                }

                @Override
                public void onCancelPay() {
                    keyboardDialog.dismiss();
                }
            }).getView());
            keyboardDialog.show();
        }
    }

    /**
     * Stays null until the first click that passes every check. It is read only inside the
     * keyboard callbacks, which can run only after it is assigned.
     */
    private KeyboardDialog keyboardDialog;

    private void withMoney(String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("money", mWithMoneyEt.getText().toString().trim());
        map.put("pass", password);
        // The user id comes from shared preferences, not from this screen.
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("name", mWithMoneyUsernameEt.getText().toString().trim());
        map.put("account", mWithMoneyAccountEt.getText().toString().trim());
        // The time is read once because the same value feeds the signature and the timestamp
        // parameter. Two separate reads could give different values.
        Long time = System.currentTimeMillis();
        // The signature covers the sorted five form fields plus the time, the key and the
        // "withMoney" name. timestamp and sign are added to map1 afterwards, so they are sent but
        // not signed.
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "withMoney");
        Map map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", time + "");
        map1.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/withMoney")
                .params(map1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the activity is handed to UtilBox.TER and the
                        // exception is logged. Nothing is retried.
                        UtilBox.TER(WithMoneyActivity.this);
                        Log.e("提现", "onResponse: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("提现", response);
                        WithMoneyActivityBean bean = new Gson().fromJson(response, WithMoneyActivityBean.class);
                        // A resultCode of 0 means success. Both events are posted before finish(),
                        // and the server message is toasted whatever the code.
                        if (bean.getResultCode() == 0) {
                            EventBus.getDefault().post(new MessageEventBean("closeWalletActivity"));//关闭上个界面
                            EventBus.getDefault().post(new MessageEventBean("updateMyCenterActivity"));
                            finish();
                        }
                        ToastUtils.showToast(mContext, bean.getMsg());
                    }
                });
    }

}
