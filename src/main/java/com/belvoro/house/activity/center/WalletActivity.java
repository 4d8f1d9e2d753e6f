/*
 * Shows the user's wallet. The balance and coupon count come in as intent extras and are shown at
 * once. A pull-down refresh posts a signed userCenter request and, on result code 0, replaces both
 * with the server's figures. The money field holds whichever balance was written last, and it is
 * passed on to the withdraw screen. The activity registers with EventBus in onCreate, unregisters
 * in onDestroy, and finishes itself on a "closeWalletActivity" event. Taps on the four wallet
 * entries are routed by view id to the withdraw, coupon, record and recharge screens.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.popupwindow.Dialog;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_yue)
    TextView mTvYue;
    @BindView(R.id.btn_tixian)
    LinearLayout mBtnTixian;
    @BindView(R.id.btn_youhuiquan)
    LinearLayout mBtnYouhuiquan;
    @BindView(R.id.btn_shiyongjilu)
    LinearLayout mBtnShiyongjilu;
    @BindView(R.id.btn_chongzhi)
    TextView mBtnChongzhi;
    @BindView(R.id.activity_wallet)
    LinearLayout mActivityWallet;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.yeshuaxin)
    TwinklingRefreshLayout shuaxin;
    /**
     * Balance in yuan, overwritten from the "money" extra in onCreate (0 when the extra is absent)
     * and later from a successful refresh. The withdraw button sends this value on.
     */
    private double money=1;
    /**
     * Coupon count as text from the intent. If the extra is missing it is null, and the string
     * concatenation below prints it as "null".
     */
    private String coupon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before any of the @BindView fields are touched, or they are still
        // null.
        ButterKnife.bind(this);
        // Lets reFash receive events. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        money = getIntent().getDoubleExtra("money",0);
        coupon = getIntent().getStringExtra("coupon");
        mTvCoupon.setText(coupon+"张");
        mTvYue.setText(UtilBox.ddf2.format(money)+"元");
        shuaxin.setHeaderView(new SinaRefreshView(this));
        shuaxin.setBottomView(new BallPulseView(this));
        shuaxin.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                HashMap<String, String> map = new HashMap<>();
                // The user id is read as an int and sent as text. It is the only business
                // parameter of this request.
                map.put("userId",""+ SharedPreferenceUtil.getIntData("userId"));
                Long timestamp = System.currentTimeMillis();
                // The sign covers only the sorted business parameters. Timestamp and sign are
                // added to a second sorted copy afterwards, so they are sent but are not part of
                // paramsString.
                String paramsString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                String sign = UtilsSign.getSign(timestamp, paramsString, UtilsSign.getKey(), "userCenter");
                Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                stringStringMap.put("timestamp", "" + timestamp);
                stringStringMap.put("sign", sign);
                // The request runs asynchronously, and the callbacks below update the labels when
                // it completes.
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.1:8091/doghouse/api//userManager/userCenter")
                        .params(stringStringMap)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(WalletActivity.this);
                                UtilBox.dismissDialog();

                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                MyCenterActivityBean myCenterActivityBean = JSON.parseObject(response, MyCenterActivityBean.class);
                                // Only result code 0 updates the screen. Any other code leaves the
                                // previous balance and coupon text in place.
                                if (myCenterActivityBean.getResultCode()==0){
                                    mTvCoupon.setText(myCenterActivityBean.getData().getCoupon()+"张");
                                    String account = myCenterActivityBean.getData().getAccount();
                                    // An empty or null account is taken as 0, because
                                    // Double.parseDouble on an empty string would throw
                                    // NumberFormatException.
                                    money = TextUtils.isEmpty(account) ? 0 : Double.parseDouble(account);
                                    // The label shows the server's account string as received, not
                                    // formatted through ddf2 as in onCreate.
                                    mTvYue.setText(myCenterActivityBean.getData().getAccount()+"元");
                                }
                            }
                        });
                // Called right after the request is queued, so the refresh header closes without
                // waiting for the response.
                refreshLayout.finishRefreshing();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFash(MessageEventBean messageEventBean){
        // Only this event type closes the wallet. Any other type is ignored.
        if ("closeWalletActivity".equals(messageEventBean.getType())){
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
        return R.layout.activity_wallet;
    }

    @Override
    public String setTitleText() {
        return "我的钱包";
    }

    @OnClick({R.id.btn_tixian, R.id.btn_youhuiquan, R.id.btn_shiyongjilu, R.id.btn_chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tixian://提现
                // Withdrawal needs the stored "isSetPay" value to be exactly "1". Any other value,
                // including none, takes the dialog path instead.
                if ("1".equals(SharedPreferenceUtil.getStringData("isSetPay"))){
                    startActivity(new Intent(mContext,WithMoneyActivity.class).putExtra("money",money));
                }else {
                    // Confirming the dialog opens ModifyPswActivity, where the payment password
                    // can be set.
                    Dialog dialog = new Dialog(mContext, "确定", "您还未设置支付密码，去设置", new Dialog.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext,ModifyPswActivity.class));
                        }
                    });
                }
                break;
            case R.id.btn_youhuiquan://优惠券

                startActivity(new Intent(mContext,CouponActivity.class));
                break;
            case R.id.btn_shiyongjilu://使用记录
                startActivity(new Intent(mContext,MoneyDetailsActivity.class));
                break;
            case R.id.btn_chongzhi://充值
                // Recharge opens with no extras, unlike withdrawal, which receives the balance.
                Intent intent = new Intent(mContext,RechargeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
