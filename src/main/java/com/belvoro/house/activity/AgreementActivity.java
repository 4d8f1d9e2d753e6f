/*
 * Shows the intent extra "xieyititle" both as the title bar text and as the page body;
 * setTitleText is called once by BaseActivity and again here.
 */
package com.belvoro.house.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belvoro.house.R;

/**
 * 协议：以 xieyititle 为标题
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView agreementTv = (TextView) findViewById(R.id.agreement_tv);
        agreementTv.setText(setTitleText());
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_agreement;
    }

    @Override
    public String setTitleText() {
        // String.valueOf never returns null here, so the title bar is always shown. A missing
        // extra shows the text "null".
        return String.valueOf(getIntent().getCharSequenceExtra("xieyititle"));
    }
}
