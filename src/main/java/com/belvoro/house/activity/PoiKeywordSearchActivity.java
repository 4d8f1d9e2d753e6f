/*
 * Lets the user type an address and returns it to the calling activity as a result once it is
 * non-blank.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvoro.house.R;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;

/**
 * 搜索地址：输入的地址以 xzdz 返回
 */
public class PoiKeywordSearchActivity extends BaseActivity {
    private EditText et_poisousuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup relies on the base class having set the content view during super.onCreate.
        et_poisousuo = (EditText) findViewById(R.id.et_poisousuo);
        findViewById(R.id.tv_poiqueding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dizhi = et_poisousuo.getText().toString().trim();
                // Trimming first means an input of only spaces is rejected with the toast, and the
                // screen stays open.
                if (TextUtils.isEmpty(dizhi)) {
                    ToastUtils.showToast(mContext, "请输入地址");
                    return;
                }
                UtilBox.hintKeyboard(PoiKeywordSearchActivity.this);
                // The caller receives RESULT_OK with the trimmed text.
                setResult(RESULT_OK, new Intent().putExtra("xzdz", dizhi));
                finish();
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_poi_keyword_search;
    }

    @Override
    public String setTitleText() {
        return "搜索地址";
    }
}
