/*
 * Shows the live state of one booked pet house and runs its door, booking and checkout actions
 * through chained signed POST requests. Each request puts the stored userId and values such as
 * intent extras in a map, signs the key-sorted map with a timestamp and an endpoint name, and then
 * sends the sorted map with timestamp and sign added. initData fills the views and, through
 * mHandler, reloads about once a minute. Button clicks branch on isUse, which initData sets from
 * the server. The door flows run openDoor, then open1 or getDoorStatus, then getDoorStatus2,
 * startUse or leave, and they end by reloading, finishing the screen or posting "refreshMain" on
 * EventBus.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.belvoro.house.R;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.bean.GetVideoBean;
import com.belvoro.house.bean.LeaveBean;
import com.belvoro.house.bean.MyHouseDetailBean;
import com.belvoro.house.popupwindow.Dialog;
import com.belvoro.house.popupwindow.DialogMessage;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的狗窝
 */

public class MyHouseDetailActivity extends BaseActivity {

    @BindView(R.id.my_house_temperature_tv)
    TextView mMyHouseTemperatureTv;
    @BindView(R.id.my_house_disinfection_tv)
    TextView mMyHouseDisinfectionTv;
    @BindView(R.id.my_house_fix_tv)
    TextView mMyHouseFixTv;
    @BindView(R.id.house_detail_location_btn)
    TextView mHouseDetailLocationBtn;
    @BindView(R.id.my_house_surplus_money_tv)
    TextView mMyHouseSurplusMoneyTv;
    @BindView(R.id.my_house_real_money_tv)
    TextView mMyHouseRealMoneyTv;
    @BindView(R.id.my_house_ticket_money_tv)
    TextView mMyHouseTicketMoneyTv;
    @BindView(R.id.house_detail_pic_btn)
    TextView mHouseDetailPicBtn;
    @BindView(R.id.house_detail_video_btn)
    TextView mHouseDetailVideoBtn;
    @BindView(R.id.pay_cancel_btn)
    TextView mPayCancelBtn;
    @BindView(R.id.pay_commit_btn)
    TextView mPayCommitBtn;
    @BindView(R.id.my_house_use_money_tv)
    TextView mMyHouseUseMoneyTv;
    @BindView(R.id.my_house_use_time_tv)
    TextView mMyHouseUseTimeTv;
    @BindView(R.id.my_house_detail_status_iv)
    ImageView mMyHouseDetailStatusIv;
    /**
     * Set from the last successful detail response: true only when getIsUse() is "1". It decides
     * what both pay buttons do and which confirm text the cancel button shows. It stays false
     * until the first response arrives, so early taps take the not-in-use path.
     */
    private boolean isUse;
    /**
     * Amount consumed, copied from the detail response only while the house is in use. It is
     * forwarded as the "money" extra to OpenDoorHintActivity after a successful open, and stays 0
     * until an in-use response has been seen.
     */
    private double useMoney;
    /**
     * Timer for the periodic reload. Every message, whatever its what value, reloads the details
     * and queues message 1 again 60 000 ms later, so the loop keeps going even when a reload
     * fails. onResponse removes pending 1 messages before queueing its own, and onDestroy clears
     * the queue to end the loop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initData();
            mHandler.sendEmptyMessageDelayed(1, 60 * 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initData, because its callback writes to the @BindView
        // fields.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy. It lets onRefresh receive
        // String events, including the "refreshMain" strings that this activity posts itself.
        EventBus.getDefault().register(this);
        // The loading dialog opened here is closed by whichever initData callback runs first.
        UtilBox.showDialog(mContext, "加载中");

        initData();
    }

    /**
     * Runs on the main thread for every String posted on the default bus. Only "LeaveSuccess"
     * closes the screen, and any other text, such as "refreshMain", is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String message) {
        if ("LeaveSuccess".equals(message)) {
            finish();
        }
    }

    /**
     * Loads the house details and redraws every status view. It is called on create, by the minute
     * timer, after startUse and after a failed openDoor.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        String orderId = getIntent().getStringExtra("orderId");
        // Missing extras become "" rather than null, so the signed string and the posted map
        // always carry orderId, houseId and sn. The sn value comes from the houseCode extra.
        params.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
        String houseId1 = getIntent().getStringExtra("houseId");

        params.put("houseId", TextUtils.isEmpty(houseId1) ? "" : houseId1);
        String houseCode = getIntent().getStringExtra("houseCode");
        params.put("sn", TextUtils.isEmpty(houseCode) ? "" : houseCode);
        Log.e("入参", "initData: " + params.toString());
        Long timestamp = System.currentTimeMillis();
        // The sign covers only the sorted business parameters, and the endpoint name is passed as
        // the last argument. timestamp and sign are added to a fresh sorted copy afterwards, so
        // any parameter put into map after this line is not part of the sign.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "houseDetail");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);

        OkHttpUtils.post()
                .url("https://203.0.113.1:8091/doghouse/api//homeCenter/houseDetail")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the dialog is dismissed and nothing is rescheduled here.
                        // Reloads started by the timer still continue, because handleMessage
                        // queued the next message before calling initData.
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("我的狗窝详情", "onResponse: " + response);
                        MyHouseDetailBean detailBean = JSON.parseObject(response, MyHouseDetailBean.class);
                        // Only resultCode 0 updates the views. Any other code shows the server
                        // message and leaves the previous values on screen.
                        if (detailBean.getResultCode() == 0) {
                            // If the bound view is null, the method stops before any field or the
                            // refresh schedule is touched.
                            if (mMyHouseTemperatureTv == null) {
                                return;
                            }
                            MyHouseDetailBean.DataBean data = detailBean.getData();
                            mMyHouseTemperatureTv.setText(data.getWendu() + "℃");
                            // Both status flags treat only 1 as the good state ("已消毒" and "正常").
                            // Any other value shows the in-progress text.
                            mMyHouseDisinfectionTv.setText(data.getIsDisinfection() == 1 ? "已消毒" : "消毒中");
                            mMyHouseFixTv.setText(data.getIsFix() == 1 ? "正常" : "维修中");
                            mHouseDetailLocationBtn.setText(data.getDidian());
                            // Deposit, paid amount and coupon are formatted through the same
                            // UtilBox.ddf2 formatter, and each gets the "元" suffix.
                            mMyHouseSurplusMoneyTv.setText("押金：" + UtilBox.ddf2.format(data.getPayMoney()) + "元");
                            mMyHouseRealMoneyTv.setText("支付金额：" + UtilBox.ddf2.format(data.getRealMoney()) + "元");
                            // The coupon row appears only when the coupon amount is non-zero. For
                            // example, 0 hides it with GONE, so it takes no layout space, and 5
                            // shows "优惠券：" followed by the formatted 5.
                            if (data.getTicketMoney() != 0) {
                                mMyHouseTicketMoneyTv.setText("优惠券：" + UtilBox.ddf2.format(data.getTicketMoney()) + "元");
                                mMyHouseTicketMoneyTv.setVisibility(View.VISIBLE);
                            } else {
                                mMyHouseTicketMoneyTv.setVisibility(View.GONE);
                            }
                            // These four values are cached for the location, picture and
                            // navigation buttons. houseLat and houseLng require lat and lng to be
                            // numeric strings.
                            pic = data.getPic();
                            houseLat = Double.valueOf(data.getLat());
                            houseLng = Double.valueOf(data.getLng());
                            address = data.getAddress();
                            // keep a single pending refresh
                            mHandler.removeMessages(1);
                            mHandler.sendEmptyMessageDelayed(1, 60 * 1000);
                            // The in-use state shows the video button and hides the cancel button,
                            // and it turns the commit button into the door-open action ("开门").
                            if ("1".equals(data.getIsUse())) {
                                isUse = true;
                                mHouseDetailVideoBtn.setVisibility(View.VISIBLE);
                                mPayCommitBtn.setText("开门");
                                mPayCancelBtn.setText("结账离开");
                                mPayCancelBtn.setVisibility(View.GONE);
                                mMyHouseDetailStatusIv.setImageResource(R.mipmap.icon_yiruzhu);
                                // Elapsed time is now minus getStartUseTime, both in milliseconds,
                                // and integer division drops partial minutes. For example, 5 430
                                // 000 ms gives 90 minutes, which shows as "1时30分".
                                long l = System.currentTimeMillis() - data.getStartUseTime();
                                long minute = l / 1000 / 60;
                                mMyHouseUseTimeTv.setText("使用时长：" + minute / 60 + "时" + minute % 60 + "分");
                                useMoney = data.getUseMoney();
                                mMyHouseUseMoneyTv.setText("已消费：" + UtilBox.ddf2.format(data.getUseMoney()) + "元");
                                // The refresh is scheduled again here. Because pending 1 messages
                                // are removed first, the earlier schedule in this callback is
                                // replaced, not doubled.
                                mHandler.removeMessages(1);
                                mHandler.sendEmptyMessageDelayed(1, 60 * 1000);
                            } else {
                                // The booked-but-unused state hides video and shows the
                                // cancel-booking button ("取消预约"). The commit button becomes
                                // "开始使用", which starts the join flow.
                                isUse = false;
                                mHouseDetailVideoBtn.setVisibility(View.GONE);
                                mPayCancelBtn.setVisibility(View.VISIBLE);
                                mPayCommitBtn.setText("开始使用");
                                mPayCancelBtn.setText("取消预约");
                                mMyHouseDetailStatusIv.setImageResource(R.mipmap.icon_yd);
                            }
                        } else {
                            ToastUtils.showToast(mContext, detailBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_my_house_detail;
    }

    @Override
    public String setTitleText() {
        return "我的狗窝";
    }

    /**
     * Coordinates stay 0 until a detail response succeeds, so navigation started earlier routes to
     * 0,0. pic and address default to "" for the same reason.
     */
    private double houseLat;
    private double houseLng;
    private String pic = "";
    private String address = "";

    /**
     * Dispatches the five bound buttons. The two pay buttons read isUse at click time, so they act
     * on the state from the most recent successful reload.
     */
    @OnClick({R.id.house_detail_location_btn, R.id.house_detail_pic_btn, R.id.house_detail_video_btn, R.id.pay_cancel_btn, R.id.pay_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_detail_location_btn:
                //导航
                String lat1 = SharedPreferenceUtil.getStringData("lat");
                String lng1 = SharedPreferenceUtil.getStringData("lng");
                LatLng l1 = new LatLng(Double.valueOf(lat1), Double.valueOf(lng1));
                LatLng l2 = new LatLng(houseLat, houseLng);
                Poi start = new Poi(SharedPreferenceUtil.getStringData("address"), l1, "");
                Poi end = new Poi(address, l2, "");

                // Starts driving navigation from start to end with no waypoint (the null
                // argument), opened directly on the navigation page. The exit-confirm dialog is
                // turned off, and the white theme and built-in voice are used.
                AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                params.setShowExitNaviDialog(false);
                params.setTheme(AmapNaviTheme.WHITE);
                params.setUseInnerVoice(true);

                AmapNaviPage.getInstance().showRouteActivity(mContext, params, mINaviInfoCallback);
                break;
            case R.id.house_detail_pic_btn:
                // Hands the cached picture value to HousePicActivity as the "pic" extra. Before
                // the first response it is "".
                startActivity(new Intent(mContext, HousePicActivity.class).putExtra("pic", pic));

                break;
            case R.id.house_detail_video_btn:
                getVideoUrl();
                break;
            case R.id.pay_cancel_btn:
                // While in use, confirming starts the checkout chain with openDoor("leave").
                // Otherwise, confirming cancels the booking.
                if (isUse) {
                    new Dialog(mContext, "确定", "确认要取出宠物，结账离开？", new Dialog.setOnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            openDoor("leave");
                        }
                    });
                } else {
                    new Dialog(mContext, "确定", "确认取消预约？", new Dialog.setOnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelAppointment();
                        }
                    });
                }
                break;
            case R.id.pay_commit_btn:

                // In use, the button opens the door ("open"). Otherwise it starts the first use
                // ("join"). Both go through openDoor first.
                if (isUse) {
                    openDoor("open");
                } else {
                    openDoor("join");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the live-stream address signed as "shipin" and opens VideoActivity with it as the
     * "url" extra. A non-zero result only closes the dialog and shows no message.
     */
    private void getVideoUrl() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("houseId", getIntent().getStringExtra("houseId"));

        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "shipin");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);

        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/shipin")
                .params(map)
                .tag(this)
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
                        Log.e("获取视频地址", "onResponse: " + response);
                        GetVideoBean bean = JSON.parseObject(response, GetVideoBean.class);
                        if (bean.getResultCode() == 0) {
                            startActivity(new Intent(mContext, VideoActivity.class).putExtra("url", bean.getData().getLiveAddress()));
                        }
                    }
                });

    }

    /**
     * First step of every door action, signed as "beforeOpenDoor". On success the loading dialog
     * stays open, because the next request continues the chain. "leave" goes to getDoorStatus, and
     * any other type goes to open1.
     */
    private void openDoor(final String type) {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("houseId", getIntent().getStringExtra("houseId"));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "beforeOpenDoor");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);

        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/beforeOpenDoor")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("开门", "onResponse: " + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.getResultCode() == 0) {
                            if ("leave".equals(type)) {
                                getDoorStatus();
                            } else {
                                open1(type);
                            }
                        } else {
                            // A refused pre-check closes the dialog, shows the server message and
                            // reloads the details, so the buttons reflect the current server
                            // state.
                            UtilBox.dismissDialog();
                            ToastUtils.showToast(mContext, baseBean.getMsg());
                            initData();
                        }
                    }
                });

    }

    /**
     * Sends the same signed "beforeOpenDoor" request again. On code 0 it forwards "join" or "open"
     * to getDoorStatus2, and on any other code it closes the dialog and shows the message.
     */
    private void open1(final String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("houseId", getIntent().getStringExtra("houseId"));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "beforeOpenDoor");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);

        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/beforeOpenDoor")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("开门状态", "onResponse: " + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.getResultCode() == 0) {
                            if ("join".equals(type)) {
                                getDoorStatus2("join");
                            } else if ("open".equals(type)) {
                                getDoorStatus2("open");
                            }
                        } else {
                            UtilBox.dismissDialog();
                            ToastUtils.showToast(mContext, baseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 获取开门状态
     */
    private void getDoorStatus2(final String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("houseId", getIntent().getStringExtra("houseId"));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "openDoor");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);

        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/openDoor")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("开门状态", "onResponse: " + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.getResultCode() == 0) {
                            if ("join".equals(type)) {
                                // For "join" the dialog stays open, because startUse closes it
                                // when its own response arrives.
                                startUse();
                            } else if ("open".equals(type)) {
                                UtilBox.dismissDialog();
                                // After a successful open while in use, the hint screen gets
                                // houseId and orderId from this activity's intent, and money from
                                // the last useMoney.
                                startActivity(new Intent(mContext, OpenDoorHintActivity.class)
                                        .putExtra("houseId", getIntent().getStringExtra("houseId"))
                                        .putExtra("orderId", getIntent().getStringExtra("orderId"))
                                        .putExtra("money", useMoney)
                                );

                            }
                        } else if (baseBean.getResultCode() == 2) {
                            getDoorStatus2(type);
                        } else {
                            UtilBox.dismissDialog();
                            ToastUtils.showToast(mContext, baseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 开始使用
     */
    private void startUse() {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("houseId", getIntent().getStringExtra("houseId"));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "startUse");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);

        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/startUse")
                .params(map)
                .tag(this)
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
                        Log.e("开始使用", "onResponse: " + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtils.showToast(mContext, baseBean.getMsg());
                        EventBus.getDefault().post("refreshMain");
                        initData();
                    }
                });

    }

    /**
     * 获取开门状态
     */
    private void getDoorStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("houseId", getIntent().getStringExtra("houseId"));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "openDoor");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);

        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/openDoor")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("开门状态", "onResponse: " + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (baseBean.getResultCode() == 0) {
                            UtilBox.dismissDialog();
                            new Dialog(mContext, "确定", "确认取出宠物，关闭门锁？", new Dialog.setOnDialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    leave();
                                }
                            });
                        } else if (baseBean.getResultCode() == 2) {
                            getDoorStatus();
                        } else {
                            UtilBox.dismissDialog();
                            ToastUtils.showToast(mContext, baseBean.getMsg());
                        }
                    }
                });

    }

    /**
     * 取消预约
     */
    private void cancelAppointment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("houseId", getIntent().getStringExtra("houseId"));
        params.put("type", "2");
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "yuyue");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);

        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/yuyue")
                .params(map)
                .tag(this)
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
                        Log.e("取消预约", "onResponse: " + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        ToastUtils.showToast(mContext, baseBean.getMsg());
                        if (baseBean.getResultCode() == 0) {
                            EventBus.getDefault().post("refreshMain");
                            finish();
                        }
                    }
                });

    }


    /**
     * Listener passed to the navigation page. Every method is empty, so navigation events have no
     * effect on this screen, and both view getters return null.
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
        public void onReCalculateRoute(int i) {

        }

        @Override
        public void onArriveDestination(boolean b) {

        }

        @Override
        public void onArrivedWayPoint(int i) {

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
        public void onExitPage(int i) {

        }
    };

    /**
     * 结账离开
     */
    private void leave() {
        UtilBox.showDialog(mContext, "");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("orderId", getIntent().getStringExtra("orderId"));
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "leave");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);

        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api//homeCenter/leave")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.dismissDialog();
                        UtilBox.TER(mContext);
                        Log.e("结账离开", "onError: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("结账离开", "onResponse: " + response);
                        LeaveBean leaveBean = JSON.parseObject(response, LeaveBean.class);
                        ToastUtils.showToast(mContext, leaveBean.getMsg());
                        // On code 0 other screens are told to refresh. A positive money value is
                        // an overpayment, shown with the dialog. For example, 3.5 shows
                        // "超出金额3.5元…", and then either the button or dismissing the dialog closes
                        // the screen. With no overpayment, the screen closes at once.
                        if (leaveBean.getResultCode() == 0) {
                            EventBus.getDefault().post("refreshMain");
                            if (leaveBean.getData().getMoney() > 0) {

                                new DialogMessage(mContext, "超出金额" + leaveBean.getData().getMoney() + "元，将退还到您的\n账户余额", new DialogMessage.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                }).setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        finish();
                                    }
                                });
                            } else {
                                finish();
                            }
                        } else if (leaveBean.getResultCode() == 2) {
                            new Dialog(mContext, "确定", "确认取出宠物，关闭门锁？", new Dialog.setOnDialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    leave();
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Teardown mirrors setup. The bus unregisters, requests tagged with this activity are
     * cancelled, and all queued handler messages are removed, so the minute reload loop stops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }
}
