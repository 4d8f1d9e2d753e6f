/*
 * Lets the user enter a house code and checks it with the server. Confirm sends the stored user id
 * and the code, signed with a timestamp, to the house detail endpoint. On result code 0 it returns
 * the code and a type flag to the calling activity through setResult and finishes. Close finishes
 * without a result, and the layout id is supplied through setBaseView.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.HouseDetailBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class InputCodeActivity extends BaseActivity {

    @BindView(R.id.input_code_close_btn)
    ImageView mInputCodeCloseBtn;
    @BindView(R.id.input_code_sure_btn)
    TextView mInputCodeSureBtn;
    @BindView(R.id.input_code_et)
    EditText mInputCodeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.input_code_close_btn, R.id.input_code_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_code_close_btn:
                finish();
                break;
            case R.id.input_code_sure_btn:
                // Blank or whitespace-only input shows a toast and sends no request.
                if (TextUtils.isEmpty(mInputCodeEt.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入犬屋号码");
                    return;
                }
                UtilBox.showDialog(mContext, "加载中");
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("userId", SharedPreferenceUtil.getStringData("userId"));
                map1.put("sn", mInputCodeEt.getText().toString().trim());
                Long aLong = System.currentTimeMillis();
                // The sign covers only the sorted userId and sn, because timestamp and sign are
                // added to the sent map afterwards.
                String s = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map1));
                String sign = UtilsSign.getSign(aLong, s, UtilsSign.getKey(), "houseDetail");
                // sortMap is called again to get the map actually sent; timestamp and sign are
                // then added to it.
                Map<String, String> stringStringMap = UtilsPaixu.sortMap(map1);
                stringStringMap.put("timestamp", aLong + "");
                stringStringMap.put("sign", sign);
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api//homeCenter/houseDetail")
                        .params(stringStringMap)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // Network failure: an error is shown through UtilBox and the
                                // loading dialog is closed, while the screen stays open.
                                UtilBox.TER(mContext);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("狗窝详情1", "onResponse: " + response);
                                HouseDetailBean bean = JSON.parseObject(response, HouseDetailBean.class);
                                if (bean.getResultCode() == 0) {
                                    UtilBox.hintKeyboard(InputCodeActivity.this);
                                    HouseDetailBean.DataBean data = bean.getData();
                                    Intent intent = new Intent();
                                    // type is "1" when either getIsYuyue or getIsUse returns "1",
                                    // otherwise "2"; "0" and "1" give "1", null and "0" give "2".
                                    if ("1".equals(data.getIsYuyue()) || "1".equals(data.getIsUse())) {
                                        intent.putExtra("type", "1");
                                    } else {
                                        intent.putExtra("type", "2");
                                    }
                                    // The code is read from the field again when the response
                                    // arrives, so any edit made during the request is what gets
                                    // returned.
                                    intent.putExtra("houseCode", mInputCodeEt.getText().toString().trim());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    // Nonzero result code: the server's message is toasted and the
                                    // screen stays open for another try.
                                    ToastUtils.showToast(mContext, bean.getMsg());
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_input_code;
    }

    @Override
    public String setTitleText() {
        // This screen sets no title text.
        return null;
    }
}
