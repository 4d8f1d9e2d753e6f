/*
 * A settings menu: four items open the pay-password change, account choice, delivery address, or a
 * logout confirmation. Confirming logout clears the stored userId, starts MainActivity_first,
 * posts "refreshMain" and finishes. The activity also finishes on a "closeSettingActivity"
 * MessageEventBean, so it registers with EventBus in onCreate and unregisters in onDestroy.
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
import com.belvoro.house.activity.DeliveryAddressActivity;
import com.belvoro.house.activity.MainActivity_first;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.popupwindow.Dialog2;
import com.belvoro.house.utils.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_pay_password)
    TextView mBtnPayPassword;
    @BindView(R.id.btn_choice_account)
    TextView mBtnChoiceAccount;
    @BindView(R.id.btn_back)
    TextView mBtnBack;
    @BindView(R.id.activity_setting)
    LinearLayout mActivitySetting;
    private String version;
    private String apkurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; needed for reFash to receive events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFash(MessageEventBean messageEvent) {
        if ("closeSettingActivity".equals(messageEvent.getType())) {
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
        return R.layout.activity_setting;
    }

    @Override
    public String setTitleText() {
        return "设置";
    }







    /**
     * btn_bate has no bound field; only its click is routed here.
     */
    @OnClick({R.id.btn_pay_password, R.id.btn_choice_account, R.id.btn_back,R.id.btn_bate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_password:
                //支付密码
                startActivity(new Intent(this, ModifyPswActivity.class));
                break;
            case R.id.btn_choice_account:
                startActivity(new Intent(this, ChoiceAccountActivity.class));
                break;
            case R.id.btn_back:
                // The logout steps sit in the listener passed to Dialog2 and do not run directly
                // on the tap.
                new Dialog2(this, "确定", "确定退出当前账号？",
                        new Dialog2.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Overwrites the saved userId with an empty string;
                                // RechargeActivity reads this same key into its requests.
                                SharedPreferenceUtil.SaveData("userId","");
                                startActivity(new Intent(SettingActivity.this,MainActivity_first.class));

                                // This posts a plain String rather than a MessageEventBean, so
                                // reFash here does not receive it; only subscribers that take a
                                // String do.
                                EventBus.getDefault().post("refreshMain");
                                // Finishing after starting the main screen removes settings from
                                // the back stack.
                                finish();
                            }
                        });
                break;
            case R.id.btn_bate:
                startActivity(new Intent(this,DeliveryAddressActivity.class));
                break;
        }
    }

}
