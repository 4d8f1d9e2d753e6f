/*
 * Shows one house's details in a full-width panel pinned to the bottom of the screen, and drives
 * reservation, queueing and driving navigation from it. The details come either from a JSON
 * "houseInfo" extra (setData) or from a signed houseDetail request (initData). Both paths fill the
 * shared fields mData, houseId, houseLat/houseLng, address, pic, isFix, isDisinfection and
 * mLeaveTime, and set the status views for states 0 to 4. The main button then branches on mData's
 * state: state 0 opens Navigation, and states 1 and 2 go through getIsYuyue2, getPersonInfo and
 * lineUp. After a successful lineUp, initData runs again so the screen shows the new queue state.
 * Each request signs its sorted parameters with a timestamp. The timestamp and signature are then
 * added to the sorted map, so they are not part of the signed string.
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
import android.view.WindowManager;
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

public class DaoHang extends Activity {
    /**
     * Filled by ButterKnife.bind in onCreate and null before that call, so nothing may touch these
     * views before setContentView and bind have both run.
     */
    @BindView(R.id.house_detail_location_btn)
    TextView mHouseDetailLocationBtn;
    @BindView(R.id.house_detail_title_tv)
    TextView mHouseDetailTitleTv;
    @BindView(R.id.house_detail_temperature_tv)
    TextView mHouseDetailTemperatureTv;
    @BindView(R.id.house_detail_disinfection_tv)
    TextView mHouseDetailDisinfectionTv;
    @BindView(R.id.house_detail_fix_tv)
    TextView mHouseDetailFixTv;
    @BindView(R.id.house_detail_status_iv)
    ImageView mHouseDetailStatusIv;
    @BindView(R.id.house_detail_line_up_num)
    TextView mHouseDetailLineUpNum;
    @BindView(R.id.house_detail_line_up_time)
    TextView mHouseDetailLineUpTime;
    @BindView(R.id.house_detail_line_up_ll)
    LinearLayout mHouseDetailLineUpLl;
    /**
     * Main action button, bound to the songdao view id. Its label and enabled flag are reset on
     * every render, and states 3 and 4 disable it.
     */
    @BindView(R.id.house_detail_songdao)
    TextView mHouseDetailCommitBtn;
    @BindView(R.id.house_detail_close_btn)
    ImageView mHouseDetailCloseBtn;

    @BindView(R.id.house_detail_pic_btn)
    TextView mHouseDetailPicBtn;
    /**
     * Same object as this Activity; it is used as the Context for dialogs, toasts and intents
     * inside anonymous callbacks.
     */
    private Context mContext;
    /**
     * Last rendered house data. It stays null until a successful parse in setData or initData,
     * which is why the main button returns early while it is null.
     */
    private HouseDetailBean.DataBean mData;
    /**
     * Milliseconds left on the countdown: server leaveTime plus 15 minutes minus the device clock.
     * It can be negative when that moment has already passed.
     */
    private long mLeaveTime;
    /**
     * Picture value forwarded unchanged to HousePicActivity as the "pic" extra.
     */
    private String pic = "";
    /**
     * Used as the name of the destination Poi when navigation starts.
     */
    private String address = "";
    /**
     * True when the server's isFix is anything other than 1; getPersonInfo then blocks an
     * appointment with a "under repair" toast.
     */
    private boolean isFix;
    /**
     * True when isDisinfection is not 1; it blocks an appointment in getPersonInfo with the
     * 15-minute disinfection toast.
     */
    private boolean isDisinfection;

    // Counts the remaining time down every second and reloads the details once it runs out
    private Handler mHandler = new Handler() {
        // Runs on the thread that created the Activity, because the no-argument Handler binds to
        // that thread's Looper. Each tick is message 1 and reschedules itself, so only one chain
        // runs at a time, as long as callers remove message 1 before starting another.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Below one second left, the tick asks the server for fresh details instead of
            // counting further. initData does not reschedule unless the new remaining time is at
            // least 1000 ms, which ends the chain.
            if (mLeaveTime < 1000) {
                initData();
            } else {
                mLeaveTime = mLeaveTime - 1000;
                // Example: with mLeaveTime at 4,500,000 ms, day = 0, hour = 4500000/3600000 = 1
                // (mod 24 is 1), and min = 75 mod 60 = 15, which shows as 0 days 1 hour 15
                // minutes. Seconds are dropped, so the label changes only once a minute even
                // though the tick is every second.
                long day = mLeaveTime / 1000 / 60 / 60 / 24;
                long hour = (mLeaveTime / 1000 / 60 / 60) % 24;
                long min = (mLeaveTime / 1000 / 60) % 60;
                mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + min + "分");
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
    /**
     * House id as the server returns it. It is filled only by initData's response and is the
     * fallback in getIsYuyue2 and lineUp when the "houseId" extra is empty.
     */
    private String houseId = "";
    /**
     * Destination latitude and longitude, parsed from the server strings with Double.valueOf; a
     * non-numeric value would throw inside the render code.
     */
    private double houseLat;
    private double houseLng;
    private AMapNavi mMAMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because bind looks the annotated ids up
        // in the current content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_daohang);
        ButterKnife.bind(this);
        mContext = this;
        // Registered here and unregistered in onDestroy, so onRefresh can receive PaySuccessEvent
        // for the whole life of the screen.
        EventBus.getDefault().register(this);
        // Forces a full-size window with bottom gravity, so the layout fills the screen from the
        // bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Local rendering is used only when both "houseId" and "houseCode" extras are empty; if
        // either one is present, a loading dialog is shown and the server is asked instead.
        if (TextUtils.isEmpty(getIntent().getStringExtra("houseId")) && TextUtils.isEmpty(getIntent().getStringExtra("houseCode")))
            setData();
        else {
            UtilBox.showDialog(this, "加载中");
            initData();
        }
    }

    /**
     * Renders details from the "houseInfo" extra without a network call; an empty extra leaves
     * mData null and the button inert. It does not set the houseId field, so later lineUp calls
     * depend on the "houseId" extra. For states 1 and 2 it also posts a prompt whose two buttons
     * map to lineUp("1") and lineUp("2").
     */
    private void setData() {
        String data = getIntent().getStringExtra("houseInfo");
        if (TextUtils.isEmpty(data))
            return;
        // The extra is expected to have the same JSON shape as the houseDetail response, since it
        // is parsed into the same HouseDetailBean.
        HouseDetailBean mBean = JSON.parseObject(data, HouseDetailBean.class);
        if (mBean.getResultCode() == 0) {
            HouseDetailBean.DataBean data1 = mBean.getData();
            mData = mBean.getData();
            houseLat = Double.valueOf(mData.getLat());
            houseLng = Double.valueOf(mData.getLng());
            mHouseDetailTemperatureTv.setText(mData.getWendu() + "℃");
            mHouseDetailDisinfectionTv.setText(mData.getIsDisinfection() == 1 ? "已消毒" : "消毒中");
            mHouseDetailFixTv.setText(mData.getIsFix() == 1 ? "正常" : "维修中");

            // The flags are the inverse of the status labels above: a value of 1 means normal or
            // already disinfected, and any other value sets the blocking flag.
            isFix = mData.getIsFix() != 1;
            isDisinfection = mData.getIsDisinfection() != 1;

            mHouseDetailLocationBtn.setText(mData.getDidian());
            address = mData.getAddress();
            mHouseDetailCommitBtn.setEnabled(true);
            pic = mData.getPic();
            mLeaveTime = mData.getLeaveTime();
            // Example: if the server's leaveTime is 10:00:00 and the device clock reads 10:05:00,
            // mLeaveTime = 15 min − 5 min = 600,000 ms, shown as 0 days 0 hours 10 minutes.
            mLeaveTime = mLeaveTime + 15 * 60 * 1000;
            mLeaveTime = mLeaveTime - System.currentTimeMillis();
            long time = mLeaveTime;
            long day = time / 1000 / 60 / 60 / 24;
            long hour = (time / 1000 / 60 / 60) % 24;
            long min = (time / 1000 / 60) % 60;
            // State picks icon, title and button text: 0 is bookable, 1 reserved, 2 in use, 3
            // paused and 4 abnormal. Values outside 0 to 4 leave the views unchanged, and the
            // line-up row is hidden in every case.
            switch (mData.getState()) {
                case 0:
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                    mHouseDetailCommitBtn.setText("预约");
                    mHouseDetailTitleTv.setText("未预约");
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
                case 1:
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yd);
                    if ("1".equals(mData.getIsLineUp())) {//1已排队
                        mHouseDetailCommitBtn.setText("取消通知");
                    } else {
                        mHouseDetailCommitBtn.setText("释放后通知我");
                    }
                    mHouseDetailTitleTv.setText("已预约");
                    mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + min + "分");
                    // Unlike initData, this schedules the tick even when mLeaveTime is already
                    // below 1000. The first tick then goes straight to initData.
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    mHouseDetailLineUpNum.setText("前面有" + mData.getLineUpNum() + "人");
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
                case 2:
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yiruzhu);

                    if ("1".equals(mData.getIsLineUp())) {//1已排队
                        mHouseDetailCommitBtn.setText("取消通知");
                    } else {
                        mHouseDetailCommitBtn.setText("释放后通知我");
                    }

                    mHouseDetailLineUpNum.setText("前面有" + mData.getLineUpNum() + "人");
                    mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + min + "分");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    mHouseDetailTitleTv.setText("使用中");
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
                case 3:
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                    mHouseDetailCommitBtn.setEnabled(false);
                    mHouseDetailCommitBtn.setText("暂停使用中");
                    mHouseDetailTitleTv.setText("暂停使用中");
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
                case 4:
                    mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                    mHouseDetailCommitBtn.setEnabled(false);

                    mHouseDetailTitleTv.setText("异常");
                    mHouseDetailLineUpLl.setVisibility(View.GONE);
                    break;
            }
            // Only states 1 and 2 prompt. The post runs the dialog code after the current layout
            // pass, once the window is attached.
            if (data1.getState() == 1 || data1.getState() == 2) {
                mHouseDetailTitleTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // Confirm ("是") maps to lineUp("1") and cancel to lineUp("2"). Per the
                        // comment in lineUp, 1 joins the queue and 2 leaves it.
                        Dialog3 dialog = new Dialog3(mContext, "是", "已有用户成功预约，是否释放后通知我？", new Dialog3.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.pw_dialog_confirm:
                                        lineUp("1");
                                        break;
                                    case R.id.pw_dialog_cancel:
                                        lineUp("2");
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
     * Delivered on the main thread; any PaySuccessEvent posted while this screen is registered
     * closes it through the overridden finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccessEvent event) {
        finish();
    }

    /**
     * Fetches details for the house named in the intent and renders them exactly as setData does.
     * It also stores houseId and clears any pending tick before a new one may start. The countdown
     * also calls it when time runs out, and lineUp calls it after a success.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        String houseId = getIntent().getStringExtra("houseId");
        String houseCode = getIntent().getStringExtra("houseCode");
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        // A non-empty "houseCode" wins and is sent as "sn"; otherwise "houseId" is sent, or ""
        // when that extra is missing. Only one of the two keys is ever in the request.
        if (TextUtils.isEmpty(houseCode))
            params.put("houseId", TextUtils.isEmpty(houseId) ? "" : houseId);
        else params.put("sn", TextUtils.isEmpty(houseCode) ? "" : houseCode);
        Long time = System.currentTimeMillis();
        // The signature covers only the sorted business parameters; "houseDetail" names the
        // endpoint, and the server must compute its check the same way.
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "houseDetail");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        // Timestamp and sign go into a fresh sorted copy after signing, so they are sent but are
        // not part of the signed string.
        map.put("timestamp", time + "");
        map.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/houseDetail").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                // The loading dialog from onCreate is dismissed before parsing, so it also closes
                // when resultCode is non-zero.
                UtilBox.dismissDialog();
                Log.e("狗窝详情3", "onResponse: " + response);
                HouseDetailBean mBean = JSON.parseObject(response, HouseDetailBean.class);
                if (mBean.getResultCode() == 0) {
                    mData = mBean.getData();
                    houseLat = Double.valueOf(mData.getLat());
                    houseLng = Double.valueOf(mData.getLng());
                    mHouseDetailTemperatureTv.setText(mData.getWendu() + "℃");
                    mHouseDetailDisinfectionTv.setText(mData.getIsDisinfection() == 1 ? "已消毒" : "消毒中");
                    mHouseDetailFixTv.setText(mData.getIsFix() == 1 ? "正常" : "维修中");

                    isFix = mData.getIsFix() != 1;
                    isDisinfection = mData.getIsDisinfection() != 1;

                    mHouseDetailLocationBtn.setText(mData.getDidian());
                    address = mData.getAddress();
                    DaoHang.this.houseId = mData.getHouseId();
                    // Drops any tick still queued from setData or an earlier load, so two
                    // countdown chains cannot run at once after a refresh.
                    mHandler.removeMessages(1);
                    mHouseDetailCommitBtn.setEnabled(true);
                    pic = mData.getPic();
                    mLeaveTime = mData.getLeaveTime();
                    mLeaveTime = mLeaveTime + 15 * 60 * 1000;
                    mLeaveTime = mLeaveTime - System.currentTimeMillis();
                    long time = mLeaveTime;
                    long day = time / 1000 / 60 / 60 / 24;
                    long hour = (time / 1000 / 60 / 60) % 24;
                    long min = (time / 1000 / 60) % 60;
                    switch (mData.getState()) {
                        case 0:
                            mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                            mHouseDetailCommitBtn.setText("预约");
                            mHouseDetailTitleTv.setText("未预约");
                            mHouseDetailLineUpLl.setVisibility(View.GONE);
                            break;
                        case 1:
                            mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yd);
                            if ("1".equals(mData.getIsLineUp())) {
                                mHouseDetailCommitBtn.setText("取消通知");
                            } else {
                                mHouseDetailCommitBtn.setText("释放后通知我");
                            }
                            mHouseDetailTitleTv.setText("已预约");
                            mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + min + "分");
                            // A tick is scheduled only with at least a second left; otherwise the
                            // label shows zero or negative parts and no new refresh is triggered.
                            if (mLeaveTime >= 1000) mHandler.sendEmptyMessageDelayed(1, 1000);
                            mHouseDetailLineUpNum.setText("前面有" + mData.getLineUpNum() + "人");
                            mHouseDetailLineUpLl.setVisibility(View.GONE);
                            break;
                        case 2:
                            mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yiruzhu);
                            if ("1".equals(mData.getIsLineUp())) {//1已排队
                                mHouseDetailCommitBtn.setText("取消通知");
                            } else {
                                mHouseDetailCommitBtn.setText("释放后通知我");
                            }

                            mHouseDetailLineUpNum.setText("前面有" + mData.getLineUpNum() + "人");
                            mHouseDetailLineUpTime.setText("剩余" + day + "天" + hour + "时" + min + "分");
                            if (mLeaveTime >= 1000) mHandler.sendEmptyMessageDelayed(1, 1000);
                            mHouseDetailTitleTv.setText("使用中");
                            mHouseDetailLineUpLl.setVisibility(View.GONE);
                            break;
                        case 3:
                            mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                            mHouseDetailCommitBtn.setEnabled(false);
                            mHouseDetailCommitBtn.setText("暂停使用中");
                            mHouseDetailTitleTv.setText("暂停使用中");
                            mHouseDetailLineUpLl.setVisibility(View.GONE);
                            break;
                        case 4:
                            mHouseDetailStatusIv.setImageResource(R.mipmap.icon_kyrz);
                            mHouseDetailCommitBtn.setEnabled(false);
                            mHouseDetailCommitBtn.setText("预约");
                            mHouseDetailTitleTv.setText("异常");
                            mHouseDetailLineUpLl.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                } else {
                    // On a non-zero resultCode the earlier render and fields stay as they were,
                    // and only the server message is shown.
                    ToastUtils.showToast(mContext, mBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every message stops a pending tick from calling initData and touching views
        // after the Activity is destroyed.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        // Applies the tran_out exit animation on every close path: close button, background tap,
        // state-0 hand-off and PaySuccessEvent.
        super.finish();
        overridePendingTransition(0, R.anim.tran_out);
    }

    /**
     * The background view and the close button share one branch, so tapping outside the panel's
     * content dismisses it like the close icon.
     */
    @OnClick({R.id.house_detail_close_btn, R.id.house_detail_location_btn, R.id.house_detail_bg, R.id.house_detail_songdao, R.id.house_detail_pic_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_detail_bg:
            case R.id.house_detail_close_btn:
                finish();
                break;
            case R.id.house_detail_location_btn:
                // The start point comes from the stored "lat" and "lng" strings. Both must parse
                // as numbers, or Double.valueOf throws before navigation opens.
                Double startLat = Double.valueOf(SharedPreferenceUtil.getStringData("lat"));
                Double startLng = Double.valueOf(SharedPreferenceUtil.getStringData("lng"));
                LatLng stLatLng = new LatLng(startLat, startLng);
                LatLng endLatLng = new LatLng(houseLat, houseLng);
                Poi start = new Poi(SharedPreferenceUtil.getStringData("address"), stLatLng, "");
                Poi end = new Poi(address, endLatLng, "");
                // Builds a driving route from the stored position (named by the stored "address")
                // to the house, with no waypoint, in the navigation page type. The exit dialog is
                // off, the white theme is used, and the built-in voice is on.
                AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                params.setShowExitNaviDialog(false);
                params.setTheme(AmapNaviTheme.WHITE);
                params.setUseInnerVoice(true);
                AmapNaviPage.getInstance().showRouteActivity(mContext, params, mINaviInfoCallback);
                break;
            case R.id.house_detail_pic_btn:
                // Opens HousePicActivity with whatever pic holds, which is "" if no details have
                // loaded yet.
                startActivity(new Intent(mContext, HousePicActivity.class).putExtra("pic", pic));
                break;
            case R.id.house_detail_songdao:
                // Before any details load, the button does nothing, because the state cannot be
                // known.
                if (mData == null)
                    return;
                switch (mData.getState()) {
                    // Bookable house: if the user is logged in, the ew/ej/sw/sj doubles from this
                    // intent (0 when missing) go on to Navigation and this panel closes. When not
                    // logged in, nothing happens beyond UtilBox.isLogin.
                    case 0:
                        if (!UtilBox.isLogin(this))
                            break;
                        Intent intent = new Intent(this, Navigation.class);
                        getIntent().getDoubleExtra("ew", 0);
                        getIntent().getDoubleExtra("ej", 0);
                        getIntent().getDoubleExtra("sw", 0);
                        getIntent().getDoubleExtra("sj", 0);
                        intent.putExtra("ew", getIntent().getDoubleExtra("ew", 0));
                        intent.putExtra("ej", getIntent().getDoubleExtra("ej", 0));
                        intent.putExtra("sw", getIntent().getDoubleExtra("sw", 0));
                        intent.putExtra("sj", getIntent().getDoubleExtra("sj", 0));
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                    case 2:
                        // Reserved or in-use house: when logged in, it checks the reservation with
                        // type set to the current state. States 3 and 4 fall through with no
                        // action, since the button is disabled for them.
                        if (UtilBox.isLogin(this))
                            getIsYuyue2(mData.getState());
                        break;
                }
                break;
        }
    }

    /**
     * Asks the isyuyue endpoint with type "2". Only when the returned state is 0 does it offer a
     * dialog: cancel the queue when isLineUp is "1", otherwise join it after the profile checks in
     * getPersonInfo. The branches for type 1 and type 2 build the same dialogs.
     */
    private void getIsYuyue2(int type) {
        UtilBox.showDialog(mContext, "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        String houseId = getIntent().getStringExtra("houseId");
        String houseCode = getIntent().getStringExtra("houseCode");
        // The "houseId" extra is preferred and the server-filled field is the fallback. "sn" is
        // always sent, as "" when there is no house code.
        params.put("houseId", TextUtils.isEmpty(houseId) ? this.houseId : houseId);
        params.put("sn", TextUtils.isEmpty(houseCode) ? "" : houseCode);
        params.put("type", "2");
        Long time = System.currentTimeMillis();
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "isyuyue");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", time + "");
        map.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/isyuyue").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("是否有已预约的狗窝", "onResponse: " + response);
                IsYuyueBean mBean = JSON.parseObject(response, IsYuyueBean.class);
                if (mBean.getResultCode() == 0) {
                    // A non-zero data state shows the server message instead of a dialog. A
                    // non-zero resultCode only dismisses the loading dialog, which already
                    // happened above.
                    if (mBean.getData().getState() == 0) {
                        if (type == 1) {
                            if ("1".equals(mData.getIsLineUp())) {//1已排队
                                Dialog3 dialog = new Dialog3(mContext, "是", "是否取消通知", new Dialog3.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the confirm button acts, and lineUp("2") leaves the
                                        // queue; cancel just dismisses.
                                        if (v.getId() == R.id.pw_dialog_confirm)
                                            lineUp("2");
                                    }
                                });
                            } else {
                                Dialog3 dialog = new Dialog3(mContext, "是", "是否释放后通知我", new Dialog3.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getId() == R.id.pw_dialog_confirm)
                                            getPersonInfo("lineUp");
                                    }
                                });
                            }
                        } else if (type == 2) {
                            if ("1".equals(mData.getIsLineUp())) {//1已排队
                                Dialog3 dialog = new Dialog3(mContext, "是", "是否取消通知", new Dialog3.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getId() == R.id.pw_dialog_confirm)
                                            lineUp("2");
                                    }
                                });
                            } else {
                                Dialog3 dialog = new Dialog3(mContext, "是", "是否释放后通知我", new Dialog3.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v.getId() == R.id.pw_dialog_confirm)
                                            getPersonInfo("lineUp");
                                    }
                                });
                            }
                        }
                    } else {
                        ToastUtils.showToast(mContext, mBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends a join ("1") or leave ("2") queue request for the house. The "houseId" extra is used
     * first and the field from initData second. The server message is always shown, and a success
     * reloads the details so the button label and queue count update.
     */
    private void lineUp(String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        String houseId = getIntent().getStringExtra("houseId");
        params.put("houseId", TextUtils.isEmpty(houseId) ? this.houseId : houseId);
        params.put("type", type);//type为1排队type为2取消排队
        Long time = System.currentTimeMillis();
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "lineUp");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", time + "");
        map.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/lineUp").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("排队", "onResponse: " + response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                ToastUtils.showToast(mContext, baseBean.getMsg());
                // Reloading only on success keeps the current screen when the server rejects the
                // change.
                if (baseBean.getResultCode() == 0)
                    initData();
            }
        });
    }

    /**
     * Reservation check with type "1" that leads to the appointment flow through
     * getPersonInfo("appointment"). When both extras are set, the house code overwrites the id
     * under the same "houseId" key. On a non-zero resultCode it only dismisses the loading dialog.
     */
    private void getIsYuyue() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        String houseId = getIntent().getStringExtra("houseId");
        if (!TextUtils.isEmpty(houseId))
            params.put("houseId", houseId);
        String houseCode = getIntent().getStringExtra("houseCode");
        if (!TextUtils.isEmpty(houseCode))
            params.put("houseId", houseCode);
        params.put("type", "1");
        Long time = System.currentTimeMillis();
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "isyuyue");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", time + "");
        map.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/isyuyue").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                Log.e("是否有已预约的狗窝", "onResponse: " + response);
                IsYuyueBean mBean = JSON.parseObject(response, IsYuyueBean.class);
                if (mBean.getResultCode() == 0) {
                    if (mBean.getData().getState() == 0) {
                        getPersonInfo("appointment");
                    } else {
                        ToastUtils.showToast(mContext, mBean.getMsg());
                    }
                } else {
                    UtilBox.dismissDialog();
                }
            }
        });
    }

    /**
     * Loads the user profile, then gates the action. Missing certification sends the user to
     * WangZaiManagementActivity, and missing basic information sends them to
     * MyInformationActivity. Either case stops there. Then type "appointment" checks repair and
     * disinfection and offers Dialog4, and type "lineUp" joins the queue.
     */
    private void getPersonInfo(String type) {
        Map<String, String> parems = new HashMap<>();
        parems.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Logger.s("map", parems.toString());
        long timstamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timstamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parems)), UtilsSign.getKey(), "userCenter");
        Map<String, String> map = UtilsPaixu.sortMap(parems);
        map.put("timestamp", "" + timstamp);
        map.put("sign", sign);
        // Tagged with this Activity, so OkHttpUtils can find or cancel the call by that tag.
        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/userCenter")
                .params(map)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.dismissDialog();
                UtilBox.TER(DaoHang.this);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Logger.s("个人中心", response);
                final MyCenterActivityBean myCenterActivityBean = new Gson().fromJson(response, MyCenterActivityBean.class);
                if (myCenterActivityBean.getResultCode() == 0) {
                    MyCenterActivityBean.DataBean data = myCenterActivityBean.getData();
                    // Certification is checked before authentication; a user missing both sees
                    // only the pet-information dialog.
                    if ("0".equals(data.getIsCertification())) {
                        new DialogMessageRed(mContext, "点击完善宠物信息", new DialogMessageRed.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, WangZaiManagementActivity.class));
                            }
                        });
                        return;
                    }
                    if ("0".equals(data.getAuthentication())) {
                        new DialogMessage(mContext, "请先完善基本资料", new DialogMessage.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, MyInformationActivity.class));
                            }
                        });
                        return;
                    }
                    if ("appointment".equals(type)) {
                        // Repair is checked before disinfection, so a house that is both under
                        // repair and being disinfected shows only the repair toast.
                        if (isFix) {
                            ToastUtils.showToast(mContext, "维修中，请稍后使用");
                            return;
                        }
                        if (isDisinfection) {
                            ToastUtils2.showToast(mContext, "消毒中，请15分钟后使用");
                            return;
                        }
                        // Choices 1 and 2 open XieYiActivity with type 1 or type 5 (both with
                        // state 1); choice 3 checks the account state before booking.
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
                    } else if ("lineUp".equals(type)) {
                        lineUp("1");
                    }
                }
            }
        });

    }

    /**
     * Checks the account state before booking. State 2 opens AppointmentActivity with this
     * intent's houseId and houseCode extras. Any other state shows a frozen-account notice with
     * the stored service phone, and its button dials that number.
     */
    private void getUserState() {
        UtilBox.showDialog(mContext, "");
        Map<String, String> parems = new HashMap<>();
        parems.put("userId", SharedPreferenceUtil.getStringData("userId"));
        long timstamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timstamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parems)), UtilsSign.getKey(), "userstate");
        Map<String, String> map = UtilsPaixu.sortMap(parems);
        map.put("timestamp", "" + timstamp);
        map.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/userstate")
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("获取用户状态", "onResponse: " + response);
                UserStateBean mBean = JSON.parseObject(response, UserStateBean.class);
                if (mBean.getResultCode() == 0) {
                    // Both extras are passed through unchanged, even when null, so
                    // AppointmentActivity sees the same identification this screen was opened
                    // with.
                    if (mBean.getData().getState() == 2) {
                        startActivity(new Intent(DaoHang.this, AppointmentActivity.class).putExtra("houseId", getIntent().getStringExtra("houseId")).putExtra("houseCode", getIntent().getStringExtra("houseCode")));
                    } else {
                        // Read once and captured as final, so the number in the message and the
                        // one dialled are the same value.
                        final String serverPhone = SharedPreferenceUtil.getStringData("serverPhone");
                        Dialog2 mDialog = new Dialog2(mContext, "确定", "您的账户已被冻结，请联系客服\n" + serverPhone, new Dialog2.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilBox.callPhone(mContext, serverPhone);
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Listener passed to the AMap route page. Every event callback is empty, so navigation runs on
     * its own and nothing on this screen reacts to it.
     */
    private INaviInfoCallback mINaviInfoCallback = new INaviInfoCallback() {
        @Override
        public View getCustomNaviBottomView() {
            // Returning null from both view hooks means no custom view is supplied, and the
            // navigation page uses its own default layout.
            return null;
        }

        @Override
        public View getCustomNaviView() {
            return null;
        }

        @Override
        public void onGetNavigationText(String text) {
        }

        @Override
        public void onInitNaviFailure() {
        }

        @Override
        public void onCalculateRouteFailure(int errorInfo) {
        }

        @Override
        public void onReCalculateRoute(int i) {
        }

        @Override
        public void onArrivedWayPoint(int i) {
        }

        @Override
        public void onArriveDestination(boolean b) {
        }

        @Override
        public void onStartNavi(int i) {
        }

        @Override
        public void onExitPage(int i) {
        }

        @Override
        public void onStrategyChanged(int i) {

        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {

        }

        @Override
        public void onStopSpeaking() {

        }

        @Override
        public void onCalculateRouteSuccess(int[] ints) {

        }

    };
}
