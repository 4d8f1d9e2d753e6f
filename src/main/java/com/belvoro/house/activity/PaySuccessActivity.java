/*
 * Shows the payment success screen by giving BaseActivity the activity_pay_success layout and the
 * title 支付成功.
 */
package com.belvoro.house.activity;

import com.belvoro.house.R;

/**
 * 支付成功页面
 */

public class PaySuccessActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.activity_pay_success;
    }

    @Override
    public String setTitleText() {
        return "支付成功";
    }
}
