/*
 * A menu of notes. Five items each open XieYiActivity, and they differ only in the "type" extra:
 * btn_xieyi 1, btn_xieyi2 5, btn_VIP 2, btn_Pay 3, btn_aboutus 4. Every item passes a "state" of
 * 1. There is no other state or lifecycle handling.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;

public class UserNotesActivity extends BaseActivity {

    @BindView(R.id.btn_xieyi)
    TextView mBtnXieyi;
    @BindView(R.id.btn_VIP)
    TextView mBtnVIP;
    @BindView(R.id.btn_Pay)
    TextView mBtnPay;
    @BindView(R.id.btn_aboutus)
    TextView mBtnAboutus;
    @BindView(R.id.activity_user_notes)
    LinearLayout mActivityUserNotes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any bound field is used; it fills the fields and click handling.
        ButterKnife.bind(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_user_notes;
    }

    @Override
    public String setTitleText() {
        return "用户须知";
    }



    /**
     * btn_xieyi2 has no bound field; only its click is routed here.
     */
    @OnClick({R.id.btn_xieyi, R.id.btn_xieyi2,R.id.btn_VIP, R.id.btn_Pay, R.id.btn_aboutus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_xieyi:
                // Only the type extra changes between branches; state is 1 in every case.
                startActivity(new Intent(this, XieYiActivity.class).putExtra("type", 1).putExtra("state", 1));
                break;
            case R.id.btn_xieyi2:
                startActivity(new Intent(this, XieYiActivity.class).putExtra("type", 5).putExtra("state", 1));
                break;
            case R.id.btn_VIP:
                startActivity(new Intent(this, XieYiActivity.class).putExtra("type", 2).putExtra("state", 1));
                break;
            case R.id.btn_Pay:
                startActivity(new Intent(this, XieYiActivity.class).putExtra("type", 3).putExtra("state", 1));
                break;

            case R.id.btn_aboutus:
                //   关于我们
                startActivity(new Intent(this, XieYiActivity.class).putExtra("type", 4).putExtra("state", 1));
                break;



        }
    }
}
