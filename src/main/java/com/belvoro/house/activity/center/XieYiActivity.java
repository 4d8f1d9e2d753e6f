/*
 * Displays a text page chosen by the "type" extra, such as an agreement, help text or an about
 * page. onCreate sets the title and agreement label for that type and hides mLlOne when "state" is
 * 1. It then fetches the page body from a signed "tips" request and shows it in the WebView. A
 * tick box starts selected; confirm closes the page only while it is ticked, and tapping the root
 * layout closes it directly.
 */
package com.belvoro.house.activity.center;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.bean.XieYiActivityBean;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class XieYiActivity extends AppCompatActivity {

    @BindView(R.id.web_View)
    WebView mWebView;
    @BindView(R.id.iv_register_chick)
    ImageView mIvRegisterChick;
    @BindView(R.id.tv_register_agreement)
    TextView mTvRegisterAgreement;
    @BindView(R.id.tv_register_confirm)
    TextView mTvRegisterConfirm;
    @BindView(R.id.activity_xie_yi)
    RelativeLayout mActivityXieYi;
    @BindView(R.id.ll_one)
    LinearLayout mLlOne;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;

    /**
     * Taken from the "type" extra, defaulting to 1. It picks both the labels and the content
     * requested from the server.
     */
    private int type;
    /**
     * Taken from the "state" extra, defaulting to 0. A value of 1 hides mLlOne for every type
     * except 7.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);

        ButterKnife.bind(this);
        // Hides the support action bar; the page title is written into mTvTitle from the layout
        // instead.
        getSupportActionBar().hide();
        type = getIntent().getIntExtra("type", 1);
        state = getIntent().getIntExtra("state", 0);
        // Starts ticked, so confirm closes the page at once unless the user unticks the box first.
        mIvRegisterChick.setSelected(true);
        // There is no default branch. A type not listed here, such as 8, keeps the layout's own
        // title and label texts and never hides mLlOne. Its value is still sent to the server by
        // initDate.
        switch (type) {
            case 1:
                mTvTitle.setText("用户服务协议");
                mTvRegisterAgreement.setText("《用户协议》");
                if (state == 1) {
                    mLlOne.setVisibility(View.GONE);
                }
                break;
            case 2:
                mTvTitle.setText("会员说明");
                mTvRegisterAgreement.setText("《会员说明》");
                if (state == 1) {
                    mLlOne.setVisibility(View.GONE);
                }
                break;
            case 3:
                mTvTitle.setText("充值说明");
                mTvRegisterAgreement.setText("《充值说明》");
                if (state == 1) {
                    mLlOne.setVisibility(View.GONE);
                }
                break;
            // Type 4 sets a title but leaves the agreement label as the layout defines it.
            case 4:
                mTvTitle.setText("关于我们");
                if (state == 1) {
                    mLlOne.setVisibility(View.GONE);
                }
                break;
            case 5:
                mTvTitle.setText("宠物移交协议");
                mTvRegisterAgreement.setText("《宠物移交协议》");
                if (state == 1) {
                    mLlOne.setVisibility(View.GONE);
                }
                break;
            case 6:
                mTvTitle.setText("帮助");
                mTvRegisterAgreement.setText("《帮助》");
                if (state == 1) {
                    mLlOne.setVisibility(View.GONE);
                }
                break;
            // Type 7 changes only the title and ignores state, so mLlOne stays visible.
            case 7:
                mTvTitle.setText("预约");
                break;
            case 13:
                mTvTitle.setText("隐私协议");
                mTvRegisterAgreement.setText("《隐私协议》");
                if (state == 1) {
                    mLlOne.setVisibility(View.GONE);
                }
                break;
        }

        // Runs after the switch so the request carries the same type that chose the labels.
        initDate();
    }

    private void initDate() {
        HashMap<String, String> map = new HashMap<>();
        // The type is the only business parameter, sent as a string such as "5".
        map.put("type", type + "");
        Logger.s("map",map.toString());
        Long time = System.currentTimeMillis();
        // Signed the same way as the other requests here: sorted parameters, the time, the key and
        // the "tips" name. timestamp and sign are added after signing.
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "tips");
        Map map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", time + "");
        map1.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//loginRegister/tips")
                .params(map1)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(XieYiActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("协议", response);
                        XieYiActivityBean bean = new Gson().fromJson(response, XieYiActivityBean.class);
                        if (bean.getResultCode() == 0) {
                            // Closes any soft keyboard before the content is shown.
                            UtilBox.hintKeyboard(XieYiActivity.this);
                            // The body text in data.content is handed to UtilBox.showInfo along
                            // with the WebView that displays it.
                            UtilBox.showInfo(mWebView, bean.getData().getContent());
                        } else {
                            ToastUtils.showToast(XieYiActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    // activity_xie_yi2 only consumes the click
    @OnClick({R.id.activity_xie_yi, R.id.tv_register_confirm, R.id.iv_register_chick, R.id.activity_xie_yi2})
    public void onViewClicked(View view) {
        // Every bound clickable view comes here, and the branch is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.iv_register_chick:
                mIvRegisterChick.setSelected(!mIvRegisterChick.isSelected());
                break;
            // Tapping the root layout closes the page without checking the tick box.
            case R.id.activity_xie_yi:
                finish();
                break;
            case R.id.tv_register_confirm:
                // If the box is ticked the page finishes. If the user has unticked it, a toast
                // asks them to accept the agreement and the page stays open.
                if (mIvRegisterChick.isSelected()) {
                    finish();
                } else {
                    ToastUtils.showToast(this, "请阅读并接受该协议");
                }
                break;
        }
    }
}
