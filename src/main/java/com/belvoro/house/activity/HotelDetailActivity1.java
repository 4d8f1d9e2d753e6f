/*
 * Shows one hotel's detail screen: a picture banner, name, address, phone, description,
 * facilities, star icons and a list of bookable room types for a check-in and check-out date pair.
 * On start it fills both dates with today and tomorrow and stores them in SharedPreferences.
 * initData then fetches the hotel list, initView picks the entry at the intent's "position", fills
 * the header and requests that hotel's room types, and initViewFW renders them. The saved date
 * strings and the saved "jdId1" are shared state that each room request reads, so they must be
 * written before a request is built. Changing either date re-runs part of this chain, and tapping
 * a room type opens a bottom popup with its details.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.DateUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.adapter.HotelDetailAdapter;
import com.belvoro.house.bean.FangXingBean;
import com.belvoro.house.bean.FirstPageBean;
import com.belvoro.house.popupwindow.Dialog5;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailActivity1 extends Activity {

    /**
     * Top banner of hotel pictures; initView sets its images from the selected hotel entry.
     */
    private Banner bannershopdetailed;
    ListView listview;
    /**
     * Check-in and check-out dates as yyyy-MM-dd text, kept in step with the "ruzhutiem" and
     * "likaitime" preference keys.
     */
    private TextView ruzhutime,likaitime;

    private RelativeLayout rl_hoteldetailed;

    HotelDetailAdapter hoteldetailadapter;
    /**
     * Room-detail popup, replaced by a new instance on every room click; the TextViews after it
     * form the hotel header that initView fills.
     */
    private PopupWindow pop;private TextView jdxxdizhi,jdxxphone,jdxxjieshao,jdxxsheshi,jdxxname;
    /**
     * Star icons; initView toggles their visibility according to the hotel's star code.
     */
    private ImageView xingone,xingtwo,xingthree,xingfour,xingfive,xingban;

    /**
     * Wrapper of the room section, hidden whenever the room request returns no room types.
     */
    private LinearLayout ll_fangjianxinxi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteldetailed);

        rl_hoteldetailed= (RelativeLayout) findViewById(R.id.rl_hoteldetailed);
        bannershopdetailed= (Banner) findViewById(R.id.banner_hotel);
        listview=findViewById(R.id.listview_jiudian);
        ruzhutime=findViewById(R.id.ruzhutime);
        likaitime=findViewById(R.id.likaitime);

        /*评级*/
        xingone=findViewById(R.id.jdxxxingone);
        xingtwo=findViewById(R.id.jdxxxingtwo);
        xingthree=findViewById(R.id.jdxxxingthree);
        xingfour=findViewById(R.id.jdxxxingfour);
        xingfive=findViewById(R.id.jdxxxingfive);
        xingban=findViewById(R.id.jdxxxingban);
        /*酒店简介*/
        jdxxname=findViewById(R.id.jdxxname);
        jdxxdizhi=findViewById(R.id.jdxxdizhi);
        jdxxphone=findViewById(R.id.jdxxphone);
        jdxxjieshao=findViewById(R.id.jdxxjieshao);
        jdxxsheshi=findViewById(R.id.jdxxsheshi);
        /*酒店房间信息总布局*/
        ll_fangjianxinxi=findViewById(R.id.ll_fangjianxinxi);
        // Picking a new check-in date reloads the whole chain through initData.
        ruzhutime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTimeruzhu(ruzhutime);
            }
        });
        // Tapping the number opens a confirm dialog; confirming dials whatever jdxxphone currently
        // shows, which initView fills from the hotel entry.
        jdxxphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted to the view's message queue, so the dialog is built after the current
                // click dispatch finishes.
                jdxxphone.post(new Runnable() {
                    @Override
                    public void run() {
                        new Dialog5(HotelDetailActivity1.this, "呼叫", "联系电话：" + jdxxphone.getText(), new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                UtilBox.callPhone(HotelDetailActivity1.this, jdxxphone.getText().toString());
                                new dismisspop();
                            }
                        });
                    }
                });

            }
        });

        // Default stay: check-in is now and check-out is now plus 24 × 60 × 60 × 1000 = 86,400,000
        // ms, which formats as the next calendar day.
        long duration = System.currentTimeMillis();
        Date date = new Date(duration);
        long millis = System.currentTimeMillis() + (24 * 60 * 60 * 1000);
        Date date1 = new Date(millis);
        ruzhutime.setText(DateUtils.format(date,"yyyy-MM-dd"));
        likaitime.setText(DateUtils.format(date1,"yyyy-MM-dd"));
        // Saved before initData runs, because initView builds the room request from these
        // preference values rather than from the TextViews.
        SharedPreferenceUtil.SaveData("ruzhutiem",ruzhutime.getText().toString());
        SharedPreferenceUtil.SaveData("likaitime",likaitime.getText().toString());
        likaitime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTimelikai(likaitime);
            }
        });

        initData();
    }

    /**
     * Opens a date-only picker for check-out, starting at today; a valid pick stores the new date
     * and re-requests room types for the hotel id saved as "jdId1" by initView, without reloading
     * the hotel list.
     */
    private void checkTimelikai(final TextView likaitime) {
        Calendar selectedDate = Calendar.getInstance();
        long duration = System.currentTimeMillis();
        Date date = new Date(duration);
        // Used as the picker's lower bound, so days before today cannot be picked; the upper bound
        // is left open.
        selectedDate.setTime(date);

                TimePickerView pvTime = new TimePickerView.Builder(HotelDetailActivity1.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The stored check-in is yyyy-MM-dd; swapping '-' for '/' gives
                        // yyyy/MM/dd, a form the Date(String) parser reads as local midnight of
                        // that day.
                        Date date1=new Date(SharedPreferenceUtil.getStringData("ruzhutiem").replace('-', '/'));
                        long time1 = date1.getTime();
                        long time = date.getTime();
                        // A pick at or before the check-in instant shows the toast and leaves both
                        // the TextView and the saved check-out unchanged.
                        if(time<=time1){
                            ToastUtils.showToast(HotelDetailActivity1.this,"预计离开时间不能小于入住时间");
                            return;
                        }

                        likaitime.setText(DateUtils.format(date,"yyyy-MM-dd"));
                        SharedPreferenceUtil.SaveData("likaitime",likaitime.getText().toString());

                        // The loading dialog is dismissed in both the error and the response
                        // callback.
                        UtilBox.showDialog(HotelDetailActivity1.this, "加载中");
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("btime", "" + ruzhutime.getText().toString());
                        map.put("etime", "" + likaitime.getText().toString());
                        map.put("jdlbId", "" + SharedPreferenceUtil.getIntData("jdId1"));

                        Long time2 = System.currentTimeMillis();
                        // The signed text is built from the sorted request parameters only;
                        // "timestamp" and "sign" are added to a fresh sorted map afterwards, so
                        // they are sent but not signed, and the same time2 value feeds both the
                        // signature and the "timestamp" field.
                        String sign = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                        String signMD5 = UtilsSign.getSign(time2, sign, UtilsSign.getKey(), "adminHotelHome");

                        Map<String, String> map1 = UtilsPaixu.sortMap(map);
                        map1.put("timestamp", time2 + "");
                        map1.put("sign", signMD5);

                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminHotelHome")
                                .params(map1)
                                .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(HotelDetailActivity1.this);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {

                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: " + response);
                                        FangXingBean fangXingBean = JSON.parseObject(response, FangXingBean.class);
                                        // Only result code 0 refreshes the room list; any other
                                        // code leaves the rooms already shown in place.
                                        if (fangXingBean.getResultCode() == 0) {
                                            initViewFW(fangXingBean.getData().getAdminHotelHomeStatusList());
                                        }

                                    }
                                });


                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setCancelColor(Color.parseColor("#666666"))
                        .setSubmitColor(ContextCompat.getColor(HotelDetailActivity1.this, R.color.themeColor))
                        .setContentSize(18)
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setBgColor(Color.WHITE)
                        .setRangDate(selectedDate, null)
                        .build();
                pvTime.show();
    }

    /**
     * Opens the check-in picker, starting at today; the chosen day replaces check-in and the whole
     * data chain reloads.
     */
    private void checkTimeruzhu(final TextView ruzhutime) {
        Calendar selectedDate = Calendar.getInstance();
        long duration = System.currentTimeMillis();
        Date date = new Date(duration);
        selectedDate.setTime(date);

        TimePickerView pvTime = new TimePickerView.Builder(HotelDetailActivity1.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ruzhutime.setText(DateUtils.format(date,"yyyy-MM-dd"));
                // Zero-padded, fixed-width yyyy-MM-dd strings sort in date order, so compareTo
                // works as a date comparison; when check-in lands on or after check-out, check-out
                // moves to check-in + 86,400,000 ms, e.g. choosing a check-in equal to the current
                // check-out pushes check-out one day later.
                if (ruzhutime.getText().toString().compareTo(likaitime.getText().toString()) >= 0) {
                    likaitime.setText(DateUtils.format(new Date(date.getTime() + 24 * 60 * 60 * 1000), "yyyy-MM-dd"));
                    SharedPreferenceUtil.SaveData("likaitime",likaitime.getText().toString());
                }
                // Saved after the check-out adjustment, so initView later reads a consistent pair
                // from preferences.
                SharedPreferenceUtil.SaveData("ruzhutiem",ruzhutime.getText());
                // Reloads the hotel list so initView rebuilds the room request with the new dates.
                initData();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(ContextCompat.getColor(HotelDetailActivity1.this, R.color.themeColor))
                .setContentSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setBgColor(Color.WHITE)
                .setRangDate(selectedDate, null)
                .build();
        pvTime.show();
    }

    /**
     * Requests the hotel list with type "0" and the user id, then passes the entries to initView
     * when the reply succeeds and holds at least one entry.
     */
    private void initData() {
        UtilBox.showDialog(this, "加载中");
        Map<String, String> map = new HashMap<String, String>();
        // An empty stored "userId" string sends an empty userId; otherwise the id is read under
        // the same key as an int and sent as text.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))){
            map.put("type", "0");
            map.put("userId", "");
        }else {
            map.put("type", "0");
            map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        }

        // Same signing scheme as the room requests, with "adminHomeRotationPictureList" as the
        // method name passed to getSign; the signed string excludes timestamp and sign.
        Long time = System.currentTimeMillis();
        String sign = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String signMD5 = UtilsSign.getSign(time, sign, UtilsSign.getKey(), "adminHomeRotationPictureList");

        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", time + "");
        map1.put("sign", signMD5);

        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/homePage/adminHomeRotationPictureList")
                .params(map1)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(HotelDetailActivity1.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {

                UtilBox.dismissDialog();
                Log.e("获取启动页", "onResponse: " + response);
                FirstPageBean firstPageBean = JSON.parseObject(response, FirstPageBean.class);
                // A null or empty hotel list stops here, so initView only runs with at least one
                // entry; the server message toast below is shown after any parsed response,
                // whatever its result code.
                if (firstPageBean.getResultCode() == 0) {
                   if ( firstPageBean.getData().getJiudian()!=null){
                       if (firstPageBean.getData().getJiudian().size()!=0){
                           initView(firstPageBean.getData().getJiudian());
                       }
                   }
                }  ToastUtils.showToast(HotelDetailActivity1.this,firstPageBean.getMsg());

            }
        });
    }

    /**
     * Fills the header from the hotel at the intent's "position" index and starts that hotel's
     * room request; the intent must carry a position inside jiudian's bounds, since the -1 default
     * does not index any entry.
     */
    private void initView( final List<FirstPageBean.FirstPageData.JiuDianList> jiudian) {
        int intExtra = getIntent().getIntExtra("position", -1);
        Map<String, String> map = new HashMap<String, String>();
        // Dates come from preferences, which onCreate and both pickers keep in step with the
        // TextViews.
        map.put("btime", "" + SharedPreferenceUtil.getStringData("ruzhutiem"));
        map.put("etime", "" + SharedPreferenceUtil.getStringData("likaitime"));
        map.put("jdlbId", "" + jiudian.get(intExtra).getJdlbId());
        // Stored so checkTimelikai can re-request rooms for this hotel without fetching the hotel
        // list again.
        SharedPreferenceUtil.SaveData("jdId1",jiudian.get(intExtra).getJdlbId());

        Long time = System.currentTimeMillis();
        String sign = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String signMD5 = UtilsSign.getSign(time, sign, UtilsSign.getKey(), "adminHotelHome");

        Map<String, String> map1 = UtilsPaixu.sortMap(map);
        map1.put("timestamp", time + "");
        map1.put("sign", signMD5);

        // Asynchronous: the banner and header below are filled before this response arrives, and
        // initViewFW runs later on success.
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminHotelHome")
                .params(map1)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(HotelDetailActivity1.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {

                UtilBox.dismissDialog();
                Log.e("获取启动页", "onResponse: " + response);
                FangXingBean fangXingBean = JSON.parseObject(response, FangXingBean.class);
                if (fangXingBean.getResultCode() == 0) {
                    initViewFW(fangXingBean.getData().getAdminHotelHomeStatusList());
                }

            }
        });
        List<String> hotel=new ArrayList<>();
        // A null picture field falls back to one fixed image URL; otherwise the field is split on
        // commas, e.g. "a,b" gives two banner pages.
        if (jiudian.get(intExtra).getJdlbUrl()==null){
            hotel.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573700927080&di=2671484cd36fea6ee5530636dbd88883&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb7b5b489ab8adb866af91fee3019886c5389ff9d67ab-hH0Mm2_fw658");
        }else {
            hotel= Arrays.asList(jiudian.get(intExtra).getJdlbUrl().replace("","").split(","));
        }



        // Copies the possibly fixed-size Arrays.asList result into an ArrayList for setImages.
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i <hotel.size() ; i++) {
            images.add(hotel.get(i));
        }
        // Three fixed titles are set whatever the number of images.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("云朵");
        titles.add("乌云");
        titles.add("叉号");
        //设置图片及图片加载器
        bannershopdetailed.setImages(images);
        bannershopdetailed.setImageLoader(new HotelDetailBanner());
        //设置banner标题集合
        bannershopdetailed.setBannerTitles(titles);
        //设置轮播间隔与自动轮播
        bannershopdetailed.setDelayTime(5000);
        bannershopdetailed.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        bannershopdetailed.setIndicatorGravity(BannerConfig.CENTER);
        bannershopdetailed.setBannerAnimation(Transformer.Accordion);
        bannershopdetailed.setBannerStyle(1);
        //banner设置方法全部调用完毕时最后调用
        bannershopdetailed.start();
        // The hotel id is also stored under "hotelId", and the displayed name under "jdxxname";
        // the "" + prefix turns a null name into the text "null".
        SharedPreferenceUtil.SaveData("hotelId",jiudian.get(intExtra).getJdlbId());
        jdxxname.setText(""+jiudian.get(intExtra).getJdlbName());
        SharedPreferenceUtil.SaveData("jdxxname",jdxxname.getText().toString());
        /*地址*/
        jdxxdizhi.setText(""+jiudian.get(intExtra).getJdlbDizhi());
        /*电话*/
        jdxxphone.setText(jiudian.get(intExtra).getJdlbDh());
        /*介绍*/
        jdxxjieshao.setText(jiudian.get(intExtra).getJdlbJs());
        /*设施*/
        jdxxsheshi.setText(jiudian.get(intExtra).getJdlbSs());
        /*评级：按星级代码显示对应的星星*/
        if (jiudian.get(intExtra).getJdxjXj() == 79) {xingfive.setVisibility(View.GONE);xingfour.setVisibility(View.GONE);xingthree.setVisibility(View.GONE);xingtwo.setVisibility(View.GONE);xingone.setVisibility(View.VISIBLE);xingban.setVisibility(View.GONE);}
        else if (jiudian.get(intExtra).getJdxjXj() == 66) {xingfive.setVisibility(View.GONE);xingfour.setVisibility(View.GONE);xingthree.setVisibility(View.GONE);xingtwo.setVisibility(View.GONE);xingone.setVisibility(View.VISIBLE);xingban.setVisibility(View.VISIBLE);}
        else if (jiudian.get(intExtra).getJdxjXj() == 69) {xingfive.setVisibility(View.GONE);xingfour.setVisibility(View.GONE);xingthree.setVisibility(View.GONE);xingtwo.setVisibility(View.VISIBLE);xingone.setVisibility(View.VISIBLE);xingban.setVisibility(View.GONE);}
        else if (jiudian.get(intExtra).getJdxjXj() == 64) {xingfive.setVisibility(View.GONE);xingfour.setVisibility(View.GONE);xingthree.setVisibility(View.GONE);xingtwo.setVisibility(View.VISIBLE);xingone.setVisibility(View.VISIBLE);xingban.setVisibility(View.VISIBLE);}
        else if (jiudian.get(intExtra).getJdxjXj() == 59) {xingfive.setVisibility(View.GONE);xingfour.setVisibility(View.GONE);xingthree.setVisibility(View.VISIBLE);xingtwo.setVisibility(View.VISIBLE);xingone.setVisibility(View.VISIBLE);xingban.setVisibility(View.GONE);}
        else if (jiudian.get(intExtra).getJdxjXj() == 49) {xingfive.setVisibility(View.GONE);xingfour.setVisibility(View.GONE);xingthree.setVisibility(View.VISIBLE);xingtwo.setVisibility(View.VISIBLE);xingone.setVisibility(View.VISIBLE);xingban.setVisibility(View.VISIBLE);}
        else if (jiudian.get(intExtra).getJdxjXj() == 39) {xingfive.setVisibility(View.GONE);xingfour.setVisibility(View.VISIBLE);xingthree.setVisibility(View.VISIBLE);xingtwo.setVisibility(View.VISIBLE);xingone.setVisibility(View.VISIBLE);xingban.setVisibility(View.GONE);}
        else if (jiudian.get(intExtra).getJdxjXj() == 29) {xingfive.setVisibility(View.GONE);xingfour.setVisibility(View.VISIBLE);xingthree.setVisibility(View.VISIBLE);xingtwo.setVisibility(View.VISIBLE);xingone.setVisibility(View.VISIBLE);xingban.setVisibility(View.VISIBLE);}
        else if (jiudian.get(intExtra).getJdxjXj() == 19) {xingfive.setVisibility(View.VISIBLE);xingfour.setVisibility(View.VISIBLE);xingthree.setVisibility(View.VISIBLE);xingtwo.setVisibility(View.VISIBLE);xingone.setVisibility(View.VISIBLE);xingban.setVisibility(View.GONE);}
    }

    /**
     * Renders the room types, or hides the room section and shows a toast when the list is null or
     * empty.
     */
    private void initViewFW(final List<FangXingBean.FangXingData.FangXingList> homeList) {
        if (homeList == null||homeList.size()==0) {
            ll_fangjianxinxi.setVisibility(View.GONE);
            ToastUtils.showToast(HotelDetailActivity1.this, "暂无可预订房间");
            return;
        }
        ll_fangjianxinxi.setVisibility(View.VISIBLE);
        //获取适配器
        hoteldetailadapter = new HotelDetailAdapter(this,homeList);
        //设置适配器
        listview.setAdapter(hoteldetailadapter);

        if (listview.getAdapter() == null) {
            return;
        }
        // Measures every row so the ListView can be given the full height of all its rows instead
        // of scrolling inside its own bounds.
        int totalHeight = 0;
        for (int i = 0, len = listview.getAdapter().getCount(); i < len ; i++) {
            View listItem = listview.getAdapter().getView(i, null, listview);
            // Both arguments 0 are MeasureSpec.UNSPECIFIED with size 0, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listview.getLayoutParams();
        // Example: three rows of 120 px with a 2 px divider give 360 + 2 × (3 − 1) = 364 px.
        params.height = totalHeight + (listview.getDividerHeight() * (listview.getAdapter().getCount() - 1));
        // The cast needs the parent layout to supply MarginLayoutParams; it sets a 10 px margin on
        // every side.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        mlp.setMargins(10, 10, 10, 10);
        listview.setLayoutParams(params);// 按全部条目的高度设置listView的高度

        hoteldetailadapter.notifyDataSetChanged();
        // A row tap opens a bottom popup with the details and pictures of that room type.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View contentView = View.inflate(HotelDetailActivity1.this,R.layout.dialog_bottomfangwu, null);
                // The popup is focusable (last argument true) and spans the screen width; its
                // height is then forced to 1200 px.
                pop = new PopupWindow(contentView,RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
                //设置pop高度
                pop.setHeight(1200);
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), 100);
//点击外部关闭弹窗
                pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
                // With a background drawable set, a touch outside dismisses the popup; the window
                // is dimmed to alpha 0.3 while it shows, and dismisspop restores 1 on dismiss.
                pop.setOutsideTouchable(true);
                //设置背景透明度
                backgroundAlpha(0.3f);
                // 关闭时恢复背景透明度
                pop.setOnDismissListener(new dismisspop());
                // Anchored to the bottom of the root layout of the screen.
                pop.showAtLocation(rl_hoteldetailed, Gravity.BOTTOM, 0, 0);

                Banner xiangaban= (Banner) contentView.findViewById(R.id.fwxxtp);
                TextView fwmianji = (TextView) contentView.findViewById(R.id.fwmianji);
                TextView fwcxcc = (TextView) contentView.findViewById(R.id.fwcxcc);
                TextView fwszlc = (TextView) contentView.findViewById(R.id.fwszlc);
                TextView fwrzrs = (TextView) contentView.findViewById(R.id.fwrzrs);

                // Details come from the first entry of the room type's getAdminHotelHomeList(), so
                // that list must not be empty; the bed-size label gets no value.
                fwmianji.setText("房间面积： "+homeList.get(position).getAdminHotelHomeList().get(0).getFjlbRoomacreage()+"㎡");
                fwcxcc.setText("床型尺寸： ");
                fwszlc.setText("所在楼层： "+homeList.get(position).getAdminHotelHomeList().get(0).getFjlbRoomfloor()) ;
                fwrzrs.setText("最大入住人数： "+homeList.get(position).getAdminHotelHomeList().get(0).getFjlbMaxperson()) ;

                List<String> strings=new ArrayList<>();
                // Same rule as the hotel banner: a null picture field uses the fixed fallback URL,
                // otherwise it is split on commas.
                if (homeList.get(position).getAdminHotelHomeList().get(0).getFjlbRoomurl()==null){
                    strings.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1573700927080&di=2671484cd36fea6ee5530636dbd88883&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fb7b5b489ab8adb866af91fee3019886c5389ff9d67ab-hH0Mm2_fw658");
                }else {
                    strings= Arrays.asList(homeList.get(position).getAdminHotelHomeList().get(0).getFjlbRoomurl().replace("","").split(","));
                }


                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i <strings.size() ; i++) {
                    images.add(strings.get(i));
                }
                ArrayList<String> titles = new ArrayList<>();
                titles.add("云朵");
                titles.add("乌云");
                titles.add("叉号");
                //设置图片及图片加载器
                xiangaban.setImages(images);
                xiangaban.setImageLoader(new HotelImageLoadBanner1());
                //设置banner标题集合
                xiangaban.setBannerTitles(titles);
                //设置轮播间隔与自动轮播
                xiangaban.setDelayTime(5000);
                xiangaban.isAutoPlay(true);
                //设置指示器位置（当banner模式中有指示器时）
                xiangaban.setIndicatorGravity(BannerConfig.CENTER);
                xiangaban.setBannerAnimation(Transformer.Accordion);
                xiangaban.setBannerStyle(1);
                //banner设置方法全部调用完毕时最后调用
                xiangaban.start();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // The edited params are written back with setAttributes, which is what applies the new
        // alpha to the whole activity window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


  /**
   * Dismiss listener that sets the window alpha back to 1 after the room popup closes.
   */
  class dismisspop implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Closes the screen; it is public and takes one View, the form a layout android:onClick
     * handler needs.
     */
    public void hotelback(View view) {
        finish();
    }
    /**
     * Banner image loader that passes each image path to Glide to load into the page's ImageView.
     */
    class HotelDetailBanner extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

    }
}
