/*
 * Drives a booking screen for one house: it loads the house's details, the user's per-hour price
 * and a tip text from a signed POST API, then lets the user pick a leave time, computes a price,
 * and either books the house and opens payment or joins or leaves a release-notification queue.
 * Each request builds a parameter map, signs its key-sorted string with a timestamp, a key and the
 * endpoint name, then appends timestamp and sign. Fields filled by responses (position, picture,
 * isLocal, hourMoney) are read later by the click handler and time picker. The commit button's
 * text selects what a tap does, and a posted PaySuccessEvent closes the screen.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.DateUtils;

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
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.belvoro.house.R;
import com.belvoro.house.bean.AppointmentBean;
import com.belvoro.house.bean.BaseBean;
import com.belvoro.house.bean.HouseDetailBean;
import com.belvoro.house.bean.MyCenterActivityBean;
import com.belvoro.house.bean.PaySuccessEvent;
import com.belvoro.house.bean.XieYiActivityBean;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The setBaseView and setTitleText overrides give BaseActivity this screen's layout resource and
 * title text.
 */
public class AppointmentActivity extends BaseActivity {


    @BindView(R.id.house_detail_location_btn)
    TextView mHouseDetailLocationBtn;
    @BindView(R.id.appointment_temperature_tv)
    TextView mAppointmentTemperatureTv;
    @BindView(R.id.appointment_disinfection_tv)
    TextView mAppointmentDisinfectionTv;
    @BindView(R.id.appointment_fix_tv)
    TextView mAppointmentFixTv;
    @BindView(R.id.appointment_status_iv)
    ImageView mAppointmentStatusIv;
    /**
     * Filled with the queue count only when the house state is 1 or 2.
     */
    @BindView(R.id.house_detail_line_up_num)
    TextView mHouseDetailLineUpNum;
    @BindView(R.id.house_detail_line_up_time)
    TextView mHouseDetailLineUpTime;
    @BindView(R.id.house_detail_pic_btn)
    TextView mHouseDetailPicBtn;
    /**
     * Receives the check-in deadline sentence built in initData.
     */
    @BindView(R.id.appointment_time_label_tv)
    TextView mAppointmentTimeLabelTv;
    /**
     * Holds the chosen leave time as text; booking is refused while it is blank, and its trimmed
     * text is sent as the "time" parameter.
     */
    @BindView(R.id.appointment_time_tv)
    TextView mAppointmentTimeTv;
    @BindView(R.id.appointment_tip_tv1)
    TextView mAppointmentTipTv1;
    @BindView(R.id.appointment_tip_tv2)
    TextView mAppointmentTipTv2;
    @BindView(R.id.appointment_tip_web)
    WebView mAppointmentTipWeb;
    /**
     * Its label doubles as the mode of the next tap: pay, queue, cancel queue, or disabled for
     * states 3 and 4.
     */
    @BindView(R.id.house_detail_commit_btn)
    TextView mHouseDetailCommitBtn;
    /**
     * Picture value from the house detail, forwarded to HousePicActivity; stays empty until the
     * detail response arrives.
     */
    private String pic = "";
    /**
     * House coordinates parsed from the detail response and used as the navigation destination;
     * 0.0 until then.
     */
    private double houseLat;
    private double houseLng;
    /**
     * Per-hour price from the user-center response; remains 0 if that response has not arrived or
     * carried an empty money value.
     */
    private double hourMoney;
    /**
     * True when the saved city equals the house's city; it picks the check-in deadline, the tip
     * type and whether the 6-hour leave limit applies.
     */
    private boolean isLocal;
    /**
     * Price computed by the time picker and passed to PayActivity as payMoney; 0 until a valid
     * time is accepted.
     */
    private double totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must precede the next lines, because the WebView call and every response
        // callback touch bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; registration lets onRefresh receive
        // PaySuccessEvent.
        EventBus.getDefault().register(this);
        mAppointmentTipWeb.setFocusable(false);
        // Both requests run asynchronously and their responses may arrive in either order, so
        // hourMoney can still be 0 when the detail is already shown.
        initData();
        initPayInfo();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_appointment;
    }

    @Override
    public String setTitleText() {
        return "预约";
    }

    /**
     * Delivered on the main thread; any posted PaySuccessEvent ends this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PaySuccessEvent event) {
        finish();
    }

    /**
     * Type is "7" for a same-city house and "8" otherwise, as chosen in initData; the request is
     * tagged with this activity.
     */
    private void initTip(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        Logger.s("map", map.toString());
        Long timestamp = System.currentTimeMillis();
        // Only the sorted business parameters plus the endpoint name "tips" enter the signature;
        // timestamp and sign are added to the copy afterwards, so neither is part of the signed
        // string.
        String stringSign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "tips");
        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", timestamp + "");
        map1.put("sign", stringSign);
        OkHttpUtils
                .post()//
                .url("https://203.0.113.10:8091/doghouse/api//loginRegister/tips")//
                .params(map1)//
                .tag(this)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(AppointmentActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("协议", response);
                        XieYiActivityBean xieYiActivityBean = new Gson().fromJson(response, XieYiActivityBean.class);
                        // A result code of 0 means success; on success the keyboard is hidden and
                        // the returned content is rendered into the WebView, otherwise the
                        // server's message is toasted.
                        if (xieYiActivityBean.getResultCode() == 0) {
                            UtilBox.hintKeyboard(AppointmentActivity.this);
                            UtilBox.showInfo(mAppointmentTipWeb, xieYiActivityBean.getData().getContent());
                        } else {
                            ToastUtils.showToast(AppointmentActivity.this, xieYiActivityBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Queries the user center by the saved userId; only the money field of the reply is used.
     */
    private void initPayInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Long timestamp = System.currentTimeMillis();
        String stringSign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "userCenter");
        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", timestamp + "");
        map1.put("sign", stringSign);
        OkHttpUtils
                .post()//
                .url("https://203.0.113.10:8091/doghouse/api//userManager/userCenter")//
                .params(map1)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取支付信息", "onResponse: " + response);
                        MyCenterActivityBean myInfoBean = new Gson().fromJson(response, MyCenterActivityBean.class);
                        if (myInfoBean.getResultCode() == 0) {
                            MyCenterActivityBean.DataBean bean = myInfoBean.getData();
                            // An empty money value leaves hourMoney and the tip line unchanged;
                            // otherwise a value such as "12.5" becomes 12.5 and is shown as the
                            // hourly price.
                            if (!TextUtils.isEmpty(bean.getMoney())) {
                                hourMoney = Double.valueOf(bean.getMoney());
                                mAppointmentTipTv1.setText("每小时" + hourMoney + "元，" + getResources().getString(R.string.appointment_tip_label1));
                            }
                        } else {
                            ToastUtils.showToast(mContext, myInfoBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Also re-run after a successful queue change so the button label and queue count are redrawn;
     * shows a loading dialog that the response callbacks dismiss.
     */
    private void initData() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> map = new HashMap<>();
        String houseId = getIntent().getStringExtra("houseId");
        String houseCode = getIntent().getStringExtra("houseCode");
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        // houseId wins whenever it is non-empty; the house code is sent as "sn" only when houseId
        // is null or empty.
        if (!TextUtils.isEmpty(houseId)) {
            map.put("houseId", houseId);
        } else {
            map.put("sn", houseCode);
        }
        Long timestamp = System.currentTimeMillis();
        String stringSign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "houseDetail");
        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", timestamp + "");
        map1.put("sign", stringSign);
        OkHttpUtils
                .post()//
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/houseDetail")//
                .params(map1)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取狗窝详情", "onResponse: " + response);
                        HouseDetailBean houseDetailBean = JSON.parseObject(response, HouseDetailBean.class);
                        if (houseDetailBean.getResultCode() == 0) {

                            HouseDetailBean.DataBean bean = houseDetailBean.getData();
                            mAppointmentTemperatureTv.setText(bean.getWendu() + "℃");
                            mAppointmentDisinfectionTv.setText(bean.getIsDisinfection() == 1 ? "已消毒" : "消毒中");
                            mAppointmentFixTv.setText(bean.getIsFix() == 1 ? "正常" : "维修中");
                            mHouseDetailLocationBtn.setText(bean.getDidian());
                            // Enabled on every successful load, then states 3 and 4 below disable
                            // it again.
                            mHouseDetailCommitBtn.setEnabled(true);
                            // Latitude and longitude arrive as strings and are parsed here for
                            // later navigation.
                            houseLat = Double.valueOf(bean.getLat());
                            houseLng = Double.valueOf(bean.getLng());
                            pic = bean.getPic();
                            long deadline;
                            String s = SharedPreferenceUtil.getStringData("city");
                            long now = System.currentTimeMillis();
                            // 同城须在90分钟内入住，异地24小时
                            if (s.equals(bean.getCity())) {
                                isLocal = true;
                                deadline = now + 90 * 60 * 1000;
                                initTip("7");
                            } else {
                                isLocal = false;
                                deadline = now + 24 * 60 * 60 * 1000;
                                initTip("8");
                            }
                            mAppointmentTimeLabelTv.setText("请您于" + UtilBox.dateformat2.format(new Date(deadline)) + "前开门入住，逾期将自动释放");
                            // State 0 offers payment, 1 and 2 offer the queue toggle with the
                            // queue count, 3 and 4 disable the button; any other value leaves icon
                            // and label as they were.
                            switch (bean.getState()) {
                                case 0:
                                    mAppointmentStatusIv.setImageResource(R.mipmap.icon_kyrz);
                                    mHouseDetailCommitBtn.setText("去付款");
                                    break;
                                case 1:
                                    mAppointmentStatusIv.setImageResource(R.mipmap.icon_yd);
                                    // An isLineUp of "1" means the user is already queued, so the
                                    // button offers cancellation instead of joining.
                                    if ("1".equals(bean.getIsLineUp())) {
                                        mHouseDetailCommitBtn.setText("取消通知");
                                    } else {
                                        mHouseDetailCommitBtn.setText("释放后通知我");
                                    }
                                    mHouseDetailLineUpNum.setText(bean.getLineUpNum() + "人");
                                    break;
                                case 2:
                                    mAppointmentStatusIv.setImageResource(R.mipmap.icon_yiruzhu);
                                    if ("1".equals(bean.getIsLineUp())) {
                                        mHouseDetailCommitBtn.setText("取消通知");
                                    } else {
                                        mHouseDetailCommitBtn.setText("释放后通知我");
                                    }
                                    mHouseDetailLineUpNum.setText(bean.getLineUpNum() + "人");
                                    break;
                                case 3:
                                    mAppointmentStatusIv.setImageResource(R.mipmap.icon_kyrz);
                                    mHouseDetailCommitBtn.setEnabled(false);
                                    mHouseDetailCommitBtn.setText("暂停使用中");
                                    break;
                                case 4:
                                    mAppointmentStatusIv.setImageResource(R.mipmap.icon_kyrz);
                                    mHouseDetailCommitBtn.setEnabled(false);
                                    mHouseDetailCommitBtn.setText("异常");
                                    break;
                            }

                        } else {
                            ToastUtils.showToast(mContext, houseDetailBean.getMsg());
                        }
                    }
                });
    }


    @OnClick({R.id.house_detail_location_btn, R.id.house_detail_pic_btn,
            R.id.appointment_time_tv, R.id.house_detail_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_detail_location_btn:
                String currentLat = SharedPreferenceUtil.getStringData("lat");
                String currentLng = SharedPreferenceUtil.getStringData("lng");
                // Current position comes from saved "lat" and "lng" strings, which are parsed to
                // doubles here.
                LatLng currentLatlng = new LatLng(Double.valueOf(currentLat), Double.valueOf(currentLng));
                LatLng houseLatlng = new LatLng(houseLat, houseLng);
                Poi start = new Poi("asfaf", currentLatlng, "");
                Poi end = new Poi("agaag", houseLatlng, "");
                // The null middle argument means no waypoint; the route is planned for driving and
                // opened on the navigation page.
                AmapNaviParams naviParams = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                naviParams.setShowExitNaviDialog(false);
                naviParams.setTheme(AmapNaviTheme.WHITE);
                naviParams.setUseInnerVoice(true);
                AmapNaviPage.getInstance().showRouteActivity(mContext, naviParams, mINaviInfoCallback);
                break;

            case R.id.house_detail_pic_btn:
                startActivity(new Intent(mContext, HousePicActivity.class).putExtra("pic", pic));
                break;
            case R.id.appointment_time_tv:
                checkTime(mAppointmentTimeTv);
                break;
            case R.id.house_detail_commit_btn:
                //已预约或使用中：按钮是排队通知，不是预约
                String label = mHouseDetailCommitBtn.getText().toString();
                if ("取消通知".equals(label) || "释放后通知我".equals(label)) {
                    // "取消通知" maps to lineUp type "2" and "释放后通知我" to type "1"; returning skips the
                    // booking path, which every other label, including "去付款", falls through to.
                    lineUp("取消通知".equals(label) ? "2" : "1");
                    return;
                }
                // Booking needs a leave time from the picker; without it a toast asks for one and
                // nothing is sent.
                if (TextUtils.isEmpty(mAppointmentTimeTv.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入预计离开时间");
                    return;
                }
                appointment();
                break;
        }
    }

    /**
     * Books the house with the picked leave time and, on success, opens PayActivity with the new
     * order id and the price computed by the picker.
     */
    private void appointment() {
        HashMap<String, String> map = new HashMap<>();
        String houseId = getIntent().getStringExtra("houseId");
        String houseCode = getIntent().getStringExtra("houseCode");
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));

        if (!TextUtils.isEmpty(houseId)) {
            map.put("houseId", houseId);
        } else {
            map.put("sn", houseCode);
        }
        map.put("type", "1");
        map.put("time", mAppointmentTimeTv.getText().toString().trim());
        // The city parameter comes from the saved "cityCode" value, not the "city" value that
        // initData compares to set isLocal.
        map.put("city", SharedPreferenceUtil.getStringData("cityCode"));
        Long timestamp = System.currentTimeMillis();
        // Signs with the local helpers instead of UtilsPaixu; setMapToString sorts keys itself, so
        // the signed string is in key order either way.
        String stringSign = UtilsSign.getSign(timestamp, setMapToString(setpaixu(map)), UtilsSign.getKey(), "yuyue");
        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", timestamp + "");
        map1.put("sign", stringSign);
        OkHttpUtils
                .post()//
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/yuyue")//
                .params(map1)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("预约", "onResponse: " + response);
                        AppointmentBean bean = JSON.parseObject(response, AppointmentBean.class);
                        if (bean.getResultCode() == 0) {
                            // The order id is sent as a string, payMoney as the double totalMoney,
                            // and the same houseId and houseCode are forwarded so the payment
                            // screen can identify the house.
                            startActivity(new Intent(mContext, PayActivity.class)
                                    .putExtra("orderId", bean.getData().getOrderId() + "")
                                    .putExtra("payMoney", totalMoney).putExtra("houseId", houseId).putExtra("houseCode", houseCode));
                        } else {
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Type "1" joins the release-notification queue and "2" leaves it, as mapped from the button
     * label in onViewClicked.
     */
    private void lineUp(String type) {
        HashMap<String, String> map = new HashMap<>();
        String houseId = getIntent().getStringExtra("houseId");
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        if (!TextUtils.isEmpty(houseId)) {
            map.put("houseId", houseId);
        } else {
            map.put("sn", getIntent().getStringExtra("houseCode"));
        }
        map.put("type", type);
        Long timestamp = System.currentTimeMillis();
        String stringSign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "lineUp");
        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", timestamp + "");
        map1.put("sign", stringSign);
        OkHttpUtils
                .post()//
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/lineUp")//
                .params(map1)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("排队", "onResponse: " + response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // The server message is toasted whether or not the request succeeded.
                        ToastUtils.showToast(mContext, bean.getMsg());
                        if (bean.getResultCode() == 0) {
                            // Reloading the detail redraws the button label and queue count, and
                            // also re-requests the tip and resets the deadline text.
                            initData();
                        }
                    }
                });
    }

    /**
     * Joins entries as key=value pairs in natural key order; a blank value drops its pair but
     * keeps the separator, so {a=1, b=" ", c=2} gives "a=1&&c=2" and {a=1, b=""} gives "a=1&".
     */
    private String setMapToString(Map<String, String> params) {
        Set<String> keysSet = params.keySet();
        Object[] keys = keysSet.toArray();
        Arrays.sort(keys);
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            // String.valueOf turns a null value into the text "null", so such a key is still
            // written with that text.
            if (String.valueOf(params.get(keys[i])).trim().length() > 0) {
                temp.append(keys[i]).append("=").append(String.valueOf(params.get(keys[i])).trim());
            }
            if (i != keys.length - 1) {
                temp.append("&");
            }
        }
        return temp.toString().trim();
    }

    /**
     * Sorts the entries by value, then by key on equal values, and copies them into a HashMap,
     * whose iteration order does not follow that sort; setMapToString re-sorts by key before
     * building the string.
     */
    private Map<String, String> setpaixu(HashMap<String, String> paramsmap) {
        Map<String, String> sortedMap = new HashMap<>();
        List<Map.Entry<String, String>> entryList =
                new ArrayList<>(paramsmap.entrySet());   //将map.entrySet()转换成list
        // 按值排序，值相同时按键排序
        Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> me1,
                               Map.Entry<String, String> me2) {
                int id1 = me1.getValue().compareTo(me2.getValue());
                if (id1 == 0) {
                    return me1.getKey().compareTo(me2.getKey());
                } else {
                    return id1;
                }
            }
        });
        Iterator<Map.Entry<String, String>> iter = entryList.iterator();
        Map.Entry<String, String> tmpEntry = null;
        while (iter.hasNext()) {
            tmpEntry = iter.next();
            sortedMap.put(tmpEntry.getKey(), tmpEntry.getValue());
        }
        return sortedMap;
    }


    /**
     * Opens a date-time picker for the leave time; an accepted choice sets both the field text and
     * totalMoney, while a rejected one leaves both unchanged.
     */
    private void checkTime(final TextView textView) {

        Calendar selectedDate = Calendar.getInstance();


        final long currentTimeMillis = System.currentTimeMillis();
        // Used as the picker's start bound; the end bound is null, so later dates are not limited
        // by the picker itself.
        selectedDate.setTime(new Date(currentTimeMillis));

        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {

                // The leave time must be strictly after the moment the picker was opened, not the
                // moment of selection.
                if (date.getTime() <= currentTimeMillis) {
                    ToastUtils.showToast(mContext, "预计离开时间不能小于当前时间");
                    return;
                }

                if (isLocal) {
                    // A same-city booking may not end more than 6*60*60*1000 = 21,600,000 ms after
                    // the picker opened.
                    if (date.getTime() > currentTimeMillis + 6 * 60 * 60 * 1000) {
                        ToastUtils.showToast(mContext, "本地预约当前时间和预计离开时间不允许超过6小时");
                        return;
                    }
                }

                // 按半小时计数，不足半小时按半小时算
                long count = (date.getTime() - currentTimeMillis) / 1000 / 60 / 30;
                // Example: 70 minutes is 4,200,000 ms, giving 2 whole half-hours with 600,000 ms
                // left over, so count becomes 3.
                if ((date.getTime() - currentTimeMillis) % (30 * 60 * 1000) != 0) {
                    count += 1;
                }
                // Above 16 half-hours, each full 48 (one day) is billed as 16 and the remainder is
                // capped at 16; e.g. 30 hours is 60 units, so 60/48=1 gives 16 plus min(12,16)=12,
                // count 28.
                if (count > 16) {
                    count = count / 48 * 16 + Math.min(count % 48, 16);

                }
                // Four extra units are always added; with hourMoney 10 and count 3 the total is
                // 10*(3+4) = 70.
                totalMoney = hourMoney * (count + 4);
                // This text format is what appointment sends as the "time" parameter.
                textView.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));

            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.themeColor))
                .setContentSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setBgColor(Color.WHITE)
                .setRangDate(selectedDate, null)
                .build();
        // Built and shown fresh on every tap of the time field.
        pvCustomTime.show();
    }


    /**
     * Passed to the navigation page; every event is ignored, and both custom-view hooks return
     * null, so no custom views are supplied.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreate, so no PaySuccessEvent reaches this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
