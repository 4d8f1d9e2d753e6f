/*
 * Customer-service screen on BaseActivity, which gets its layout id and title through the
 * setBaseView and setTitleText overrides. ButterKnife binds the two buttons after super.onCreate.
 * Feedback opens QuestionBackActivity only when UtilBox.isLogin returns true, while contacting
 * support opens ContactServerActivity with no login check.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvoro.house.R;
import com.belvoro.house.utils.UtilBox;

/**
 * 客服页面
 */
public class ServerActivity extends BaseActivity {
    @BindView(R.id.server_question_back_btn)
    TextView mServerQuestionBackBtn;
    @BindView(R.id.server_contact_btn)
    TextView mServerContactBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_server;
    }

    @Override
    public String setTitleText() {
        return "客服";
    }

    /**
     * One handler for both bound buttons, chosen by view id.
     */
    @OnClick({R.id.server_question_back_btn, R.id.server_contact_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.server_question_back_btn:
                // 问题反馈
                if (UtilBox.isLogin(this)) {
                    // mContext is inherited from BaseActivity and serves as the Intent's context.
                    Intent intent = new Intent(mContext, QuestionBackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.server_contact_btn:
                Intent intent = new Intent(mContext, ContactServerActivity.class);
                startActivity(intent);
                break;
        }
    }
}
