/*
 * Shows one hotel's details: a photo carousel, name, address, phone, description, facilities, star
 * icons, a favourite toggle and a list of room types for the chosen dates. onCreate binds the
 * views, fills check-in with today and check-out with tomorrow, and stores both dates in
 * SharedPreferenceUtil. initData then sends one of three signed POST requests, chosen by the
 * intent extras yemian and liebiao; list results go to initView and favourite results go to
 * initView1. Both of those read the item at the intent's "position", store its id under "jdId" and
 * "hotelId", and request the rooms, which initViewFW renders. The two date pickers read "jdId"
 * back to reload the rooms, so they depend on one of those binders having run first.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.DateUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.belvoro.house.MyListView.ListViewScrollView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.HotelDetailAdapter;
import com.belvoro.house.bean.CollectBean;
import com.belvoro.house.bean.FangXingBean;
import com.belvoro.house.bean.MainHotelBean;
import com.belvoro.house.popupwindow.Dialog5;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity without a title bar. Its state lives in the view fields below, in the favourite
 * listeners' own status copies, and in the SharedPreferenceUtil keys this class writes:
 * "ruzhutiem", "likaitime", "jdId", "hotelId" and "jdxxname".
 */
public class HotelDetailActivity extends Activity {

    /**
     * Top carousel of hotel photos. initView or initView1 fills it once the hotel list or the
     * favourites list has loaded.
     */
    private Banner bannershopdetailed;
    /**
     * Root layout of the screen. The room-detail popup is shown at its bottom edge in initViewFW.
     */
    private RelativeLayout rl_hoteldetailed;
    /**
     * Page size sent as "rows" to AdminHotelList. It is read from the intent extra "page", with a
     * default of 100.
     */
    private int rows;
    /**
     * Page index sent with the hotel list request. It is set to 0 in onCreate and never changed in
     * this class.
     */
    private int page;
    /**
     * Room-type list. initViewFW sets its layout height by hand to the summed height of all its
     * rows.
     */
    ListViewScrollView listview;
    /**
     * Check-in date text, always in the form yyyy-MM-dd. The leave picker parses this text with
     * ConverToDate, and every room request sends it as "btime", so any new text format has to stay
     * parseable by that pattern.
     */
    private TextView ruzhutime;
    /**
     * Check-out date text, in yyyy-MM-dd. It is sent as "etime" in every room request.
     */
    private TextView likaitime;
    /**
     * Five full-star icons plus the half-star icon xingban. The star code of the bound hotel
     * decides which of them are visible.
     */
    private ImageView xingone;
    private ImageView xingtwo;
    private ImageView xingthree;
    private ImageView xingfour;
    private ImageView xingfive;
    private ImageView xingban;
    private TextView jdxxname;
    private TextView jdxxdizhi;
    private TextView jdxxphone;
    private TextView jdxxjieshao;
    private TextView jdxxsheshi;
    /**
     * Room-type adapter. It is replaced with a new instance each time initViewFW receives a
     * non-empty list.
     */
    HotelDetailAdapter hoteldetailadapter;
    /**
     * Favourite button. Its text is "收藏" when the item's scStatus is 0 and "已收藏" when it is 1;
     * clicking it adds or removes the favourite.
     */
    private TextView hotelshoucang;
    /**
     * Selects the data source: 0 loads from the hotel list endpoints and 1 loads from the user's
     * favourites. Any other value, including the default of 100 when the extra is missing, makes
     * initData send no request, so no hotel data is shown.
     */
    private int yemian;
    /**
     * Read only when yemian is 0. A value of 0 requests the city- and district-filtered list, and
     * 1 requests a query by hotel name only; the default of -1 sends nothing.
     */
    private int liebiao;
    /**
     * Container of the room section. initViewFW hides it when the room list is null or empty.
     */
    private LinearLayout ll_fangjianxinxi;
    /**
     * Link that opens HotelZBActivity with the hotel name. Only initView attaches its click
     * listener, so on the favourites path it does nothing when tapped.
     */
    private TextView dituzhoubian;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Android requires requestWindowFeature before any content is added. Moving it below
        // setContentView makes the platform throw an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteldetailed);
        rl_hoteldetailed = findViewById(R.id.rl_hoteldetailed);
        bannershopdetailed = findViewById(R.id.banner_hotel);
        listview = findViewById(R.id.listview_jiudian);
        ruzhutime = findViewById(R.id.ruzhutime);
        likaitime = findViewById(R.id.likaitime);
        xingone = findViewById(R.id.jdxxxingone);
        xingtwo = findViewById(R.id.jdxxxingtwo);
        xingthree = findViewById(R.id.jdxxxingthree);
        xingfour = findViewById(R.id.jdxxxingfour);
        xingfive = findViewById(R.id.jdxxxingfive);
        xingban = findViewById(R.id.jdxxxingban);
        jdxxname = findViewById(R.id.jdxxname);
        jdxxdizhi = findViewById(R.id.jdxxdizhi);
        jdxxphone = findViewById(R.id.jdxxphone);
        jdxxjieshao = findViewById(R.id.jdxxjieshao);
        jdxxsheshi = findViewById(R.id.jdxxsheshi);
        hotelshoucang = findViewById(R.id.hotelshoucang);
        ll_fangjianxinxi = findViewById(R.id.ll_fangjianxinxi);
        dituzhoubian = findViewById(R.id.dituzhoubian);
        // rows is read from the extra named "page". page is the local index and always starts at
        // 0.
        rows = getIntent().getIntExtra("page", 100);
        page = 0;
        yemian = getIntent().getIntExtra("yemian", 100);
        // The default of -1 matches neither branch in initData. A caller with yemian 0 must
        // therefore pass liebiao, or nothing loads.
        liebiao = getIntent().getIntExtra("liebiao",-1);

        // Opens the check-in picker. Confirming a date there also resets check-out and reloads the
        // rooms.
        ruzhutime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTimeruzhu(ruzhutime);
            }
        });

        // Tapping the phone number opens a Dialog5 with a "呼叫" title and the number. The dialog is
        // built in a Runnable posted to the phone view's queue, so it is created after this click
        // handler returns.
        jdxxphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                jdxxphone.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog message captures the phone text as it is when the dialog is
                        // created.
                        new Dialog5(HotelDetailActivity.this, "呼叫", "联系电话：" + jdxxphone.getText(), new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The number is read from the view again when the dialog's button
                                // is pressed and passed to UtilBox.callPhone.
                                UtilBox.callPhone(HotelDetailActivity.this,jdxxphone.getText().toString());
                                new dismisspop();
                            }
                        });
                    }
                });
            }
        });


        //设置当前日期以及明天日期
        long currentTimeMillis = System.currentTimeMillis();
        // Today's date becomes the default check-in.
        Date date = new Date(currentTimeMillis);
        // Tomorrow is now plus 24*60*60*1000 = 86,400,000 ms, so the default stay is one night.
        long likai = System.currentTimeMillis()+24*60*60*1000;

        Date likaidate = new Date(likai);
        ruzhutime.setText(DateUtils.format(date, "yyyy-MM-dd"));
        // Check-in is stored under the key "ruzhutiem", spelled as written. Any reader of this
        // value must use that exact key.
        SharedPreferenceUtil.SaveData("ruzhutiem",ruzhutime.getText());
        likaitime.setText(DateUtils.format(likaidate,"yyyy-MM-dd"));
        // Check-out is stored under "likaitime", the same key both picker callbacks write.
        SharedPreferenceUtil.SaveData("likaitime",likaitime.getText().toString());

        // Opens the check-out picker. That picker rejects dates that are not after check-in.
        likaitime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTimelikai(likaitime);
            }
        });
        // initData runs after both date texts are set. Its callbacks lead to room requests that
        // read ruzhutime and likaitime for btime and etime.
        initData();



    }

    /**
     * 选择离开时间
     * @param likaitime
     */
    private void checkTimelikai(TextView likaitime) {
        //时间选择器 ，自定义配置

        Calendar calendar = Calendar.getInstance();
        // The current moment is set into calendar, which becomes the start of the picker's allowed
        // range through setRangDate(calendar, null).
        long currentTimeMillis = System.currentTimeMillis();
        Date date1 = new Date(currentTimeMillis);
        calendar.setTime(date1);


        // On confirm, the picked date is checked against the current check-in text before anything
        // is saved or sent.
        TimePickerView pvCustomTime = new TimePickerView.Builder(HotelDetailActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date startDate = null;
                try {
                    // The check-in text is parsed back to a Date at local midnight. This works
                    // because onCreate and the check-in picker always write it as yyyy-MM-dd.
                    startDate = ConverToDate(ruzhutime.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long startTime = startDate.getTime();
                long endTime = date.getTime();
                // The check-out time must be strictly greater than the check-in time. For example,
                // if check-in is midnight of day D, then a pick that carries the same timestamp is
                // rejected with a toast and neither the text nor the stored value changes.
                if (endTime<=startTime){
                    ToastUtils.showToast(HotelDetailActivity.this,"预计离开时间不能小于入住时间");
                }else {
                    // Only a valid pick is shown and saved, and then the rooms for the new range
                    // are requested.
                    likaitime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                    SharedPreferenceUtil.SaveData("likaitime",likaitime.getText().toString());
                    UtilBox.showDialog(HotelDetailActivity.this,"加载中");

                    HashMap<String ,Object> maps = new HashMap<>();
                    maps.put("btime",""+ruzhutime.getText().toString());
                    maps.put("etime",""+likaitime.getText().toString());
                    // The hotel id comes from "jdId", which initView or initView1 stored when they
                    // bound the hotel.
                    maps.put("jdlbId", ""+ SharedPreferenceUtil.getIntData("jdId"));

                    // Signing pattern shared by every request here. The business parameters are
                    // sorted and turned into a string, and UtilsSign.getSign combines that string
                    // with the timestamp, the key and the endpoint name. "timestamp" and "sign"
                    // are added to the outgoing map only after the signature exists, so they are
                    // not part of the signed string.
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp,UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(),"adminHotelHome");
                    // A second sortMap call builds the map that is actually sent, as String
                    // values. The same timestamp object is used for both the signature and the
                    // sent field, so the two match.
                    Map<String, String> map = UtilsPaixu.sortMap(maps);
                    map.put("timestamp", timestamp + "");
                    map.put("sign", sign);
                    // POST to adminHotelHome. On failure it calls UtilBox.TER and closes the
                    // loading dialog opened above.
                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminHotelHome")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(HotelDetailActivity.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    // The loading dialog is closed before parsing, so it also
                                    // closes when resultCode is not 0.
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    FangXingBean bean = JSON.parseObject(response,FangXingBean.class);

                                    // Only resultCode 0 rebuilds the room list. Any other code
                                    // leaves the previous list on screen.
                                    if (bean.getResultCode()==0){
                                        initViewFW(bean.getData().getAdminHotelHomeStatusList());
                                    }


                                }
                            });
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(ContextCompat.getColor(HotelDetailActivity.this,R.color.themeColor))
                .setContentSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setBgColor(Color.WHITE)
                .setRangDate(calendar, null)
                .build();

        // The picker opens with the year, month and day columns selected in setType and the range
        // starting now.
        pvCustomTime.show();
    }

    /**
     * 将字符串转为日期
     */
    public static Date ConverToDate(String time) throws ParseException {
        // Parses with the pattern yyyy-MM-dd, so the result is midnight in the default time zone.
        // Text that does not match throws ParseException, which the caller has to handle.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Date date= sdf.parse(time);
        return date;
    }

    /**
     * 选择入住时间
     * @param ruzhutime
     */
    private void checkTimeruzhu(TextView ruzhutime) {
        //时间选择器 ，自定义配置

        Calendar calendar = Calendar.getInstance();
        // The check-in picker uses the same range start as the leave picker: the current moment.
        long currentTimeMillis = System.currentTimeMillis();
        Date date1 = new Date(currentTimeMillis);
        calendar.setTime(date1);


        // Unlike the leave picker, any date in the range is accepted. Check-out is then recomputed
        // from it instead of being checked.
        TimePickerView pvCustomTime = new TimePickerView.Builder(HotelDetailActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
              ruzhutime.setText(DateUtils.format(date, "yyyy-MM-dd"));

                // 离开时间默认为入住后一天
                long currentTimeMillis = date.getTime();
                // Check-out is the picked date plus 86,400,000 ms, exactly one day. A pick of day
                // D gives D+1, which keeps a one-night stay valid for the leave picker's later
                // check.
                long time2 = currentTimeMillis + 86400000;
                Date date2 =new Date(time2);
                likaitime.setText(DateUtils.format(date2,"yyyy-MM-dd"));
                // Both new dates are saved before the request is built. The request also reads
                // them back from the text views.
                SharedPreferenceUtil.SaveData("ruzhutiem",ruzhutime.getText());
                SharedPreferenceUtil.SaveData("likaitime",likaitime.getText());
                // 按新日期重新加载房间
                UtilBox.showDialog(HotelDetailActivity.this,"加载中");
                HashMap<String ,Object> maps = new HashMap<>();
                maps.put("btime",""+ruzhutime.getText().toString());
                maps.put("etime",""+likaitime.getText().toString());
                // Reuses the hotel id stored under "jdId" by initView or initView1.
                maps.put("jdlbId", ""+ SharedPreferenceUtil.getIntData("jdId"));
                Long timestamp = System.currentTimeMillis();
                String sign = UtilsSign.getSign(timestamp,UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(),"adminHotelHome");
                Map<String, String> map = UtilsPaixu.sortMap(maps);
                map.put("timestamp", timestamp + "");
                map.put("sign", sign);
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminHotelHome")
                        .params(map)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(HotelDetailActivity.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                // The response is parsed as a FangXingBean, and its room-status
                                // list drives initViewFW.
                                FangXingBean bean = JSON.parseObject(response,FangXingBean.class);
                                if (bean.getResultCode()==0){
                                    initViewFW(bean.getData().getAdminHotelHomeStatusList());
                                }
                            }
                        });
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}) //显示 年月日  yyyy-MM-dd
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(ContextCompat.getColor(HotelDetailActivity.this,R.color.themeColor))
                .setContentSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setBgColor(Color.WHITE)
                .setRangDate(calendar, null)
                .build();

        pvCustomTime.show();
    }

    /**
     * Chooses the first request from yemian and liebiao. The listing path continues to initView
     * and the favourites path to initView1; both of those then trigger the room request.
     */
    private void initData() {
        // Listing path. The layout depends on liebiao.
        if (yemian==0){    //普通页面的访问数据
            // Filtered listing: city, district, hotel name, user, type, status and paging are all
            // sent to AdminHotelList.
            if (liebiao==0){
                UtilBox.showDialog(this,"加载中");
                HashMap<String,Object> maps = new HashMap<>();
                String city = SharedPreferenceUtil.getStringData("city");
                // Drops the last character of the stored city. For example, "ABC" becomes "AB".
                // The stored city must be non-empty, because length()-1 would be -1 otherwise and
                // substring would throw.
                String cityName = city.substring(0, city.length() - 1);
                String quName = SharedPreferenceUtil.getStringData("District");
                // The district value "所有区县" is sent as an empty quName. Any other stored district
                // is sent as it is.
                if (quName.equals("所有区县")){
                    quName  = "";
                }else {
                    quName = SharedPreferenceUtil.getStringData("District");
                }
                maps.put("cityName",""+cityName);  //设置城市数据
                maps.put("quName",""+quName);  //地区数据

                // The hotel name comes from the extra "jiudianname".
                maps.put("jdlbName",""+getIntent().getStringExtra("jiudianname"));  //通过传入的数据得到不同的酒店
                // A missing or empty stored userId sends an empty string. Otherwise the stored int
                // value is sent.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))){
                    maps.put("userId","");  //访问数据的 ID
                }else {
                    maps.put("userId",""+SharedPreferenceUtil.getIntData("userId"));  //访问数据的ID
                }
                // Hotel type and status are read from preferences as ints, and then page and rows
                // come from the fields.
                maps.put("type",""+SharedPreferenceUtil.getIntData("jiudiantype"));
                maps.put("status",""+SharedPreferenceUtil.getIntData("jiudianstatus"));
                maps.put("page",""+page);
                maps.put("rows",""+rows);


                Long timestamp = System.currentTimeMillis();
                // The endpoint name passed to the signer, "AdminHotelList", matches the last path
                // segment of the URL below. The same is true for every other request in this
                // class.
                String sign = UtilsSign.getSign(timestamp,UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(),"AdminHotelList");
                Map<String, String> map = UtilsPaixu.sortMap(maps);
                map.put("timestamp", timestamp + "");
                map.put("sign", sign);
                // This request and the liebiao 1 request set connect, read and write timeouts of
                // 60 * 1000 = 60,000 ms. The other calls use the client's defaults.
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")
                        .params(map)
                        .build()
                        .connTimeOut(60 * 1000)
                        .readTimeOut(60 * 1000)
                        .writeTimeOut(60 * 1000)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(HotelDetailActivity.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);

                                // The response is parsed as a MainHotelBean, and its hotel list is
                                // handed to initView.
                                MainHotelBean bean = JSON.parseObject(response,MainHotelBean.class);

                                if (bean.getResultCode()==0){
                                    initView(bean.getData().getAdminHotelList());  //将酒店的数据传进去
                                }


                            }
                        });
            }else if (liebiao==1){  //访问其他的数据
                UtilBox.showDialog(this,"加载中");
                HashMap<String ,Object> maps = new HashMap<>();
                maps.put("jdlbName",""+getIntent().getStringExtra("jiudianname"));  //城市区域 不需要传
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))){
                    maps.put("userId","");  //访问数据的 ID
                }else {
                    maps.put("userId",""+SharedPreferenceUtil.getIntData("userId"));  //访问数据的ID
                }

                Long timestamp = System.currentTimeMillis();
                String sign = UtilsSign.getSign(timestamp,UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(),"chaxunAdminHotelList");
                Map<String, String> map = UtilsPaixu.sortMap(maps);
                map.put("timestamp", timestamp + "");
                map.put("sign", sign);
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/adminHotel/chaxunAdminHotelList")
                        .params(map)
                        .build()
                        .connTimeOut(60 * 1000)
                        .readTimeOut(60 * 1000)
                        .writeTimeOut(60 * 1000)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(HotelDetailActivity.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);

                                MainHotelBean bean = JSON.parseObject(response,MainHotelBean.class);

                                if (bean.getResultCode()==0){
                                    initView(bean.getData().getAdminHotelList());  //将酒店的数据传进去
                                }


                            }
                        });

            }

        }else if ((yemian==1)){  //我的收藏页面
            // Favourites path: only the stored userId is sent to myAdminHoteEnshrinelList.
            UtilBox.showDialog(this,"加载中");
            HashMap<String ,Object> maps = new HashMap<>();
            maps.put("userId",""+SharedPreferenceUtil.getIntData("userId")); //登入的id
            Long timestamp = System.currentTimeMillis();
            String sign = UtilsSign.getSign(timestamp,UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(),"myAdminHoteEnshrinelList");
            Map<String, String> map = UtilsPaixu.sortMap(maps);
            map.put("timestamp", timestamp + "");
            map.put("sign", sign);
            OkHttpUtils
                    .post()
                    .url("https://203.0.113.10:8091/doghouse/api/adminHotel/myAdminHoteEnshrinelList")
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            UtilBox.TER(HotelDetailActivity.this);
                            UtilBox.dismissDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            UtilBox.dismissDialog();
                            Log.e("获取启动页", "onResponse: " + response);
                            // The response is parsed as a CollectBean, and its nested data list is
                            // handed to initView1.
                            CollectBean bean = JSON.parseObject(response,CollectBean.class);
                            if (bean.getResultCode()==0){
                                    initView1(bean.getData().getData());
                            }


                        }
                    });


        }

    }

    /**
     * Binds the favourite entry at the intent's "position", then requests its rooms and fills the
     * carousel, the text fields and the stars. The position must be a valid index into data, or
     * each data.get call throws.
     */
    private void initView1(List<CollectBean.CollectData.CollectList> data) {
        int position = getIntent().getIntExtra("position",-1);
        // An scStatus other than 0 or 1 leaves the button's text as the layout set it.
        if (data.get(position).getScStatus()==0){
            hotelshoucang.setText("收藏");
        }else if (data.get(position).getScStatus()==1){
            hotelshoucang.setText("已收藏");
        }

        hotelshoucang.setOnClickListener(new View.OnClickListener() {

            // The listener keeps its own copy of the favourite state, taken once from the item.
            // The responses below flip it, so repeated taps alternate between add and delete
            // without reloading the list.
            int status = data.get(position).getScStatus();
            @Override
            public void onClick(View view) {
                // State 0 sends addAdminHotelEnshrinel with the user id and this item's jdlbId.
                if (status==0){
                    UtilBox.showDialog(HotelDetailActivity.this,"加载中");
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));  //用户登陆的ID
                    maps.put("jdlbId", "" + data.get(position).getJdlbId());  //收藏的居所的编号ID
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(), "addAdminHotelEnshrinel");
                    Map<String, String> map = UtilsPaixu.sortMap(maps);
                    map.put("timestamp", timestamp + "");
                    map.put("sign", sign);
                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.10:8091/doghouse/api/adminHotel/addAdminHotelEnshrinel")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(HotelDetailActivity.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    // resultCode 0 marks the hotel as favourited and sets status
                                    // to 1. Any other code shows the server's "msg" text and keeps
                                    // status at 0.
                                    if (JSON.parseObject(response).getIntValue("resultCode")==0){
                                        ToastUtils.showToast(HotelDetailActivity.this, "收藏成功");
                                        hotelshoucang.setText("已收藏");
                                        status = 1;
                                    } else {
                                        ToastUtils.showToast(HotelDetailActivity.this, JSON.parseObject(response).getString("msg"));
                                    }

                                }
                            });

                }else if (status==1){
                    // State 1 sends deleteAdminHotelEnshrinel with the same two parameters.
                    UtilBox.showDialog(HotelDetailActivity.this,"加载中");
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));   //用户登陆的ID
                    maps.put("jdlbId", "" + data.get(position).getJdlbId());  //收藏的居所的编号ID
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(), "deleteAdminHotelEnshrinel");
                    Map<String, String> map = UtilsPaixu.sortMap(maps);
                    map.put("timestamp", timestamp + "");
                    map.put("sign", sign);
                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.10:8091/doghouse/api/adminHotel/deleteAdminHotelEnshrinel")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(HotelDetailActivity.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    // The response body is not examined: any response switches the
                                    // button to "收藏" and sets status to 0.
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    ToastUtils.showToast(HotelDetailActivity.this, "已取消");
                                    hotelshoucang.setText("收藏");
                                    status = 0;

                                }
                            });

                }


            }
        });


        // A separate loading dialog is opened for the room request. It starts right after the
        // favourite listener is attached.
        UtilBox.showDialog(this,"加载中");

        HashMap<String ,Object> maps1 = new HashMap<>();
        maps1.put("btime",""+ruzhutime.getText().toString());
        maps1.put("etime",""+likaitime.getText().toString());
        // The rooms are requested for the current date texts and this item's hotel id.
        maps1.put("jdlbId",""+data.get(position).getJdlbId());
        // Saves the id that the date pickers later send as jdlbId. Until this line runs, picker
        // reloads use whatever "jdId" was stored before.
        SharedPreferenceUtil.SaveData("jdId",data.get(position).getJdlbId());

        Long timestamp1 = System.currentTimeMillis();
        String sign1 = UtilsSign.getSign(timestamp1,UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps1)), UtilsSign.getKey(),"adminHotelHome");
        Map<String, String> map1 = UtilsPaixu.sortMap(maps1);
        map1.put("timestamp", timestamp1 + "");
        map1.put("sign", sign1);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminHotelHome")
                .params(map1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(HotelDetailActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);

                        FangXingBean bean = JSON.parseObject(response,FangXingBean.class);

                        if (bean.getResultCode()==0){
                            initViewFW(bean.getData().getAdminHotelHomeStatusList());
                        }


                    }
                });

        // Builds the carousel URLs. A null jdlbUrl gives a single fallback image; otherwise the
        // value is split on commas, so "a.jpg,b.jpg" gives two entries.
        List<String> mus;
        if ( data.get(position).getJdlbUrl() == null){
            mus = new ArrayList<>();
            String s = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573700927080&di=2671484cd36fea6ee5530636dbd88883&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb7b5b489ab8adb866af91fee3019886c5389ff9d67ab-hH0Mm2_fw658";
            mus.add(s);
        }else {
            String[]str = data.get(position).getJdlbUrl().replace("", "").split(",");
            mus = Arrays.asList(str);
        }



        // Copies the fixed-size list returned by Arrays.asList into a new ArrayList before it is
        // passed to the banner.
        List<String> imagess = new ArrayList<>();
        for (int i=0;i<mus.size();i++){
            imagess.add(mus.get(i));
        }
        // Three fixed captions are set no matter how many images there are.
        List<String> tangs = new ArrayList<>();
        tangs.add("云朵") ;
        tangs.add("乌云");
        tangs.add("叉号");
        bannershopdetailed.setImages(imagess);  //设置图片
        bannershopdetailed.setImageLoader(new HotelDetailBanner());//设置自定义图片加载器
        bannershopdetailed.setBannerTitles(tangs); //设置标题
        // Each image stays 5000 ms, that is 5 s, before the carousel advances.
        bannershopdetailed.setDelayTime(5000); //设置轮播时间
        bannershopdetailed.isAutoPlay(true); //是否自动播放
        bannershopdetailed.setIndicatorGravity(6); //设置指示器位置
        bannershopdetailed.setBannerAnimation(Transformer.Accordion); // 设置轮播动画
        bannershopdetailed.setBannerStyle(1);//设置指示器样式
        bannershopdetailed.start();//开始轮播


        // Stores the same hotel id under "hotelId", and the displayed name under "jdxxname" just
        // after.
        SharedPreferenceUtil.SaveData("hotelId",data.get(position).getJdlbId());
        jdxxname.setText(""+data.get(position).getJdlbName());
        SharedPreferenceUtil.SaveData("jdxxname",jdxxname.getText().toString());
        jdxxdizhi.setText(""+data.get(position).getJdlbDizhi());
        // The phone text set here is what the phone dialog shows and dials.
        jdxxphone.setText(data.get(position).getJdlbDh());
        jdxxjieshao.setText(data.get(position).getJdlbJs());
        jdxxsheshi.setText(data.get(position).getJdlbSs());


        // Maps the star code to icons. 79 shows one star, 66 one and a half, 69 two, 64 two and a
        // half, 59 three, 49 three and a half, 39 four, 29 four and a half, and 19 five. Any other
        // code leaves every icon as the layout set it.
        if (data.get(position).getJdxjXj()==79){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.GONE);
            xingtwo.setVisibility(View.GONE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);

        }else if (data.get(position).getJdxjXj()==66){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.GONE);
            xingtwo.setVisibility(View.GONE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.VISIBLE);
        }else if (data.get(position).getJdxjXj()==69){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.GONE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);
        }else if (data.get(position).getJdxjXj()==64){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.GONE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.VISIBLE);
        }else if (data.get(position).getJdxjXj()==59){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);
        }else if (data.get(position).getJdxjXj()==49){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.VISIBLE);
        }else if (data.get(position).getJdxjXj()==39){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.VISIBLE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);
        }else if (data.get(position).getJdxjXj()==29){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.VISIBLE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.VISIBLE);
        }else if (data.get(position).getJdxjXj()==19){
            xingfive.setVisibility(View.VISIBLE);
            xingfour.setVisibility(View.VISIBLE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);
        }
    }

    /**
     * Same binding as initView1, but for a MainHotelList item. It also wires the map link. The
     * intent's "position" must index into adminHotelList, or each get call throws.
     */
    private void initView(List<MainHotelBean.MainHotelData.MainHotelList> adminHotelList) {
        int position = getIntent().getIntExtra("position",-1);
        // Passes the hotel's name, not its id, to HotelZBActivity under the extra "jdname".
        dituzhoubian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HotelDetailActivity.this, HotelZBActivity.class);
                intent.putExtra("jdname",adminHotelList.get(position).getJdlbName());
                startActivity(intent);
            }
        });

        // Button text from scStatus: 0 shows "收藏" and 1 shows "已收藏". Any other value leaves the
        // text unchanged.
        if (adminHotelList.get(position).getScStatus()==0){
            hotelshoucang.setText("收藏");
        }else if (adminHotelList.get(position).getScStatus()==1){
            hotelshoucang.setText("已收藏");
        }

        hotelshoucang.setOnClickListener(new View.OnClickListener() {

            // Per-listener favourite state, seeded from the list item. Only the responses below
            // change it; the list item itself keeps its original scStatus.
            int status = adminHotelList.get(position).getScStatus();
            @Override
            public void onClick(View view) {
                // Add branch. The hotel is identified by this item's jdlbId.
                if (status==0){
                    UtilBox.showDialog(HotelDetailActivity.this,"加载中");
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));  //用户登陆的ID
                    maps.put("jdlbId", "" + adminHotelList.get(position).getJdlbId());  //收藏的居所的编号ID
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(), "addAdminHotelEnshrinel");
                    Map<String, String> map = UtilsPaixu.sortMap(maps);
                    map.put("timestamp", timestamp + "");
                    map.put("sign", sign);
                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.10:8091/doghouse/api/adminHotel/addAdminHotelEnshrinel")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(HotelDetailActivity.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    // Success is read from the raw JSON field "resultCode" rather
                                    // than a bean. Code 0 updates the button and the state, and
                                    // anything else shows the server message.
                                    if (JSON.parseObject(response).getIntValue("resultCode")==0){
                                        ToastUtils.showToast(HotelDetailActivity.this, "收藏成功");
                                        hotelshoucang.setText("已收藏");

                                        status = 1;
                                    } else {
                                        ToastUtils.showToast(HotelDetailActivity.this, JSON.parseObject(response).getString("msg"));
                                    }

                                }
                            });

                }else if (status==1){
                    // Delete branch, signed with the endpoint name "deleteAdminHotelEnshrinel".
                    UtilBox.showDialog(HotelDetailActivity.this,"加载中");
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));   //用户登陆的ID
                    maps.put("jdlbId", "" + adminHotelList.get(position).getJdlbId());  //收藏的居所的编号ID
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(), "deleteAdminHotelEnshrinel");
                    Map<String, String> map = UtilsPaixu.sortMap(maps);
                    map.put("timestamp", timestamp + "");
                    map.put("sign", sign);
                    OkHttpUtils
                            .post()
                            .url("https://203.0.113.10:8091/doghouse/api/adminHotel/deleteAdminHotelEnshrinel")
                            .params(map)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(HotelDetailActivity.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    // Any response, whatever its resultCode, resets the button to
                                    // "收藏" and the state to 0.
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    ToastUtils.showToast(HotelDetailActivity.this, "已取消");
                                    hotelshoucang.setText("收藏");
                                    status = 0;

                                }
                            });

                }

            }
        });


        // Loads the rooms for this hotel with the current btime and etime texts.
        UtilBox.showDialog(this,"加载中");

        HashMap<String ,Object> maps = new HashMap<>();
        maps.put("btime",""+ruzhutime.getText().toString());
        maps.put("etime",""+likaitime.getText().toString());
        maps.put("jdlbId",""+adminHotelList.get(position).getJdlbId());
        // Makes this hotel's id available to both date pickers for their reload requests.
        SharedPreferenceUtil.SaveData("jdId",adminHotelList.get(position).getJdlbId());

        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp,UtilsPaixu.getMapToString(UtilsPaixu.sortMap(maps)), UtilsSign.getKey(),"adminHotelHome");
        Map<String, String> map = UtilsPaixu.sortMap(maps);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminHotelHome")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(HotelDetailActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);

                        // The room response is handled the same way as in initView1: only
                        // resultCode 0 reaches initViewFW.
                        FangXingBean bean = JSON.parseObject(response,FangXingBean.class);

                        if (bean.getResultCode()==0){
                            initViewFW(bean.getData().getAdminHotelHomeStatusList());
                        }


                    }
                });

        // A null jdlbUrl falls back to one placeholder image. Otherwise the comma-separated URLs
        // become the carousel pages in order.
        List<String> mus;
        if ( adminHotelList.get(position).getJdlbUrl() == null){
            mus = new ArrayList<>();
            String s = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573700927080&di=2671484cd36fea6ee5530636dbd88883&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb7b5b489ab8adb866af91fee3019886c5389ff9d67ab-hH0Mm2_fw658";
            mus.add(s);
        }else {
            String[]str = adminHotelList.get(position).getJdlbUrl().replace("", "").split(",");
            mus = Arrays.asList(str);
        }



        // Copies the URLs into a new ArrayList, which is what the banner receives.
        List<String> imagess = new ArrayList<>();
        for (int i=0;i<mus.size();i++){
            imagess.add(mus.get(i));
        }
        // The banner gets three fixed captions regardless of the image count.
        List<String> tangs = new ArrayList<>();
        tangs.add("云朵") ;
        tangs.add("乌云");
        tangs.add("叉号");
        bannershopdetailed.setImages(imagess);  //设置图片
        bannershopdetailed.setImageLoader(new HotelDetailBanner());//设置自定义图片加载器
        bannershopdetailed.setBannerTitles(tangs); //设置标题
        bannershopdetailed.setDelayTime(5000); //设置轮播时间
        bannershopdetailed.isAutoPlay(true); //是否自动播放
        bannershopdetailed.setIndicatorGravity(6); //设置指示器位置
        bannershopdetailed.setBannerAnimation(Transformer.Accordion); // 设置轮播动画
        bannershopdetailed.setBannerStyle(1);//设置指示器样式
        // start() is called last, after the images, loader, titles, delay and animation are all
        // set.
        bannershopdetailed.start();//开始轮播


        // Stores the hotel id and the displayed name for later use under "hotelId" and "jdxxname".
        SharedPreferenceUtil.SaveData("hotelId",adminHotelList.get(position).getJdlbId());
        jdxxname.setText(""+adminHotelList.get(position).getJdlbName());
        SharedPreferenceUtil.SaveData("jdxxname",jdxxname.getText().toString());
        jdxxdizhi.setText(""+adminHotelList.get(position).getJdlbDizhi());
        // Phone, description and facilities are set without the "" + prefix used for name and
        // address.
        jdxxphone.setText(adminHotelList.get(position).getJdlbDh());
        jdxxjieshao.setText(adminHotelList.get(position).getJdlbJs());
        jdxxsheshi.setText(adminHotelList.get(position).getJdlbSs());


        // Same code-to-icon mapping as initView1: lower codes show more stars, from one star at 79
        // to five at 19, with a half star for 66, 64, 49 and 29.
        if (adminHotelList.get(position).getJdxjXj()==79){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.GONE);
            xingtwo.setVisibility(View.GONE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);

        }else if (adminHotelList.get(position).getJdxjXj()==66){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.GONE);
            xingtwo.setVisibility(View.GONE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.VISIBLE);
        }else if (adminHotelList.get(position).getJdxjXj()==69){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.GONE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);
        }else if (adminHotelList.get(position).getJdxjXj()==64){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.GONE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.VISIBLE);
        }else if (adminHotelList.get(position).getJdxjXj()==59){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);
        }else if (adminHotelList.get(position).getJdxjXj()==49){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.GONE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.VISIBLE);
        }else if (adminHotelList.get(position).getJdxjXj()==39){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.VISIBLE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);
        }else if (adminHotelList.get(position).getJdxjXj()==29){
            xingfive.setVisibility(View.GONE);
            xingfour.setVisibility(View.VISIBLE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.VISIBLE);
        }else if (adminHotelList.get(position).getJdxjXj()==19){
            xingfive.setVisibility(View.VISIBLE);
            xingfour.setVisibility(View.VISIBLE);
            xingthree.setVisibility(View.VISIBLE);
            xingtwo.setVisibility(View.VISIBLE);
            xingone.setVisibility(View.VISIBLE);
            xingban.setVisibility(View.GONE);
        }
    }

    /**
     * Latest room-detail popup. A new one replaces it on every row tap.
     */
    private PopupWindow pop;
    /**
     * Renders the room types for the chosen dates. It also makes each row open a popup with that
     * room type's first room's details and photos.
     */
    private void initViewFW(List<FangXingBean.FangXingData.FangXingList> adminHotelHomeStatusList) {
        // A null or empty list hides the whole room section and shows a "no bookable rooms" toast.
        if (adminHotelHomeStatusList==null||adminHotelHomeStatusList.size()==0){
            ll_fangjianxinxi.setVisibility(View.GONE);
            ToastUtils.showToast(HotelDetailActivity.this, "暂无可预订房间");
        }else {
            ll_fangjianxinxi.setVisibility(View.VISIBLE);
            // A new adapter is built for every non-empty response, so a reload fully replaces the
            // old rows.
            hoteldetailadapter = new HotelDetailAdapter(HotelDetailActivity.this, adminHotelHomeStatusList);
            listview.setAdapter(hoteldetailadapter);
            //获得adapter

            ListAdapter adapter = listview.getAdapter();
            if (adapter == null) return;
            // 计算所有条目占据的高度
            int count = 0;
            // Measures every row with measure(0, 0), which is unspecified width and height, and
            // adds up the measured heights.
            for (int i = 0; i < adapter.getCount(); i++) {
                View childView = adapter.getView(i, null, listview);
                childView.measure(0, 0);
                count += childView.getMeasuredHeight();
            }
            // adapter.getCount() - 1获取dividerHeight的数量
            ViewGroup.LayoutParams params = listview.getLayoutParams();
            // Total height = row heights + divider height × (rows − 1). For example, three rows of
            // 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
            params.height = count + (listview.getDividerHeight() * (adapter.getCount() - 1));
            listview.setLayoutParams(params);
            // notifyDataSetChanged runs after the height has been set from the same adapter's
            // rows.
            hoteldetailadapter.notifyDataSetChanged();

            // The item index i selects the room type. Each tap inflates a fresh popup layout.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    View displayfirst = View.inflate(HotelDetailActivity.this, R.layout.dialog_bottomfangwu, null);
                    // The popup spans the full width and is focusable (the fourth argument). Its
                    // height is then fixed at 1200 px.
                    pop = new PopupWindow(displayfirst, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    pop.setHeight(1200);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                    pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                    pop.setOutsideTouchable(true);
                    // Dims the activity window to alpha 0.3 while the popup is up. The dismisspop
                    // listener set next restores it to 1.0 when the popup closes.
                    backgroundAlpha(0.3f);
                    pop.setOnDismissListener(new dismisspop());
                    // Shows the popup at the bottom of rl_hoteldetailed with no offset.
                    pop.showAtLocation(rl_hoteldetailed, Gravity.BOTTOM, 0, 0);

                    Banner banner_fangwu = displayfirst.findViewById(R.id.fwxxtp);
                    TextView fwmianji = displayfirst.findViewById(R.id.fwmianji);
                    TextView fwcxcc = displayfirst.findViewById(R.id.fwcxcc);
                    TextView fwszlc = displayfirst.findViewById(R.id.fwszlc);
                    TextView fwrzrs = displayfirst.findViewById(R.id.fwrzrs);

                    // Only the first entry of the room type's getAdminHotelHomeList is read, so
                    // that list must hold at least one room. The area is followed by "㎡".
                    fwmianji.setText("房间面积： " + adminHotelHomeStatusList.get(i).getAdminHotelHomeList().get(0).getFjlbRoomacreage()+"㎡");
                    // The bed-size label is shown with no value after it.
                    fwcxcc.setText("床型尺寸： ");
                    // The floor and the maximum guest count come from the same first room.
                    fwszlc.setText("所在楼层： " + adminHotelHomeStatusList.get(i).getAdminHotelHomeList().get(0).getFjlbRoomfloor());
                    fwrzrs.setText("最大入住人数： " + adminHotelHomeStatusList.get(i).getAdminHotelHomeList().get(0).getFjlbMaxperson());


                    List<String> mups;
                    // A null or empty room URL falls back to one placeholder image. Otherwise the
                    // comma-separated URLs are split in order.
                    if ( adminHotelHomeStatusList.get(i).getAdminHotelHomeList().get(0).getFjlbRoomurl() == null||adminHotelHomeStatusList.get(i).getAdminHotelHomeList().get(0).getFjlbRoomurl().equals("")){
                        mups = new ArrayList<>();
                        String s = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573700927080&di=2671484cd36fea6ee5530636dbd88883&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb7b5b489ab8adb866af91fee3019886c5389ff9d67ab-hH0Mm2_fw658";
                        mups.add(s);
                    }else {
                        String[]mut = adminHotelHomeStatusList.get(i).getAdminHotelHomeList().get(0).getFjlbRoomurl().replace("", "").split(",");
                        mups = Arrays.asList(mut);
                    }
                    // Copies the URLs into a new ArrayList for the popup carousel.
                    List<String> images = new ArrayList<>();
                    for (int n=0;n<mups.size();n++){
                        images.add(mups.get(n));
                    }
                    List<String> tang = new ArrayList<>();
                    tang.add("云朵") ;
                    tang.add("乌云");
                    tang.add("叉号");
                    banner_fangwu.setImages(images);  //设置图片
                    // The popup carousel uses HotelImageLoadBanner as its loader, while the hotel
                    // carousel uses HotelDetailBanner.
                    banner_fangwu.setImageLoader(new HotelImageLoadBanner());//设置自定义图片加载器
                    banner_fangwu.setBannerTitles(tang); //设置标题
                    banner_fangwu.setDelayTime(5000); //设置轮播时间
                    banner_fangwu.isAutoPlay(true); //是否自动播放
                    banner_fangwu.setIndicatorGravity(6); //设置指示器位置
                    banner_fangwu.setBannerAnimation(Transformer.Accordion); // 设置轮播动画
                    banner_fangwu.setBannerStyle(1);//设置指示器样式
                    // Uses the same 5000 ms delay, captions and animation as the hotel carousel.
                    banner_fangwu.start();//开始轮播

                }
            });
        }
    }

    //设置屏幕的背景透明度
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. The attributes must be passed back
        // through setAttributes for the change to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Closes this screen. Its public void (View) signature is the form required by Android's
     * android:onClick layout attribute.
     */
    public void hotelback(View view) {
        finish();
    }

    /**
     * Banner image loader that hands each path to Glide to load into the page's ImageView.
     */
    class HotelDetailBanner extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
    //关闭的监听事件
    class dismisspop implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            // Restores full window opacity after the dim applied by backgroundAlpha(0.3f) when the
            // room popup opened.
            backgroundAlpha(1.0f);
        }
    }
}
