/*
 * Shows one order's details and drives the door, check-out, cancel, video, photo and navigation
 * actions for it. initData posts the user id and order id to the order-detail endpoint, fills the
 * views from the reply, and keeps the picture, house coordinates, address and spent money in
 * fields for the click handlers; each successful reply keeps exactly one refresh message queued on
 * mHandler, so the screen reloads every minute while open. The commit button runs a chain of
 * signed POST requests in which each reply picks the next call: openDoor, open1, getDoorStatus2,
 * then startUse or the door-hint screen. Check-out runs openDoor, getDoorStatus, a confirm dialog,
 * then leave. The loading dialog shown by the first call of a chain stays up until a later step
 * dismisses it, and onDestroy stops the EventBus subscription, tagged requests and queued
 * refreshes.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.belvoro.house.bean.MyOrderDetailBean;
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

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderDetailActivity extends BaseActivity {

    /**
     * Every view field below is filled by ButterKnife.bind in onCreate, so each is null until that
     * call and is written only from the order-detail reply.
     */
    @BindView(R.id.house_detail_surplus_money)
    TextView mHouseDetailSurplusMoney;
    @BindView(R.id.house_detail_disinfection_tv)
    TextView mHouseDetailDisinfectionTv;
    @BindView(R.id.house_detail_fix_tv)
    TextView mHouseDetailFixTv;
    @BindView(R.id.house_detail_temperature_tv)
    TextView mHouseDetailTemperatureTv;
    @BindView(R.id.house_detail_location_btn)
    TextView mHouseDetailLocationBtn;
    @BindView(R.id.house_detail_video_btn)
    TextView mHouseDetailVideoBtn;
    @BindView(R.id.house_detail_pic_btn)
    TextView mHouseDetailPicBtn;
    @BindView(R.id.house_detail_address_tv)
    TextView mHouseDetailAddressTv;
    @BindView(R.id.pay_cancel_btn)
    TextView mPayCancelBtn;
    @BindView(R.id.pay_commit_btn)
    TextView mPayCommitBtn;
    @BindView(R.id.house_detail_use_time_tv)
    TextView mHouseDetailUseTimeTv;
    @BindView(R.id.house_detail_use_money_tv)
    TextView mHouseDetailUseMoneyTv;
    @BindView(R.id.house_detail_status_iv)
    ImageView mHouseDetailStatusIv;
    @BindView(R.id.my_house_ticket_money_tv)
    TextView mMyHouseTicketMoneyTv;
    @BindView(R.id.my_house_real_money_tv)
    TextView mMyHouseRealMoneyTv;
    @BindView(R.id.house_detail_start_use_time_tv)
    TextView houseDetailStartUseTimeTv;
    // Reloads the order details once a minute
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initData();
            // removeMessages runs before requeueing so that only one message 1 is ever pending,
            // even when the success path of initData has just queued one too.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 60 * 1000);
        }
    };
    /**
     * True only when the last detail reply had order status 2; it decides which request the commit
     * and cancel buttons start.
     */
    private boolean isUse;
    /**
     * isUse, pic, houseLat, houseLng, address and useMoney are written only by a successful
     * order-detail reply, so clicks made before it arrives see false, empty strings and zero.
     */
    private String pic = "";
    private double houseLat;
    private double houseLng;
    private String address = "";
    /**
     * Set only for order statuses other than 1 and 4, and passed on as the "money" extra to the
     * door-hint screen.
     */
    private double useMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, since its reply writes into the bound views.
        ButterKnife.bind(this);
        // Registration lets onRefresh receive posted strings; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        // Only this first load shows the loading dialog; the minute-by-minute reloads run without
        // one, but every reply still calls dismissDialog.
        UtilBox.showDialog(mContext, "加载中");
        initData();
    }

    /**
     * Runs on the main thread for every String posted on the default bus; only "LeaveSuccess"
     * reloads, and anything else, including the "refreshMain" this class posts itself, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String msg) {
        switch (msg) {
            case "LeaveSuccess":
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches and renders the order. A non-zero result code changes nothing on screen and shows no
     * message.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        // Read from the launching Intent each time, so every reload asks for the same order.
        map.put("orderId", getIntent().getStringExtra("orderId"));

        Long time = System.currentTimeMillis();
        String str1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // The sorted userId/orderId string is signed with the current time, a key and the action
        // name "orderDetail"; that same time value is then sent as the timestamp parameter.
        String sign = UtilsSign.getSign(time, str1, UtilsSign.getKey(), "orderDetail");

        // timestamp and sign are put in after str1 was built, so the signed string covers only
        // userId and orderId.
        Map<String, String> mapNew = UtilsPaixu.sortMap(map);
        mapNew.put("timestamp", time + "");
        mapNew.put("sign", sign);

        // Tagging the request with this activity lets onDestroy cancel it.
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/orderDetail")
                .params(mapNew)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // If the very first load fails, no refresh gets queued, because only the
                        // success path and handleMessage schedule one.
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("我的订单详情", "onResponse: " + response);
                        MyOrderDetailBean bean = JSON.parseObject(response, MyOrderDetailBean.class);
                        if (bean.getResultCode() == 0) {

                            // Stops before any view is written if the bound view is null.
                            if (mHouseDetailTemperatureTv == null) {
                                return;
                            }

                            MyOrderDetailBean.DataBean data = bean.getData();
                            mHouseDetailTemperatureTv.setText(data.getTemperature() + "℃");
                            // Each flag counts as set only when it equals 1; any other value shows
                            // the second text.
                            mHouseDetailDisinfectionTv.setText(data.getIsDisinfection() == 1 ? "已消毒" : "消毒中");
                            mHouseDetailFixTv.setText(data.getIsFix() == 1 ? "正常" : "维修中");
                            mHouseDetailLocationBtn.setText(data.getDidian());
                            mHouseDetailSurplusMoney.setText("押金：" + UtilBox.ddf2.format(data.getPayMoney()) + "元");
                            mMyHouseRealMoneyTv.setText("支付金额：" + UtilBox.ddf2.format(data.getRealMoney()) + "元");
                            // The coupon row is hidden only when the ticket money is exactly 0.
                            if (data.getTicketMoney() != 0) {
                                mMyHouseTicketMoneyTv.setText("优惠券：" + UtilBox.ddf2.format(data.getTicketMoney()) + "元");
                                mMyHouseTicketMoneyTv.setVisibility(View.VISIBLE);
                            } else {
                                mMyHouseTicketMoneyTv.setVisibility(View.GONE);
                            }
                            pic = data.getPic();
                            // The coordinates are parsed here once per reply and used later as the
                            // navigation end point.
                            houseLat = Double.valueOf(data.getLat());
                            houseLng = Double.valueOf(data.getLng());
                            address = data.getAddressDetail();

                            // Queues the next reload for every successful reply, whatever the
                            // order status.
                            mHandler.removeMessages(1);
                            mHandler.sendEmptyMessageDelayed(1, 60 * 1000);

                            // Status 2 turns the commit button into the open-door action and hides
                            // the cancel button; any other status makes commit start use and
                            // cancel cancel the appointment. The visibility set here is overridden
                            // further down.
                            if (data.getOrderStatus() == 2) {
                                isUse = true;
                                mHouseDetailVideoBtn.setVisibility(View.VISIBLE);
                                mPayCommitBtn.setText("开门");
                                mPayCancelBtn.setText("结账离开");
                                mPayCancelBtn.setVisibility(View.GONE);
                                mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yiruzhu);
                            } else {
                                isUse = false;
                                mHouseDetailVideoBtn.setVisibility(View.GONE);
                                mPayCommitBtn.setText("开始使用");
                                mPayCancelBtn.setText("取消预约");
                                mPayCancelBtn.setVisibility(View.VISIBLE);
                                mHouseDetailStatusIv.setImageResource(R.mipmap.icon_yd);
                            }

                            // A start time of 0 hides the row; any other value is formatted as
                            // epoch milliseconds.
                            if (data.getStartUseTime() == 0) {
                                houseDetailStartUseTimeTv.setVisibility(View.GONE);
                            } else {
                                houseDetailStartUseTimeTv.setVisibility(View.VISIBLE);
                                houseDetailStartUseTimeTv.setText("开始使用时间：" + UtilBox.dateformat2.format(new Date(data.getStartUseTime())));
                            }

                            // Statuses 1 and 4 skip the duration and spend rows. Status 3 measures
                            // up to the "endTime" Intent extra, or to now if that extra is absent;
                            // the other statuses measure up to now.
                            if (data.getOrderStatus() != 4 && data.getOrderStatus() != 1) {
                                long time;
                                if (data.getOrderStatus() == 3) {
                                    time = getIntent().getLongExtra("endTime", System.currentTimeMillis()) - data.getStartUseTime();
                                } else {
                                    time = System.currentTimeMillis() - data.getStartUseTime();
                                }
                                // Seconds are dropped by the integer division: 9,000,000 ms gives
                                // 150 minutes, so h is 2 and m is 30.
                                long rest = time / 1000 / 60;
                                long h = rest / 60;
                                long m = rest % 60;
                                mHouseDetailUseTimeTv.setText("使用时长：" + h + "时" + m + "分");

                                useMoney = data.getUseMoney();
                                mHouseDetailUseMoneyTv.setText("已消费：" + UtilBox.ddf2.format(useMoney) + "元");

                                // Requeues a second time; the preceding removeMessages keeps a
                                // single pending refresh.
                                mHandler.removeMessages(1);
                                mHandler.sendEmptyMessageDelayed(1, 60 * 1000);
                            }

                            // Sets the final button visibility: commit shows only for status 1 or
                            // 2, and cancel only for status 1.
                            if (data.getOrderStatus() == 1 || data.getOrderStatus() == 2) {
                                mPayCommitBtn.setVisibility(View.VISIBLE);
                                if (data.getOrderStatus() == 2) {
                                    mPayCancelBtn.setVisibility(View.GONE);
                                } else {
                                    mPayCancelBtn.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mPayCommitBtn.setVisibility(View.GONE);
                                mPayCancelBtn.setVisibility(View.GONE);
                            }

                            // The address row uses getAddress, while the navigation end point
                            // stores getAddressDetail.
                            mHouseDetailAddressTv.setText("详细地址：" + data.getAddress());
                        }
                    }
                });
    }

    @OnClick({R.id.house_detail_location_btn, R.id.house_detail_video_btn, R.id.house_detail_pic_btn, R.id.pay_cancel_btn, R.id.pay_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_detail_location_btn:    //导航
                // Current position and address come from strings stored under "lat", "lng" and
                // "address"; the route is built for driving from there to the house with no
                // waypoints.
                double currentLat = Double.valueOf(SharedPreferenceUtil.getStringData("lat"));
                double currentLng = Double.valueOf(SharedPreferenceUtil.getStringData("lng"));
                LatLng currentLatLng = new LatLng(currentLat, currentLng);
                LatLng houseLatLng = new LatLng(houseLat, houseLng);

                Poi start = new Poi(SharedPreferenceUtil.getStringData("address"), currentLatLng, "");
                Poi end = new Poi(address, houseLatLng, "");
                AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                params.setShowExitNaviDialog(false);
                params.setTheme(AmapNaviTheme.WHITE);
                params.setUseInnerVoice(true);
                // Opens the navigation page; its callback only logs route-calculation failures.
                AmapNaviPage.getInstance().showRouteActivity(mContext, params, mINaviInfoCallback);
                break;
            case R.id.house_detail_video_btn:   //实时视频
                getVideoUrl();
                break;
            case R.id.house_detail_pic_btn: //照片
                // Passes the last picture value received, which is empty before the first reply.
                startActivity(new Intent(mContext, HousePicActivity.class).putExtra("pic", pic));
                break;
            case R.id.pay_cancel_btn:  //结账离开 / 取消预约
                // Neither branch sends a request here; the request starts only when the confirm
                // dialog is accepted.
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
            case R.id.pay_commit_btn:   //开门 / 开始使用
                // isUse picks the chain: "open" ends on the door-hint screen, "join" ends by
                // starting use.
                if (isUse) {
                    openDoor("open");
                } else {
                    openDoor("join");
                }
                break;
        }
    }

    /**
     * Asks for the house's live video address and, on result code 0, opens VideoActivity with it;
     * any other code just closes the loading dialog.
     */
    private void getVideoUrl() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));

        Long time = System.currentTimeMillis();
        String str1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign = UtilsSign.getSign(time, str1, UtilsSign.getKey(), "shipin");

        Map<String, String> mapNew = UtilsPaixu.sortMap(map);
        mapNew.put("timestamp", time + "");
        mapNew.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/shipin")
                .params(mapNew)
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

    //开门
    private void openDoor(final String type) {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        // Door requests use the houseId extra, while detail and leave requests use orderId.
        map.put("houseId", getIntent().getStringExtra("houseId"));

        Long time = System.currentTimeMillis();
        String str1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // The action name passed to getSign matches the endpoint path each time.
        String sign = UtilsSign.getSign(time, str1, UtilsSign.getKey(), "beforeOpenDoor");

        Map<String, String> mapNew = UtilsPaixu.sortMap(map);
        mapNew.put("timestamp", time + "");
        mapNew.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/beforeOpenDoor")
                .params(mapNew)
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean.getResultCode() == 0) {
                            if ("leave".equals(type)) {
                                getDoorStatus();
                            } else {
                                open1(type);
                            }
                        } else {
                            UtilBox.dismissDialog();
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Second step for "join" and "open". It posts to the same endpoint with the same action name
     * as openDoor and shows no dialog of its own, relying on the one openDoor left up.
     */
    private void open1(final String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));

        Long time = System.currentTimeMillis();
        String str1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign = UtilsSign.getSign(time, str1, UtilsSign.getKey(), "beforeOpenDoor");

        Map<String, String> mapNew = UtilsPaixu.sortMap(map);
        mapNew.put("timestamp", time + "");
        mapNew.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/beforeOpenDoor")
                .params(mapNew)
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean.getResultCode() == 0) {
                            // Types other than "join" and "open" do nothing on success;
                            // onViewClicked passes only those two here.
                            if ("join".equals(type)) {
                                getDoorStatus2("join");
                            } else if ("open".equals(type)) {
                                getDoorStatus2("open");
                            }
                        } else {
                            UtilBox.dismissDialog();
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Posts to the openDoor endpoint and acts on the result code: 0 ends the chain, 2 sends the
     * same request again, and anything else closes the dialog and shows the server's message.
     */
    private void getDoorStatus2(final String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));

        Long time = System.currentTimeMillis();
        String str1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // Each retry rebuilds the map, so every repeated request carries a new timestamp and
        // signature.
        String sign = UtilsSign.getSign(time, str1, UtilsSign.getKey(), "openDoor");

        Map<String, String> mapNew = UtilsPaixu.sortMap(map);
        mapNew.put("timestamp", time + "");
        mapNew.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/openDoor")
                .params(mapNew)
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean.getResultCode() == 0) {
                            if ("join".equals(type)) {
                                // The loading dialog stays up through startUse, whose reply
                                // dismisses it.
                                startUse();
                            } else if ("open".equals(type)) {
                                UtilBox.dismissDialog();
                                // Passes houseId, orderId and the last useMoney value to the
                                // door-hint screen.
                                startActivity(new Intent(mContext, OpenDoorHintActivity.class).putExtra("houseId", getIntent().getStringExtra("houseId")).putExtra("orderId", getIntent().getStringExtra("orderId")).putExtra("money", useMoney));
                            }
                        } else if (bean.getResultCode() == 2) {
                            // Retries at once and with no limit, as long as the reply keeps
                            // returning result code 2.
                            getDoorStatus2(type);
                        } else {
                            UtilBox.dismissDialog();
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Check-out variant of getDoorStatus2. Code 0 closes the dialog and asks for confirmation
     * before leave runs, code 2 repeats this request at once, and anything else shows the server's
     * message.
     */
    private void getDoorStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));

        Long time = System.currentTimeMillis();
        String str1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign = UtilsSign.getSign(time, str1, UtilsSign.getKey(), "openDoor");

        Map<String, String> mapNew = UtilsPaixu.sortMap(map);
        mapNew.put("timestamp", time + "");
        mapNew.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/openDoor")
                .params(mapNew)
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean.getResultCode() == 0) {
                            UtilBox.dismissDialog();
                            // leave runs only if the user confirms; dismissing the dialog ends the
                            // chain without checking out.
                            new Dialog(mContext, "确定", "确认取出宠物，关闭门锁？", new Dialog.setOnDialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    leave();
                                }
                            });
                        } else if (bean.getResultCode() == 2) {
                            getDoorStatus();
                        } else {
                            UtilBox.dismissDialog();
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Cancels the reservation for the houseId extra. The "type" entry is added before signing, so
     * it is part of the signed string.
     */
    private void cancelAppointment() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));
        map.put("type", "2");   //2 取消预约

        Long time = System.currentTimeMillis();
        String str1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign = UtilsSign.getSign(time, str1, UtilsSign.getKey(), "yuyue");

        Map<String, String> mapNew = UtilsPaixu.sortMap(map);
        mapNew.put("timestamp", time + "");
        mapNew.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/yuyue")
                .params(mapNew)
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // The server message is shown for every reply, success or not.
                        ToastUtils.showToast(mContext, bean.getMsg());
                        if (bean.getResultCode() == 0) {
                            // On success other screens are told to refresh and this screen closes.
                            EventBus.getDefault().post("refreshMain");
                            finish();
                        }
                    }
                });
    }

    /**
     * Checks out the order. The loading dialog it dismisses was shown earlier in the chain and
     * closed before the confirm dialog, so dismissDialog may find nothing to close.
     */
    private void leave() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("orderId", getIntent().getStringExtra("orderId"));

        Long time = System.currentTimeMillis();
        String str1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign = UtilsSign.getSign(time, str1, UtilsSign.getKey(), "leave");

        Map<String, String> mapNew = UtilsPaixu.sortMap(map);
        mapNew.put("timestamp", time + "");
        mapNew.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/leave")
                .params(mapNew)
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
                        LeaveBean bean = JSON.parseObject(response, LeaveBean.class);
                        ToastUtils.showToast(mContext, bean.getMsg());
                        // On code 0 other screens are told to refresh, and the activity closes
                        // either at once or, if money is above 0, when the refund message is
                        // clicked or dismissed.
                        if (bean.getResultCode() == 0) {
                            EventBus.getDefault().post("refreshMain");
                            if (bean.getData().getMoney() > 0) {
                                new DialogMessage(mContext, "超出金额" + bean.getData().getMoney() + "元，将退还到您的\n账户余额", new DialogMessage.setOnDialogClickListener() {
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
                        } else if (bean.getResultCode() == 2) {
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
     * Starts use of the house after the door opened for "join". Any reply that parses shows its
     * message, posts "refreshMain" and reloads the details so the buttons switch to the in-use
     * layout; the result code is not checked.
     */
    private void startUse() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("houseId", getIntent().getStringExtra("houseId"));

        Long time = System.currentTimeMillis();
        String str1 = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign = UtilsSign.getSign(time, str1, UtilsSign.getKey(), "startUse");

        Map<String, String> mapNew = UtilsPaixu.sortMap(map);
        mapNew.put("timestamp", time + "");
        mapNew.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/startUse")
                .params(mapNew)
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
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        ToastUtils.showToast(mContext, bean.getMsg());
                        EventBus.getDefault().post("refreshMain");
                        initData();
                    }
                });
    }

    /**
     * Navigation callback passed to showRouteActivity; apart from logging route-calculation
     * failures, every method is empty or returns null.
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
        public void onCalculateRouteFailure(int i) {
            Log.e("导航", "onCalculateRouteFailure: " + i);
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

        @Override
        public void onCalculateRouteSuccess(int[] ints) {

        }

        @Override
        public void onStopSpeaking() {

        }
    };

    /**
     * Unregistering, cancelling requests tagged with this activity and clearing every queued
     * handler message stops late replies and the minute refresh from reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the layout that holds the ids bound above.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    public String setTitleText() {
        return "订单详情";
    }
}
