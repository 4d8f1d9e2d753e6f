/*
 * Edits the nickname in a single field and returns it to the caller. The current name arrives in
 * the name extra and is shown with the cursor at its end. Confirming through moretextListener
 * rejects an empty entry; otherwise the screen finishes with result code 124 and the new name
 * under nickName.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;

public class MyNickNameActivity extends BaseActivity {


    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.activity_my_nick_name)
    RelativeLayout mActivityMyNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMoreText("确定");
        String nickName = getIntent().getStringExtra("name");
        mEditName.setText(nickName);
        // Needs a non-null name extra, since length() is called on it; MyInformationActivity
        // always sends at least an empty string.
        mEditName.setSelection(nickName.length());
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_my_nick_name;
    }

    @Override
    public String setTitleText() {
        return "昵称";
    }

    @Override
    public void moretextListener() {
        UtilBox.hintKeyboard(this);
        String name = mEditName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "昵称不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("nickName", name);
        // 124 is the result code MyInformationActivity checks for request 123.
        setResult(124, intent);
        finish();
    }

}
