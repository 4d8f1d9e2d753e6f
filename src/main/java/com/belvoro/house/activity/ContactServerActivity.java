/*
 * Shows the support phone number stored under serverPhone in shared preferences and dials it when
 * tapped. Each tap reads the preference again, so a changed value is used on the next tap.
 */
package com.belvoro.house.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.house.R;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;

public class ContactServerActivity extends BaseActivity {

    @BindView(R.id.server_contact_btn)
    TextView mServerContactBtn;

    @Override
    public int setBaseView() {
        return R.layout.activity_contact_server;
    }

    @Override
    public String setTitleText() {
        return "联系客服";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Binding must come before this use of mServerContactBtn.
        mServerContactBtn.setText(SharedPreferenceUtil.getStringData("serverPhone"));
    }

    @OnClick(R.id.server_contact_btn)
    public void onViewClicked() {
        UtilBox.callPhone(mContext, SharedPreferenceUtil.getStringData("serverPhone"));
    }
}
