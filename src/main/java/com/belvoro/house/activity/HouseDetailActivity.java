/*
 * Shows one house's status in a window that fills the screen and sits at the bottom, and lets the
 * user act on it: reserve it, join or leave a notify-on-release queue, navigate to it, or view its
 * picture. The data comes either from JSON passed in the intent (setData) or from the houseDetail
 * endpoint (initData). Both paths fill the same fields, which the click handlers and later
 * requests read. Reserving runs a chain of signed POSTs: isyuyue, then userCenter, then an
 * agreement dialog, then userstate, then AppointmentActivity. Queue actions go through isyuyue,
 * userCenter and lineUp, and every successful lineUp reloads the details. A Handler counts the
 * remaining time down once a second, and a PaySuccessEvent closes the screen.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.activity.center.MyInformationActivity;
import com.belvoro.house.activity.center.WangZaiManagementActivity;
import com.belvoro.house.activity.center.XieYiActivity;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.bean.HouseDetailBean;
import com.belvoro.house.bean.IsYuyueBean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.bean.PaySuccessEvent;
import com.belvoro.house.bean.UserStateBean;
import com.belvoro.house.popupwindow.Dialog2;
import com.belvoro.house.popupwindow.Dialog3;
import com.belvoro.house.popupwindow.Dialog4;
import com.belvoro.house.popupwindow.DialogMessage;
import com.belvoro.house.popupwindow.DialogMessageRed;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.ToastUtils2;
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
 * 狗窝详情
 */

public class HouseDetailActivity extends Activity {

    @BindView(R.id.house_detail_close_btn)
    ImageView mHouseDetailCloseBtn;
    @BindView(R.id.house_detail_status_iv)
    ImageView mHouseDetailStatusIv;
    @BindView(R.id.house_detail_title_tv)
    TextView mHouseDetailTitleTv;
    @BindView(R.id.house_detail_line_up_num)
    TextView mHouseDetailLineUpNum;
    @BindView(R.id.house_detail_line_up_time)
    TextView mHouseDetailLineUpTime;
    @BindView(R.id.house_detail_line_up_ll)
    LinearLayout mHouseDetailLineUpLl;
    @BindView(R.id.house_detail_disinfection_tv)
    TextView mHouseDetailDisinfectionTv;
    @BindView(R.id.house_detail_fix_tv)
    TextView mHouseDetailFixTv;
    @BindView(R.id.house_detail_temperature_tv)
    TextView mHouseDetailTemperatureTv;
    @BindView(R.id.house_detail_commit_btn)
    TextView mHouseDetailCommitBtn;
    @BindView(R.id.house_detail_location_btn)
    TextView mHouseDetailLocationBtn;
    @BindView(R.id.house_detail_pic_btn)
    TextView mHouseDetailPicBtn;
    /**
     * Latest detail payload. It stays null until a load succeeds, and the commit button ignores
     * taps while it is null.
     */
    private HouseDetailBean.DataBean mData;
    private Context mContext;

    /**
     * Picture value from the payload, forwarded unchanged to HousePicActivity as the "pic" extra.
     */
    private String pic = "";
    /**
     * House address from the payload, used as the name of the navigation end point.
     */
    private String address = "";
    /**
     * House coordinates, parsed from the payload's lat and lng strings and used as the navigation
     * destination.
     */
    private double houseLat;
    private double houseLng;
    /**
     * Milliseconds left on the countdown, computed as the payload's leaveTime plus 15 minutes
     * minus the current time. Example: leaveTime 10:00:00 with the clock at 10:05:00 gives 15 - 5
     * = 10 minutes, which is 600000 ms.
     */
    private long mLeaveTime;
    /**
     * True when the payload's isFix flag is anything but 1, meaning the house is under repair.
     * Only the reservation path checks it, in getPersonInfo.
     */
    private boolean isFix;
    /**
     * True when isDisinfection is anything but 1, meaning disinfection is still running. Like
     * isFix, it blocks only reservations.
     */
    private boolean isDisinfection;
    /**
     * Countdown ticker driven by message 1. It is created with the Looper of the thread that
     * builds the activity, so handleMessage touches the views on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With under one second left, the ticker stops rescheduling itself and reloads the
            // details. Whether ticking resumes after that reload depends on the fresh remaining
            // time.
            if (mLeaveTime < 1000) {
                //调用重新加载接口
                initData();
                return;
            } else {
                // The second is subtracted before formatting, so the label shows the time left
                // after this tick.
                mLeaveTime = mLeaveTime - 1000;
            }
            // Seconds are dropped. Example: 90061000 ms is 90061 s, which is 1 day (86400 s), 1
            // hour (3600 s), 1 minute (60 s) and 1 leftover second, shown as 剩余1天1时1分.
            long day = mLeaveTime / 1000 / 60 / 60 / 24;
            long hour = (mLeaveTime / 1000 / 60 / 60) % 24;
            long minute = (mLeaveTime / 1000 / 60) % 60;
            mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + minute + "分");
            // The ticker re-arms itself every second. Only removeMessages(1) in initData's
            // response or the clearing in onDestroy stops it.
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };
    /**
     * House id resolved from the last payload. Requests fall back to it when the intent carries no
     * houseId, for example when the screen was opened by houseCode.
     */
    private String houseId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        ButterKnife.bind(this);
        mContext = this;
        EventBus.getDefault().register(this);
        // The window fills the screen and is anchored to the bottom, so the layout appears as a
        // bottom sheet over the previous screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // With neither a houseId nor a houseCode extra, the screen renders from the houseInfo JSON
        // extra without a network call. Otherwise it shows a loading dialog, which initData's
        // callbacks dismiss, and fetches the details.
        if (TextUtils.isEmpty(getIntent().getStringExtra("houseId")) && TextUtils.isEmpty(getIntent().getStringExtra("houseCode"))) {
            setData();
        } else {
            UtilBox.showDialog(this, "加载中");
            initData();
        }

    }

    /**
     * Renders the house from the houseInfo intent extra. It returns silently when the extra is
     * empty and renders only when resultCode is 0. It fills the same fields and views as
     * initData's response, but it does not clear earlier ticks and it starts the countdown
     * whatever the remaining time is.
     */
    private void setData() {
        String houseInfo = getIntent().getStringExtra("houseInfo");
        if (TextUtils.isEmpty(houseInfo)) return;
        HouseDetailBean bean = JSON.parseObject(houseInfo, HouseDetailBean.class);
        if (bean.getResultCode() == 0) {
            HouseDetailBean.DataBean data = bean.getData();
            mData = bean.getData();
            // lat and lng come as strings in the payload and are parsed here for later use by
            // navigation.
            houseLat = Double.valueOf(mData.getLat());
            houseLng = Double.valueOf(mData.getLng());
            mHouseDetailTemperatureTv.setText(mData.getWendu() + "℃");
            // A flag of 1 means done or normal. Any other value shows the in-progress text.
            mHouseDetailDisinfectionTv.setText(mData.getIsDisinfection() == 1 ? "已消毒" : "消毒中");
            mHouseDetailFixTv.setText(mData.getIsFix() == 1 ? "正常" : "维修中");

            // The booleans invert the flags: isFix is true when the house is not normal, so a
            // value of 1 clears the block.
            isFix = mData.getIsFix() != 1;
            isDisinfection = mData.getIsDisinfection() != 1;

            mHouseDetailLocationBtn.setText(mData.getDidian());
            address = mData.getAddress();
            houseId = mData.getHouseId();
            // The button is re-enabled on every render because states 3 and 4 disable it.
            mHouseDetailCommitBtn.setEnabled(true);

            pic = mData.getPic();

            mLeaveTime = mData.getLeaveTime();

            // The server's leaveTime is extended by a 15-minute window before the current time is
            // subtracted.
            mLeaveTime += 15 * 60 * 1000;

            mLeaveTime -= System.currentTimeMillis();

            // Same day, hour and minute split as the handler, so the first label matches later
            // ticks.
            long day = mLeaveTime / 1000 / 60 / 60 / 24;
            long hour = (mLeaveTime / 1000 / 60 / 60) % 24;
            long minute = (mLeaveTime / 1000 / 60) % 60;

            // States 0 to 4 mean not reserved, reserved, in use, paused and abnormal. Any other
            // value leaves the views as laid out.
            switch (mData.getState()) {
                case 0:
                    //未预约
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                    mHouseDetailCommitBtn.setText("预约");
                    mHouseDetailTitleTv.setText("未预约");
                    // The line-up container is hidden in every handled state, so the queue count
                    // and time text are set but not displayed.
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
                case 1:
                    //已预约
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yd);
                    // isLineUp "1" means the user is already in the notify queue, so the button
                    // offers to cancel.
                    if ("1".equals(mData.getIsLineUp())) {
                        //已通知我
                        mHouseDetailCommitBtn.setText("取消通知");
                    } else {
                        //未通知我
                        mHouseDetailCommitBtn.setText("释放后通知我");
                    }
                    mHouseDetailTitleTv.setText("已预约");
                    mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + minute + "分");
                    // The first tick is scheduled unconditionally. If less than a second is left,
                    // that tick reloads through initData right away.
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    mHouseDetailLineUpNum.setText("前面有" + mData.getLineUpNum() + "人");
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
                case 2:
                    //已入住
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yiruzhu);
                    if ("1".equals(mData.getIsLineUp())) {
                        //已通知我
                        mHouseDetailCommitBtn.setText("取消通知");
                    } else {
                        //未通知我
                        mHouseDetailCommitBtn.setText("释放后通知我");
                    }
                    mHouseDetailLineUpNum.setText("前面有" + mData.getLineUpNum() + "人");
                    mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + minute + "分");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    mHouseDetailTitleTv.setText("使用中");
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
                case 3:
                    //暂停使用
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                    mHouseDetailCommitBtn.setText("暂停使用中");
                    // A paused house disables the button, so onViewClicked never sees state 3.
                    mHouseDetailCommitBtn.setEnabled(false);
                    mHouseDetailTitleTv.setText("暂停使用中");
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
                case 4:
                    //异常
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                    mHouseDetailCommitBtn.setText("预约");
                    mHouseDetailCommitBtn.setEnabled(false);
                    mHouseDetailTitleTv.setText("异常");
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
            }

            // For reserved or in-use houses, a prompt opens after the current UI pass. Confirm
            // joins the notify queue with lineUp("1") and cancel sends lineUp("2"), so any
            // dismissal through the cancel button removes the user from the queue.
            if (data.getState() == 1 || data.getState() == 2) {
                mHouseDetailTitleTv.post(new Runnable() {
                    @Override
                    public void run() {
                        new Dialog3(mContext, "是", "已有用户成功预约，是否释放后通知我？", new Dialog3.setOnDialogClickListener() {

                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.pw_dialog_cancel:
                                        lineUp("2");
                                        break;
                                    case R.id.pw_dialog_confirm:
                                        lineUp("1");
                                        break;
                                }

                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread when a PaySuccessEvent is posted on the default EventBus, and closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccessEvent event) {
        finish();
    }

    /**
     * Fetches the house details. A houseCode takes precedence and is sent as "sn". Otherwise the
     * intent's houseId is used, or the stored houseId field when the intent has none. Onrequest
     * failure, the loading dialog is dismissed and the previous view stays.
     */
    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        String houseId = getIntent().getStringExtra("houseId");
        String houseCode = getIntent().getStringExtra("houseCode");
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        if (TextUtils.isEmpty(houseCode)) {
            map.put("houseId", TextUtils.isEmpty(houseId) ? this.houseId : houseId);
        } else {
            map.put("sn", TextUtils.isEmpty(houseCode) ? "" : houseCode);
        }

        Long timestamp = System.currentTimeMillis();
        // The signature covers the sorted user params plus the timestamp, key and endpoint name.
        // timestamp and sign are added to the map only afterwards, so they are not part of the
        // signed string.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "houseDetail");

        // The sorted map is built a second time to become the actual POST body, which then
        // receives timestamp and sign.
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//homeCenter/houseDetail")
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Dismissing here also covers reloads started by the ticker or by lineUp,
                        // which show no dialog of their own.
                        UtilBox.dismissDialog();
                        Log.e("狗窝详情3", "onResponse: " + response);
                        HouseDetailBean bean = JSON.parseObject(response, HouseDetailBean.class);
                        if (bean.getResultCode() == 0) {
                            mData = bean.getData();
                            houseLat = Double.valueOf(mData.getLat());
                            houseLng = Double.valueOf(mData.getLng());
                            mHouseDetailTemperatureTv.setText(mData.getWendu() + "℃");
                            mHouseDetailDisinfectionTv.setText(mData.getIsDisinfection() == 1 ? "已消毒" : "消毒中");
                            mHouseDetailFixTv.setText(mData.getIsFix() == 1 ? "正常" : "维修中");
                            isFix = mData.getIsFix() != 1;
                            isDisinfection = mData.getIsDisinfection() != 1;
                            mHouseDetailLocationBtn.setText(mData.getDidian());
                            address = mData.getAddress();
                            // Qualified with HouseDetailActivity.this because the local houseId
                            // declared at the top of initData shadows the field.
                            HouseDetailActivity.this.houseId = mData.getHouseId();
                            mHouseDetailCommitBtn.setEnabled(true);

                            pic = mData.getPic();

                            mLeaveTime = mData.getLeaveTime();

                            mLeaveTime += 15 * 60 * 1000;

                            mLeaveTime -= System.currentTimeMillis();
                            // Pending ticks are removed before any new one is scheduled, so a
                            // reload never leaves two countdowns running at twice the speed.
                            mHandler.removeMessages(1);

                            long day = mLeaveTime / 1000 / 60 / 60 / 24;
                            long hour = (mLeaveTime / 1000 / 60 / 60) % 24;
                            long minute = (mLeaveTime / 1000 / 60) % 60;

                            switch (mData.getState()) {
                                case 0:
                                    //未预约
                                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                                    mHouseDetailCommitBtn.setText("预约");
                                    mHouseDetailTitleTv.setText("未预约");
                                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    //已预约
                                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yd);
                                    if ("1".equals(mData.getIsLineUp())) {
                                        //已通知我
                                        mHouseDetailCommitBtn.setText("取消通知");
                                    } else {
                                        //未通知我
                                        mHouseDetailCommitBtn.setText("释放后通知我");
                                    }
                                    mHouseDetailTitleTv.setText("已预约");
                                    mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + minute + "分");
                                    // The countdown restarts only with at least a second left. An
                                    // expired time shows its label once and does not loop back
                                    // into another reload.
                                    if (mLeaveTime >= 1000) mHandler.sendEmptyMessageDelayed(1, 1000);
                                    mHouseDetailLineUpNum.setText("前面有" + mData.getLineUpNum() + "人");
                                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    //已入住
                                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yiruzhu);
                                    if ("1".equals(mData.getIsLineUp())) {
                                        //已通知我
                                        mHouseDetailCommitBtn.setText("取消通知");
                                    } else {
                                        //未通知我
                                        mHouseDetailCommitBtn.setText("释放后通知我");
                                    }

                                    mHouseDetailLineUpNum.setText("前面有" + mData.getLineUpNum() + "人");
                                    mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + minute + "分");
                                    if (mLeaveTime >= 1000) mHandler.sendEmptyMessageDelayed(1, 1000);
                                    mHouseDetailTitleTv.setText("使用中");
                                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    //暂停使用
                                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                                    mHouseDetailCommitBtn.setText("暂停使用中");
                                    mHouseDetailCommitBtn.setEnabled(false);
                                    mHouseDetailTitleTv.setText("暂停使用中");
                                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    //异常
                                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                                    mHouseDetailCommitBtn.setText("预约");
                                    mHouseDetailCommitBtn.setEnabled(false);
                                    mHouseDetailTitleTv.setText("异常");
                                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                                    break;
                            }


                        } else {
                            // On a non-zero result, the server's message is shown and the
                            // previously rendered data is kept.
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Unregistering from EventBus and clearing every Handler message stop the countdown from
     * updating destroyed views or firing reloads after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Every exit, including the close button, a background tap and PaySuccessEvent, plays the
     * tran_out animation with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.tran_out);
    }

    /**
     * Tapping house_detail_bg, the area behind the sheet, closes the screen like the close button.
     */
    @OnClick({R.id.house_detail_close_btn, R.id.house_detail_commit_btn, R.id.house_detail_location_btn, R.id.house_detail_pic_btn, R.id.house_detail_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_detail_close_btn:
            case R.id.house_detail_bg:
                finish();
                break;
            case R.id.house_detail_commit_btn:
                // Taps before any data has loaded are ignored.
                if (mData == null) return;
                // Only states 0, 1 and 2 act, and only when UtilBox.isLogin allows it. State 0
                // starts the reservation check; 1 and 2 start the queue check.
                switch (mData.getState()) {
                    case 0:
                        //未预约
                        if (UtilBox.isLogin(this)) {
                            getIsYuyue();
                        }
                        break;
                    case 1:
                        //已预约
                        if (UtilBox.isLogin(this)) {
                            getIsYuyue2(1);
                        }
                        break;
                    case 2:
                        //已使用
                        if (UtilBox.isLogin(this)) {
                            getIsYuyue2(2);
                        }
                        break;
                }


                break;
            case R.id.house_detail_location_btn:
                // The start point is the user's location and address saved in shared preferences.
                // The house coordinates and address are the end. No waypoint is passed, and
                // driving navigation opens directly.
                String lat = SharedPreferenceUtil.getStringData("lat");
                String lng = SharedPreferenceUtil.getStringData("lng");
                LatLng p1 = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
                LatLng p2 = new LatLng(houseLat, houseLng);

                Poi start = new Poi(SharedPreferenceUtil.getStringData("address"), p1, "");
                Poi end = new Poi(address, p2, "");

                AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                params.setShowExitNaviDialog(false);
                params.setTheme(AmapNaviTheme.WHITE);
                params.setUseInnerVoice(true);
                AmapNaviPage.getInstance().showRouteActivity(mContext, params, mINaviInfoCallback);
                break;
            case R.id.house_detail_pic_btn:
                // Hands the raw pic value to HousePicActivity.
                startActivity(new Intent(mContext, HousePicActivity.class).putExtra("pic", pic));
                break;
        }
    }

    /**
     * Queue entry point for reserved or in-use houses. It calls isyuyue with type "2", sending
     * both houseId and sn. When the server state is 0, it offers to cancel or to join, depending
     * on isLineUp. A non-zero resultCode only dismisses the dialog, with no message.
     */
    private void getIsYuyue2(int type) {
        UtilBox.showDialog(mContext, "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        String houseId = getIntent().getStringExtra("houseId");
        String houseCode = getIntent().getStringExtra("houseCode");
        map.put("houseId", TextUtils.isEmpty(houseId) ? this.houseId : houseId);
        map.put("sn", TextUtils.isEmpty(houseCode) ? "" : houseCode);
        map.put("type", "2");

        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "isyuyue");

        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//homeCenter/isyuyue")
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("是否有已预约的狗窝", "onResponse: " + response);
                        IsYuyueBean bean = JSON.parseObject(response, IsYuyueBean.class);
                        if (bean.getResultCode() == 0) {
                            if (bean.getData().getState() == 0) {
                                // The type 1 and type 2 branches build identical dialogs.
                                if (type == 1) {
                                    if ("1".equals(mData.getIsLineUp())) {
                                        //已通知我
                                        new Dialog3(mContext, "是", "是否取消通知", new Dialog3.setOnDialogClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (view.getId() == R.id.pw_dialog_confirm) {
                                                    // Cancelling the queue calls lineUp("2") directly,
                                                    // without the profile check used for joining.
                                                    lineUp("2");
                                                }
                                            }
                                        });
                                    } else {
                                        //未通知我
                                        new Dialog3(mContext, "是", "是否释放后通知我", new Dialog3.setOnDialogClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (view.getId() == R.id.pw_dialog_confirm) {
                                                    // Joining is routed through getPersonInfo, which
                                                    // ends in lineUp("1") only when certification and
                                                    // basic info are both complete.
                                                    getPersonInfo("lineUp");
                                                }
                                            }
                                        });
                                    }
                                } else if (type == 2) {
                                    if ("1".equals(mData.getIsLineUp())) {
                                        //已通知我
                                        new Dialog3(mContext, "是", "是否取消通知", new Dialog3.setOnDialogClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (view.getId() == R.id.pw_dialog_confirm) {
                                                    lineUp("2");
                                                }
                                            }
                                        });
                                    } else {
                                        //未通知我
                                        new Dialog3(mContext, "是", "是否释放后通知我", new Dialog3.setOnDialogClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (view.getId() == R.id.pw_dialog_confirm) {
                                                    getPersonInfo("lineUp");
                                                }
                                            }
                                        });
                                    }
                                }
                            } else {
                                // A server state other than 0 means the user may not queue, and
                                // the server message explains why.
                                ToastUtils.showToast(mContext, bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Joins ("1") or leaves ("2") the notify-on-release queue, using the intent houseId or the
     * stored one. The server message is always shown. On success the details reload, which
     * refreshes the button text and the countdown.
     */
    private void lineUp(String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        String houseId = getIntent().getStringExtra("houseId");
        map.put("houseId", TextUtils.isEmpty(houseId) ? this.houseId : houseId);
        map.put("type", type);

        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "lineUp");

        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//homeCenter/lineUp")
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Dismisses any dialog left open by the caller chain, such as getIsYuyue2.
                        UtilBox.dismissDialog();
                        Log.e("排队", "onResponse: " + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        ToastUtils.showToast(mContext, bean.getMsg());
                        if (bean.getResultCode() == 0) {
                            //重新加载详情
                            initData();
                        }
                    }
                });
    }

    /**
     * Reservation entry point. It calls isyuyue with type "1". When both extras are present, the
     * houseCode overwrites the houseId under the same "houseId" key. Only when the extras are
     * empty is the key absent.
     */
    private void getIsYuyue() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        String houseId = getIntent().getStringExtra("houseId");
        if (!TextUtils.isEmpty(houseId)) {
            map.put("houseId", houseId);
        }

        String houseCode = getIntent().getStringExtra("houseCode");
        if (!TextUtils.isEmpty(houseCode)) {
            map.put("houseId", houseCode);
        }
        map.put("type", "1");

        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "isyuyue");

        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//homeCenter/isyuyue")
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // No dialog is dismissed on this path when the state is 0. getPersonInfo's
                        // callbacks dismiss it instead.
                        Log.e("是否有已预约的狗窝", "onResponse: " + response);
                        IsYuyueBean bean = JSON.parseObject(response, IsYuyueBean.class);
                        if (bean.getResultCode() == 0) {
                            if (bean.getData().getState() == 0) {
                                //进行完善信息判断
                                getPersonInfo("appointment");
                            } else {
                                ToastUtils.showToast(mContext, bean.getMsg());
                            }
                        } else {
                            // A non-zero resultCode just closes the dialog, with no message.
                            UtilBox.dismissDialog();
                        }
                    }
                });
    }

    /**
     * Gates both flows on the user's profile. isCertification "0" points to pet info, and
     * authentication "0" points to basic info. Only when both pass does "appointment" open the
     * agreement dialog or "lineUp" join the queue. Other type strings do nothing.
     */
    private void getPersonInfo(final String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map", map.toString());
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "userCenter");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils.post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/userCenter")
                .params(stringStringMap)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.dismissDialog();
                        UtilBox.TER(HouseDetailActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Logger.s("个人中心", response);
                        // The response is parsed with Gson here, while the other callbacks in this
                        // screen use fastjson.
                        MyCenterActivityBean bean = new Gson().fromJson(response, MyCenterActivityBean.class);
                        if (bean.getResultCode() == 0) {
                            MyCenterActivityBean.DataBean data = bean.getData();
                            if ("0".equals(data.getIsCertification())) {
                                //未认证
                                new DialogMessageRed(mContext,"点击完善宠物信息", new DialogMessageRed.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(mContext, WangZaiManagementActivity.class));
                                    }
                                });
                            } else if ("0".equals(data.getAuthentication())) {
                                //未完善资料
                                new DialogMessage(mContext, "请先完善基本资料", new DialogMessage.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(mContext, MyInformationActivity.class));
                                    }
                                });
                            } else {
                                if ("appointment".equals(type)) {
                                    // The repair and disinfection blocks apply only to
                                    // reservations. Joining the queue skips them.
                                    if (isFix) {
                                        ToastUtils.showToast(mContext, "维修中，请稍后使用");
                                        return;
                                    }
                                    if (isDisinfection) {
                                        ToastUtils2.showToast(mContext, "消毒中，请15分钟后使用");
                                        return;
                                    }
                                    //已完善资料 弹出协议选择框
                                    new Dialog4(mContext, new Dialog4.setOnDialogClickListener() {
                                        @Override
                                        public void onClick(int type) {
                                            switch (type) {
                                                case 1:
                                                    startActivity(new Intent(mContext, XieYiActivity.class).putExtra("type", 1).putExtra("state", 1));
                                                    break;
                                                case 2:
                                                    startActivity(new Intent(mContext, XieYiActivity.class).putExtra("type", 5).putExtra("state", 1));
                                                    break;
                                                case 3:
                                                    getUserState();
                                                    break;
                                            }
                                        }
                                    });
                                } else if("lineUp".equals(type)){
                                    //排队
                                    lineUp("1");
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Final reservation check. A user state of 2 opens AppointmentActivity with the stored houseId
     * and the intent's houseCode. Any other state shows a frozen-account dialog with the service
     * phone from preferences, which it dials on confirm. A non-zero resultCode does nothing beyond
     * closing the dialog.
     */
    private void getUserState() {
        UtilBox.showDialog(mContext, "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));

        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "userstate");

        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//homeCenter/userstate")
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取用户状态", "onResponse: " + response);
                        UserStateBean bean = JSON.parseObject(response, UserStateBean.class);
                        if (bean.getResultCode() == 0) {
                            if (bean.getData().getState() == 2) {
                                startActivity(new Intent(HouseDetailActivity.this, AppointmentActivity.class).putExtra("houseId", houseId).putExtra("houseCode",getIntent().getStringExtra("houseCode")));
                            } else {
                                //冻结
                                final String serverPhone = SharedPreferenceUtil.getStringData("serverPhone");
                                new Dialog2(mContext, "确定", "您的账户已被冻结，请联系客服\n" + serverPhone, new Dialog2.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        UtilBox.callPhone(mContext, serverPhone);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    private AMapNavi mMAMapNavi;
    /**
     * Callback given to showRouteActivity. It ignores every navigation event and returns null from
     * both custom-view hooks.
     */
    private INaviInfoCallback mINaviInfoCallback = new INaviInfoCallback() {
        @Override
        public void onInitNaviFailure() {

        }

        @Override
        public void onGetNavigationText(String s) {

        }

        @Override
        public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

        }

        @Override
        public void onArriveDestination(boolean b) {

        }

        @Override
        public void onStartNavi(int i) {

        }

        @Override
        public void onCalculateRouteSuccess(int[] ints) {

        }

        @Override
        public void onCalculateRouteFailure(int i) {

        }

        @Override
        public void onStopSpeaking() {

        }

        @Override
        public void onReCalculateRoute(int i) {

        }

        @Override
        public void onExitPage(int i) {

        }

        @Override
        public void onStrategyChanged(int i) {

        }

        @Override
        public View getCustomNaviView() {
            return null;
        }

        @Override
        public View getCustomNaviBottomView() {
            return null;
        }

        @Override
        public void onArrivedWayPoint(int i) {

        }
    };


}
