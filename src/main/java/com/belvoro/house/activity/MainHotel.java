/*
 * Shows a paged hotel list for the city and district stored in shared preferences, with a default
 * order, two sort orders whose direction toggles, a hotel-name search and a check-in date picker.
 * Each load builds a parameter map, signs its sorted string form with a timestamp and a method
 * name, and posts it; the parsed hotel list then goes to initView, which either swaps in a new
 * adapter or shows an empty-state view. The fields index, status, page and jdname are shared by
 * the button listeners, the pull-to-refresh and load-more handlers and inData, so a refresh
 * resends the last successfully applied order and name filter. sousuovis and sousuogone turn the
 * refresh handlers off and on around the search bar.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.DateUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.HotelAdapter;
import com.belvoro.house.bean.MainHotelBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A platform Fragment, not the support-library one, whose whole UI is wired inside onCreateView.
 * No request goes out until the final inData call in that method. After that, list requests come
 * only from user gestures, onShow and sousuogone.
 */
public class MainHotel extends Fragment {
    ListView listview;
    HotelAdapter hotelAdapter;
    /**
     * Search history shown in the dropdown of the SearchView's inner text field. After each
     * submitted query it is saved with that query, read back from preferences, and wrapped in a
     * fresh adapter.
     */
    private List<String> mData;

    /**
     * Together with status, this picks the type/status pair sent to the server. Mode 1 always
     * sends 0/0. Mode 2 sends type 1 and mode 3 sends type 2, each with the second value taken
     * from the status field.
     */
    int index = 1;//1表示默认排序，2对应jdxj按钮，3对应jdjg按钮
    /**
     * Direction shared by both sort buttons, starting at 1 just before the jdxj listener is
     * installed. A tap sends the opposite of the current value and stores the sent value only in
     * onResponse with result code 0. A failed request therefore leaves it unchanged, and refresh
     * and load-more resend whatever value it holds.
     */
    int status;
    TextView ruzhutime, likaitime;
    /**
     * jdmr is the default-order button and jdxj and jdjg are the sort buttons. The active one gets
     * button_selector_videodaohang as background and the other two get
     * button_selector_videodaohang2. The sort buttons also carry a right-hand arrow icon: btn_nor,
     * btn_shang or btn_xia.
     */
    Button jdmr, jdxj, jdjg;
    /**
     * Empty-state view that initView shows in place of the list when a response carries a null or
     * empty hotel list.
     */
    private RelativeLayout zanwujiudian;
    /**
     * Container of the search bar. sousuovis shows it and sousuogone hides it.
     */
    RelativeLayout svsousuo;
    /**
     * Row holding the three order buttons. A successful name search hides it and sousuogone shows
     * it again.
     */
    private LinearLayout ll_moren;


    /**
     * 下拉刷新
     */
    private TwinklingRefreshLayout shuaxin;

    /**
     * True while the search bar is open. In that state onRefresh and onLoadMore send no request
     * and only close their indicator after 2000 ms.
     */
    boolean shuaxinstatus;
    SearchView hotelsousuo;

    /*传递酒店名称*/
    String jdname = "";
    int num;
    /**
     * Page index sent with list requests. Refresh, the order buttons and sousuogone set it to 0,
     * and load-more copies it from hotelAdapter.num before asking for the next batch.
     */
    int page = 0;
    /**
     * Page size of 10, sent with each AdminHotelList request and passed to the detail screen on
     * item click.
     */
    int rows = 10;
    /**
     * Holds 0 when the shown list came from AdminHotelList and 1 when it came from a name search.
     * initView receives it as a parameter and the item click captures it.
     */
    int liebiao;

    /**
     * Only the search response is stored in this field. Every other response is parsed into a
     * local variable of the same name, which shadows it.
     */
    MainHotelBean bean;

    /**
     * Binds the views and fills both date fields with defaults. It then installs the refresh,
     * search, order and date listeners, and finally starts the first load through inData before
     * returning the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hotel, container, false);
        listview = (ListView) view.findViewById(R.id.lv_hotel);
        ruzhutime = (TextView) view.findViewById(R.id.ruzhutime);
        likaitime = (TextView) view.findViewById(R.id.likaitime);
        jdmr = (Button) view.findViewById(R.id.jdmr);
        jdxj = (Button) view.findViewById(R.id.jdxj);
        jdjg = (Button) view.findViewById(R.id.jdjg);
        ll_moren = (LinearLayout) view.findViewById(R.id.ll_moren);
        zanwujiudian = (RelativeLayout) view.findViewById(R.id.zanwujiudian);
        svsousuo = (RelativeLayout) view.findViewById(R.id.svsousuo);
        shuaxin = (TwinklingRefreshLayout) view.findViewById(R.id.jiudianshuaxin);
        hotelsousuo = (SearchView) view.findViewById(R.id.hotelsousuo);
        // Check-in defaults to now. Departure defaults to now plus 24 * 60 * 60 * 1000 =
        // 86,400,000 ms, one day later. Both are shown as yyyy-MM-dd, which lets checkTimeruzhu
        // compare them as plain strings.
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        long times = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        Date dates = new Date(times);
        ruzhutime.setText(DateUtils.format(date, "yyyy-MM-dd"));
        likaitime.setText(DateUtils.format(dates, "yyyy-MM-dd"));

        listview.setVerticalScrollBarEnabled(false);

        // Only the two sort buttons get the unselected background here, and jdmr keeps the
        // background from its layout. This matches index starting at 1, the default order.
        jdxj.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        jdjg.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        // Header and footer views for the pull-down refresh and pull-up load-more gestures that
        // the listener below handles.
        shuaxin.setHeaderView(new SinaRefreshView(getActivity()));
        shuaxin.setBottomView(new BallPulseView(getActivity()));
        // Refresh reloads page 0 in the current order and replaces the list. Load-more fetches the
        // next page in the same order and appends it to the adapter. Each closes its indicator on
        // a fixed 2000 ms timer rather than when the response arrives, so the indicator can
        // disappear before data does.
        shuaxin.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // With the search bar open, a refresh does nothing except end the animation 2000
                // ms later.
                if (shuaxinstatus) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            shuaxin.finishRefreshing();
                        }
                    }, 2000);
                } else if (!shuaxinstatus) {
                    // A refresh restarts at the first page. On success initView builds a new
                    // adapter, so pages appended by earlier load-more calls are dropped.
                    page = 0;


                    // Mode 1 repeats the default-order request with type 0 and status 0, carrying
                    // the current name filter jdname.
                    if (index == 1) {
                        String cityName = SharedPreferenceUtil.getStringData("city");
                        // The stored city needs at least one character because its last character
                        // is cut off before sending. For a value of length n, substring(0, n - 1)
                        // keeps the first n - 1 characters. An empty value makes this substring(0,
                        // -1), which throws StringIndexOutOfBoundsException.
                        cityName=cityName.substring(0,cityName.length()-1);
                        String quName = SharedPreferenceUtil.getStringData("District");
                        UtilBox.showDialog(getActivity(), "加载中");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("jdlbName", "" + jdname);
                        map.put("cityName", "" + cityName);
                        // The sentinel district value 所有区县 is replaced by an empty quName. Any
                        // other stored district string is sent unchanged.
                        if (quName.equals("所有区县")){
                            map.put("quName", "" +"");
                        }else {
                            map.put("quName", "" +quName);
                        }
                        // Presence is tested on the string entry for userId, while the value sent
                        // is read from the integer entry. When no string is stored, an empty
                        // userId is sent.
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                            map.put("userId", "");
                        } else {
                            map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                        }
                        map.put("type", "0");
                        map.put("status", "0");
                        map.put("page", "" + page);
                        map.put("rows", "" + rows);
                        // The chosen type and status are also written to preferences under
                        // jiudiantype and jiudianstatus. They mirror the values just put in the
                        // map, and each branch below keeps the two in step.
                        SharedPreferenceUtil.SaveData("jiudiantype",0);
                        SharedPreferenceUtil.SaveData("jiudianstatus", 0);
                        Long timestamp = System.currentTimeMillis();
                        // The signature covers the sorted map rendered as a string, the timestamp,
                        // the key from UtilsSign.getKey and the method name AdminHotelList.
                        // timestamp and sign are put into the map only after the string has been
                        // built, so neither is part of the signed text. The same timestamp value
                        // is then sent alongside the signature.
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                        stringStringMap.put("timestamp", "" + timestamp);
                        stringStringMap.put("sign", sign);
                        // Posted with connect, read and write timeouts of 60000 ms each, which is
                        // 60 seconds. The loading dialog opened by UtilBox.showDialog is dismissed
                        // in both callbacks, so it closes on success and on failure.
                        OkHttpUtils.post()

                                .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                .params(stringStringMap)
                                .build()
                                .connTimeOut(60000)
                                .readTimeOut(60000)
                                .writeTimeOut(60000).execute(new StringCallback() {

                            @Override
                            public void onError(final Request request, final Exception e) {
                                // On a transport failure the error goes to UtilBox.TER and the
                                // dialog is dismissed. The current list and the fields index,
                                // status and page stay as they were.
                                UtilBox.TER(getActivity());
                                UtilBox.dismissDialog();

                            }

                            @Override
                            public void onResponse(final String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);

                                // The body is parsed with fastjson into MainHotelBean. A result
                                // code of 0 counts as success, and the hotel list under data goes
                                // to initView, which handles a null or empty list itself.
                                MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                if (bean.getResultCode() == 0) {
                                    liebiao=0;

                                    initView(bean.getData().getAdminHotelList(),liebiao);

                                } else {
                                    // This branch shows the server message on a non-zero code. The
                                    // sort branches of refresh and load-more, the sort buttons and
                                    // inData give no feedback in that case.
                                    ToastUtils.showToast(getActivity(), bean.getMsg());
                                }


                            }


                        });
                    } else if (index == 2) {
                        // Mode 2 with status 1 repeats what a jdxj tap sent when it stored status
                        // 1. jdxj shows btn_shang, jdjg is reset to btn_nor, and type 1 / status 1
                        // is sent for page 0.
                        if (status == 1) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.btn_nor);
                            // setCompoundDrawables draws a drawable only after its bounds are set.
                            // Width and height both use getMinimumWidth here, so the arrow is
                            // drawn as a square as wide as the image.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            jdjg.setCompoundDrawables(null, null, drawable, null);
                            Drawable drawablez = getResources().getDrawable(R.mipmap.btn_shang);
                            drawablez.setBounds(0, 0, drawablez.getMinimumWidth(), drawablez.getMinimumWidth());
                            jdxj.setCompoundDrawables(null, null, drawablez, null);

                            String cityName = SharedPreferenceUtil.getStringData("city");
                            cityName=cityName.substring(0,cityName.length()-1);
                            String quName = SharedPreferenceUtil.getStringData("District");
                            UtilBox.showDialog(getActivity(), "加载中");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("jdlbName", "" + jdname);
                            map.put("cityName", "" + cityName);
                            if (quName.equals("所有区县")){
                                map.put("quName", "" +"");
                            }else {
                                map.put("quName", "" +quName);
                            }


                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                map.put("userId", "");
                            } else {
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            }
                            map.put("type", "1");
                            map.put("status", "1");
                            map.put("page", "" + page);
                            map.put("rows", "" + rows);
                            SharedPreferenceUtil.SaveData("jiudiantype", 1);
                            SharedPreferenceUtil.SaveData("jiudianstatus", 1);
                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                            stringStringMap.put("timestamp", "" + timestamp);
                            stringStringMap.put("sign", sign);
                            OkHttpUtils.post()

                                    .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                    .params(stringStringMap)
                                    .build()
                                    .connTimeOut(60000)
                                    .readTimeOut(60000)
                                    .writeTimeOut(60000).execute(new StringCallback() {

                                @Override
                                public void onError(final Request request, final Exception e) {
                                    UtilBox.TER(getActivity());
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(final String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                    if (bean.getResultCode() == 0) {
                                        liebiao=0;

                                        initView(bean.getData().getAdminHotelList(),liebiao);

                                    }


                                }


                            });

                        } else if (status == 2) {
                            // Mode 2 with status 2 matches a jdxj tap that stored status 2. jdxj
                            // shows btn_xia, jdjg btn_nor, and type 1 / status 2 is sent.
                            Drawable drawables = getResources().getDrawable(R.mipmap.btn_nor);
                            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                            jdjg.setCompoundDrawables(null, null, drawables, null);
                            Drawable drawable = getResources().getDrawable(R.mipmap.btn_xia);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            jdxj.setCompoundDrawables(null, null, drawable, null);

                            String cityName = SharedPreferenceUtil.getStringData("city");
                            cityName=cityName.substring(0,cityName.length()-1);
                            String quName = SharedPreferenceUtil.getStringData("District");
                            UtilBox.showDialog(getActivity(), "加载中");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("jdlbName", "" + jdname);
                            map.put("cityName", "" + cityName);
                            // page and rows are inserted before quName here, unlike the other
                            // branches. Insertion order in a HashMap carries no meaning, and only
                            // the map returned by UtilsPaixu.sortMap is signed and posted.
                            map.put("page", "" + page);
                            map.put("rows", "" + rows);

                            if (quName.equals("所有区县")){
                                map.put("quName", "" +"");
                            }else {
                                map.put("quName", "" +quName);
                            }
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                map.put("userId", "");
                            } else {
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            }
                            map.put("type", "1");
                            map.put("status", "2");
                            SharedPreferenceUtil.SaveData("jiudiantype", 1);
                            SharedPreferenceUtil.SaveData("jiudianstatus", 2);
                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                            stringStringMap.put("timestamp", "" + timestamp);
                            stringStringMap.put("sign", sign);
                            OkHttpUtils.post()

                                    .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                    .params(stringStringMap)
                                    .build()
                                    .connTimeOut(60000)
                                    .readTimeOut(60000)
                                    .writeTimeOut(60000).execute(new StringCallback() {

                                @Override
                                public void onError(final Request request, final Exception e) {
                                    UtilBox.TER(getActivity());
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(final String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                    if (bean.getResultCode() == 0) {
                                        liebiao=0;

                                        initView(bean.getData().getAdminHotelList(),liebiao);

                                    }


                                }


                            });

                        }
                    } else if (index == 3) {
                        // Mode 3 with status 1 matches a jdjg tap that stored status 1. jdjg shows
                        // btn_xia, jdxj btn_nor, and type 2 / status 1 is sent.
                        if (status == 1) {
                            Drawable drawables = getResources().getDrawable(R.mipmap.btn_nor);
                            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                            jdxj.setCompoundDrawables(null, null, drawables, null);
                            Drawable drawable = getResources().getDrawable(R.mipmap.btn_xia);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            jdjg.setCompoundDrawables(null, null, drawable, null);

                            String cityName = SharedPreferenceUtil.getStringData("city");
                            cityName=cityName.substring(0,cityName.length()-1);
                            String quName = SharedPreferenceUtil.getStringData("District");
                            UtilBox.showDialog(getActivity(), "加载中");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("jdlbName", "" + jdname);
                            map.put("cityName", "" + cityName);
                            if (quName.equals("所有区县")){
                                map.put("quName", "" +"");
                            }else {
                                map.put("quName", "" +quName);
                            }
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                map.put("userId", "");
                            } else {
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            }
                            map.put("type", "2");
                            map.put("status", "1");
                            map.put("page", "" + page);
                            map.put("rows", "" + rows);
                            SharedPreferenceUtil.SaveData("jiudiantype", 2);
                            SharedPreferenceUtil.SaveData("jiudianstatus", 1);
                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                            stringStringMap.put("timestamp", "" + timestamp);
                            stringStringMap.put("sign", sign);
                            OkHttpUtils.post()

                                    .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                    .params(stringStringMap)
                                    .build()
                                    .connTimeOut(60000)
                                    .readTimeOut(60000)
                                    .writeTimeOut(60000).execute(new StringCallback() {

                                @Override
                                public void onError(final Request request, final Exception e) {
                                    UtilBox.TER(getActivity());
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(final String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                    if (bean.getResultCode() == 0) {
                                        liebiao=0;

                                        initView(bean.getData().getAdminHotelList(),liebiao);

                                    }


                                }


                            });

                        } else if (status == 2) {
                            // Mode 3 with status 2 matches a jdjg tap that stored status 2. jdjg
                            // shows btn_shang, jdxj btn_nor, and type 2 / status 2 is sent.
                            Drawable drawablez = getResources().getDrawable(R.mipmap.btn_nor);
                            drawablez.setBounds(0, 0, drawablez.getMinimumWidth(), drawablez.getMinimumWidth());
                            jdxj.setCompoundDrawables(null, null, drawablez, null);
                            Drawable drawables = getResources().getDrawable(R.mipmap.btn_shang);
                            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                            jdjg.setCompoundDrawables(null, null, drawables, null);


                            String cityName = SharedPreferenceUtil.getStringData("city");
                            cityName=cityName.substring(0,cityName.length()-1);
                            String quName = SharedPreferenceUtil.getStringData("District");
                            UtilBox.showDialog(getActivity(), "加载中");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("jdlbName", "" + jdname);
                            map.put("cityName", "" + cityName);
                            if (quName.equals("所有区县")){
                                map.put("quName", "" +"");
                            }else {
                                map.put("quName", "" +quName);
                            }
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                map.put("userId", "");
                            } else {
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            }
                            map.put("type", "2");
                            map.put("status", "2");
                            map.put("page", "" + page);
                            map.put("rows", "" + rows);
                            SharedPreferenceUtil.SaveData("jiudiantype", 2);
                            SharedPreferenceUtil.SaveData("jiudianstatus", 2);
                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                            stringStringMap.put("timestamp", "" + timestamp);
                            stringStringMap.put("sign", sign);
                            OkHttpUtils.post()

                                    .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                    .params(stringStringMap)
                                    .build()
                                    .connTimeOut(60000)
                                    .readTimeOut(60000)
                                    .writeTimeOut(60000).execute(new StringCallback() {

                                @Override
                                public void onError(final Request request, final Exception e) {
                                    UtilBox.TER(getActivity());
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(final String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                    if (bean.getResultCode() == 0) {
                                        liebiao=0;

                                        initView(bean.getData().getAdminHotelList(),liebiao);

                                    }


                                }


                            });

                        }
                    }

                    // Runs after whichever branch started its request, or after none if index or
                    // status held a value no branch covers. It ends the refresh animation 2000 ms
                    // later whether or not the response has arrived.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            shuaxin.finishRefreshing();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Same search-bar guard as in onRefresh, ending the load-more indicator after 2000
                // ms without any request.
                if (shuaxinstatus) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            shuaxin.finishLoadmore();
                        }
                    }, 2000);
                } else if (!shuaxinstatus) {
                    // hotelAdapter is assigned only when initView receives a non-empty list. Until
                    // then there is no page to continue from, so the indicator closes at once and
                    // nothing is sent.
                    if (hotelAdapter == null) {
                        shuaxin.finishLoadmore();
                        return;
                    }
                    // The next page number is read from the adapter's num field rather than
                    // counted here. The same field is passed to the detail screen as page when an
                    // item is tapped.
                    page = hotelAdapter.num;

                    // Mode 1 asks for the next page of the default order with the same parameters
                    // as a refresh. Only the page value and the handling of the response differ.
                    if (index == 1) {
                        String cityName = SharedPreferenceUtil.getStringData("city");
                        cityName=cityName.substring(0,cityName.length()-1);
                        String quName = SharedPreferenceUtil.getStringData("District");
                        UtilBox.showDialog(getActivity(), "加载中");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("jdlbName", "" + jdname);
                        map.put("cityName", "" + cityName);
                        if (quName.equals("所有区县")){
                            map.put("quName", "" +"");
                        }else {
                            map.put("quName", "" +quName);
                        }
                        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                            map.put("userId", "");
                        } else {
                            map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                        }
                        map.put("type", "0");
                        map.put("status", "0");
                        map.put("page", "" + page);
                        map.put("rows", "" + rows);
                        SharedPreferenceUtil.SaveData("jiudiantype",0);
                        SharedPreferenceUtil.SaveData("jiudianstatus", 0);
                        Long timestamp = System.currentTimeMillis();
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                        stringStringMap.put("timestamp", "" + timestamp);
                        stringStringMap.put("sign", sign);
                        OkHttpUtils.post()

                                .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                .params(stringStringMap)
                                .build()
                                .connTimeOut(60000)
                                .readTimeOut(60000)
                                .writeTimeOut(60000).execute(new StringCallback() {

                            @Override
                            public void onError(final Request request, final Exception e) {
                                UtilBox.TER(getActivity());
                                UtilBox.dismissDialog();

                            }

                            @Override
                            public void onResponse(final String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);

                                MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                if (bean.getResultCode() == 0) {
                                    // A non-empty batch is appended to the existing adapter and
                                    // the list is redrawn. A null or empty batch shows the toast
                                    // 到底啦！！！ and leaves the list alone. Appending targets
                                    // whichever adapter exists when the response arrives.
                                    if (bean.getData().getAdminHotelList() != null && bean.getData().getAdminHotelList().size() != 0) {
                                        hotelAdapter.addData(bean.getData().getAdminHotelList());
                                        hotelAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showToast(getActivity(), "到底啦！！！");
                                    }
                                } else {
                                    ToastUtils.showToast(getActivity(), bean.getMsg());
                                }


                            }


                        });
                    } else if (index == 2) {
                        // Same icons and parameters as the refresh branch for mode 2 / status 1.
                        // Only the page taken from the adapter and the append-on-success handling
                        // differ.
                        if (status == 1) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.btn_nor);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            jdjg.setCompoundDrawables(null, null, drawable, null);
                            Drawable drawablez = getResources().getDrawable(R.mipmap.btn_shang);
                            drawablez.setBounds(0, 0, drawablez.getMinimumWidth(), drawablez.getMinimumWidth());
                            jdxj.setCompoundDrawables(null, null, drawablez, null);

                            String cityName = SharedPreferenceUtil.getStringData("city");
                            cityName=cityName.substring(0,cityName.length()-1);
                            String quName = SharedPreferenceUtil.getStringData("District");
                            UtilBox.showDialog(getActivity(), "加载中");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("jdlbName", "" + jdname);
                            map.put("cityName", "" + cityName);
                            if (quName.equals("所有区县")){
                                map.put("quName", "" +"");
                            }else {
                                map.put("quName", "" +quName);
                            }
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                map.put("userId", "");
                            } else {
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            }
                            map.put("type", "1");
                            map.put("status", "1");
                            map.put("page", "" + page);
                            map.put("rows", "" + rows);
                            SharedPreferenceUtil.SaveData("jiudiantype", 1);
                            SharedPreferenceUtil.SaveData("jiudianstatus", 1);
                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                            stringStringMap.put("timestamp", "" + timestamp);
                            stringStringMap.put("sign", sign);
                            OkHttpUtils.post()

                                    .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                    .params(stringStringMap)
                                    .build()
                                    .connTimeOut(60000)
                                    .readTimeOut(60000)
                                    .writeTimeOut(60000).execute(new StringCallback() {

                                @Override
                                public void onError(final Request request, final Exception e) {
                                    UtilBox.TER(getActivity());
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(final String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                    if (bean.getResultCode() == 0) {
                                        // Unlike the mode 1 load-more branch, a non-zero result
                                        // code here produces no toast. The dialog is still
                                        // dismissed above.
                                        if (bean.getData().getAdminHotelList() != null && bean.getData().getAdminHotelList().size() != 0) {
                                            hotelAdapter.addData(bean.getData().getAdminHotelList());
                                            hotelAdapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showToast(getActivity(), "到底啦！！！");
                                        }
                                    }


                                }


                            });

                        } else if (status == 2) {
                            // Load-more for mode 2 / status 2. jdxj keeps btn_xia, type 1 / status
                            // 2 is sent for the next page, and results are appended.
                            Drawable drawables = getResources().getDrawable(R.mipmap.btn_nor);
                            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                            jdjg.setCompoundDrawables(null, null, drawables, null);
                            Drawable drawable = getResources().getDrawable(R.mipmap.btn_xia);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            jdxj.setCompoundDrawables(null, null, drawable, null);

                            String cityName = SharedPreferenceUtil.getStringData("city");
                            cityName=cityName.substring(0,cityName.length()-1);
                            String quName = SharedPreferenceUtil.getStringData("District");
                            UtilBox.showDialog(getActivity(), "加载中");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("jdlbName", "" + jdname);
                            map.put("cityName", "" + cityName);
                            map.put("page", "" + page);
                            map.put("rows", "" + rows);

                            if (quName.equals("所有区县")){
                                map.put("quName", "" +"");
                            }else {
                                map.put("quName", "" +quName);
                            }
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                map.put("userId", "");
                            } else {
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            }
                            map.put("type", "1");
                            map.put("status", "2");
                            SharedPreferenceUtil.SaveData("jiudiantype", 1);
                            SharedPreferenceUtil.SaveData("jiudianstatus", 2);
                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                            stringStringMap.put("timestamp", "" + timestamp);
                            stringStringMap.put("sign", sign);
                            OkHttpUtils.post()

                                    .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                    .params(stringStringMap)
                                    .build()
                                    .connTimeOut(60000)
                                    .readTimeOut(60000)
                                    .writeTimeOut(60000).execute(new StringCallback() {

                                @Override
                                public void onError(final Request request, final Exception e) {
                                    UtilBox.TER(getActivity());
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(final String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                    if (bean.getResultCode() == 0) {

                                        if (bean.getData().getAdminHotelList() != null && bean.getData().getAdminHotelList().size() != 0) {
                                            hotelAdapter.addData(bean.getData().getAdminHotelList());
                                            hotelAdapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showToast(getActivity(), "到底啦！！！");
                                        }
                                    }


                                }


                            });

                        }
                    } else if (index == 3) {
                        // Load-more for mode 3 / status 1. jdjg keeps btn_xia and type 2 / status
                        // 1 is sent with the adapter's page value.
                        if (status == 1) {
                            Drawable drawables = getResources().getDrawable(R.mipmap.btn_nor);
                            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                            jdxj.setCompoundDrawables(null, null, drawables, null);
                            Drawable drawable = getResources().getDrawable(R.mipmap.btn_xia);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                            jdjg.setCompoundDrawables(null, null, drawable, null);

                            String cityName = SharedPreferenceUtil.getStringData("city");
                            cityName=cityName.substring(0,cityName.length()-1);
                            String quName = SharedPreferenceUtil.getStringData("District");
                            UtilBox.showDialog(getActivity(), "加载中");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("jdlbName", "" + jdname);
                            map.put("cityName", "" + cityName);
                            if (quName.equals("所有区县")){
                                map.put("quName", "" +"");
                            }else {
                                map.put("quName", "" +quName);
                            }
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                map.put("userId", "");
                            } else {
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            }
                            map.put("type", "2");
                            map.put("status", "1");
                            map.put("page", "" + page);
                            map.put("rows", "" + rows);
                            SharedPreferenceUtil.SaveData("jiudiantype", 2);
                            SharedPreferenceUtil.SaveData("jiudianstatus", 1);
                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                            stringStringMap.put("timestamp", "" + timestamp);
                            stringStringMap.put("sign", sign);
                            OkHttpUtils.post()

                                    .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                    .params(stringStringMap)
                                    .build()
                                    .connTimeOut(60000)
                                    .readTimeOut(60000)
                                    .writeTimeOut(60000).execute(new StringCallback() {

                                @Override
                                public void onError(final Request request, final Exception e) {
                                    UtilBox.TER(getActivity());
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(final String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                    if (bean.getResultCode() == 0) {

                                        if (bean.getData().getAdminHotelList() != null && bean.getData().getAdminHotelList().size() != 0) {
                                            hotelAdapter.addData(bean.getData().getAdminHotelList());
                                            hotelAdapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showToast(getActivity(), "到底啦！！！");
                                        }
                                    }


                                }


                            });

                        } else if (status == 2) {
                            // Load-more for mode 3 / status 2. jdjg keeps btn_shang and type 2 /
                            // status 2 is sent with the adapter's page value.
                            Drawable drawablez = getResources().getDrawable(R.mipmap.btn_nor);
                            drawablez.setBounds(0, 0, drawablez.getMinimumWidth(), drawablez.getMinimumWidth());
                            jdxj.setCompoundDrawables(null, null, drawablez, null);
                            Drawable drawables = getResources().getDrawable(R.mipmap.btn_shang);
                            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                            jdjg.setCompoundDrawables(null, null, drawables, null);


                            String cityName = SharedPreferenceUtil.getStringData("city");
                            cityName=cityName.substring(0,cityName.length()-1);
                            String quName = SharedPreferenceUtil.getStringData("District");
                            UtilBox.showDialog(getActivity(), "加载中");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("jdlbName", "" + jdname);
                            map.put("cityName", "" + cityName);
                            if (quName.equals("所有区县")){
                                map.put("quName", "" +"");
                            }else {
                                map.put("quName", "" +quName);
                            }
                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                map.put("userId", "");
                            } else {
                                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            }
                            map.put("type", "2");
                            map.put("status", "2");
                            map.put("page", "" + page);
                            map.put("rows", "" + rows);
                            SharedPreferenceUtil.SaveData("jiudiantype", 2);
                            SharedPreferenceUtil.SaveData("jiudianstatus", 2);
                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                            stringStringMap.put("timestamp", "" + timestamp);
                            stringStringMap.put("sign", sign);
                            OkHttpUtils.post()

                                    .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                                    .params(stringStringMap)
                                    .build()
                                    .connTimeOut(60000)
                                    .readTimeOut(60000)
                                    .writeTimeOut(60000).execute(new StringCallback() {

                                @Override
                                public void onError(final Request request, final Exception e) {
                                    UtilBox.TER(getActivity());
                                    UtilBox.dismissDialog();

                                }

                                @Override
                                public void onResponse(final String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);

                                    MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                                    if (bean.getResultCode() == 0) {

                                        if (bean.getData().getAdminHotelList() != null && bean.getData().getAdminHotelList().size() != 0) {
                                            hotelAdapter.addData(bean.getData().getAdminHotelList());
                                            hotelAdapter.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showToast(getActivity(), "到底啦！！！");
                                        }
                                    }


                                }


                            });

                        }
                    }


                    // Closes the load-more indicator on the fixed 2000 ms timer, independent of
                    // whether any branch ran or how its request ended.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            shuaxin.finishLoadmore();
                        }
                    }, 2000);
                }
            }
        });
        //获取搜索历史记录
        mData = SharedPreferenceUtil.getSearchArrayList1(getActivity());
        // Looks up the platform id of the SearchView's inner query field by name. The cast to
        // AutoCompleteTextView and setAdapter below need that view to exist inside hotelsousuo.
        int id = hotelsousuo.getResources().getIdentifier("android:id/search_src_text", null, null);
        //关联文本框和列表
        final AutoCompleteTextView textView = (AutoCompleteTextView) hotelsousuo.findViewById(id);
        // History rows use the item_lishi layout with the text placed in lishitext. Each submitted
        // search builds a new adapter from the reloaded history rather than updating this one.
        ArrayAdapter<String> _Adapter = new ArrayAdapter<>(getActivity(), R.layout.item_lishi, R.id.lishitext, mData);
        textView.setAdapter(_Adapter);
        textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The second argument true submits the query, so picking a history entry runs
                // onQueryTextSubmit exactly as typing and pressing search does. The entry is read
                // from the dropdown's adapter, so it matches the filtered row that was tapped.
                hotelsousuo.setQuery((String) parent.getItemAtPosition(position), true);
            }
        });
        textView.setThreshold(0);//设置文本框输入多少时开始进行匹配,0表示任何


        // A submitted query is stored in jdname. It then filters every later refresh, load-more,
        // order-button tap and inData call until another query replaces it, and sousuogone does
        // not clear it.
        hotelsousuo.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                jdname = query;
                String cityName = SharedPreferenceUtil.getStringData("city");
                cityName=cityName.substring(0,cityName.length()-1);
                String quName = SharedPreferenceUtil.getStringData("District");
                UtilBox.showDialog(getActivity(), "加载中");
                HashMap<String, String> map = new HashMap<>();

                // The search request carries only userId and jdlbName, plus the timestamp and sign
                // added later. No city, district, type, status or paging goes to this endpoint.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                    map.put("userId", "");
                } else {
                    map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                }
                map.put("jdlbName", query);
                // Preferences are set to type 0 / status 0 for a search, but the index and status
                // fields and the button visuals are left as they were.
                SharedPreferenceUtil.SaveData("jiudiantype",0);
                SharedPreferenceUtil.SaveData("jiudianstatus", 0);
                Long timestamp = System.currentTimeMillis();
                // Signed the same way as the list requests but with the method name
                // chaxunAdminHotelList, which matches the endpoint this request posts to.
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "chaxunAdminHotelList");
                Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                stringStringMap.put("timestamp", "" + timestamp);
                stringStringMap.put("sign", sign);
                OkHttpUtils.post()

                        .url("https://203.0.113.10:8091/doghouse/api/adminHotel/chaxunAdminHotelList")

                        .params(stringStringMap)
                        .build()
                        .connTimeOut(60000)
                        .readTimeOut(60000)
                        .writeTimeOut(60000).execute(new StringCallback() {

                    @Override
                    public void onError(final Request request, final Exception e) {
                        UtilBox.TER(getActivity());
                        UtilBox.dismissDialog();

                    }

                    @Override
                    public void onResponse(final String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);

                        // This response is kept in the bean field. On success liebiao becomes 1
                        // and the order row is hidden, so a later item tap tells the detail screen
                        // the list is a search result.
                        bean = JSON.parseObject(response, MainHotelBean.class);
                        if (bean.getResultCode() == 0) {
                            liebiao=1;
                            ll_moren.setVisibility(View.GONE);

                            initView(bean.getData().getAdminHotelList(),liebiao);
                        } else {
                            ToastUtils.showToast(getActivity(), bean.getMsg());
                        }

                    }


                });
                //保存搜索历史记录（spf存储）
                SharedPreferenceUtil.saveArrayList1(getActivity(), mData, query);
                // History is saved with the new query and read back, and a fresh adapter replaces
                // the dropdown's old one. This runs straight after the request is posted, without
                // waiting for its response, so the query is recorded even if the search fails.
                mData = SharedPreferenceUtil.getSearchArrayList1(getActivity());
                ArrayAdapter<String> _Adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_lishi, R.id.lishitext, mData);
                textView.setAdapter(_Adapter);
                _Adapter.notifyDataSetChanged();

                // Returning false leaves the SearchView's default submit handling in place after
                // this listener has run.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing sends no request. Only a submit, including one triggered by picking a
                // history entry, starts a search.
                return false;
            }
        });


        // Selecting the default order sets index to 1 and page to 0, gives jdmr the selected
        // background and both sort buttons btn_nor, then loads page 0 with type 0 / status 0.
        // status is not touched, so the next sort tap continues from the last stored direction.
        jdmr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                page = 0;

                jdmr.setBackgroundResource(R.drawable.button_selector_videodaohang);
                jdxj.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                jdjg.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                Drawable drawablez = getResources().getDrawable(R.mipmap.btn_nor);
                drawablez.setBounds(0, 0, drawablez.getMinimumWidth(), drawablez.getMinimumWidth());
                jdxj.setCompoundDrawables(null, null, drawablez, null);
                Drawable drawables = getResources().getDrawable(R.mipmap.btn_nor);
                drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                jdjg.setCompoundDrawables(null, null, drawables, null);


                String cityName = SharedPreferenceUtil.getStringData("city");
                cityName=cityName.substring(0,cityName.length()-1);
                String quName = SharedPreferenceUtil.getStringData("District");
                UtilBox.showDialog(getActivity(), "加载中");
                HashMap<String, String> map = new HashMap<>();
                map.put("jdlbName", "" + jdname);
                map.put("cityName", "" + cityName);
                if (quName.equals("所有区县")){
                    map.put("quName", "" +"");
                }else {
                    map.put("quName", "" +quName);
                }
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                    map.put("userId", "");
                } else {
                    map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                }
                map.put("type", "0");
                map.put("status", "0");
                map.put("page", "" + page);
                map.put("rows", "" + rows);
                SharedPreferenceUtil.SaveData("jiudiantype",0);
                SharedPreferenceUtil.SaveData("jiudianstatus", 0);
                Long timestamp = System.currentTimeMillis();
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                stringStringMap.put("timestamp", "" + timestamp);
                stringStringMap.put("sign", sign);
                OkHttpUtils.post()

                        .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                        .params(stringStringMap)
                        .build()
                        .connTimeOut(60000)
                        .readTimeOut(60000)
                        .writeTimeOut(60000).execute(new StringCallback() {

                    @Override
                    public void onError(final Request request, final Exception e) {
                        UtilBox.TER(getActivity());
                        UtilBox.dismissDialog();

                    }

                    @Override
                    public void onResponse(final String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);

                        MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                        if (bean.getResultCode() == 0) {
                            liebiao=0;

                            initView(bean.getData().getAdminHotelList(),liebiao);

                        } else {
                            ToastUtils.showToast(getActivity(), bean.getMsg());
                        }


                    }


                });
            }
        });


        // Starting direction, so the first tap on either sort button takes its status == 1 branch.
        // For example, jdxj sends type 1 / status 2 and, on success, status becomes 2. A following
        // jdjg tap then sees 2, sends type 2 / status 1 and sets status back to 1.
        status = 1;
        jdxj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jdxj tap makes mode 2 active and restarts at page 0. The branch taken then
                // depends only on the shared status.
                index = 2;
                page = 0;
                jdmr.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                jdxj.setBackgroundResource(R.drawable.button_selector_videodaohang);
                jdjg.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                // With status 2, type 1 / status 1 is sent with btn_shang on jdxj. With status 1
                // (the next branch), type 1 / status 2 is sent with btn_xia. The arrow changes at
                // tap time, but status flips only in onResponse on result code 0.
                if (status == 2) {
                    Drawable drawables = getResources().getDrawable(R.mipmap.btn_nor);
                    drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                    jdjg.setCompoundDrawables(null, null, drawables, null);
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_shang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    jdxj.setCompoundDrawables(null, null, drawable, null);

                    String cityName = SharedPreferenceUtil.getStringData("city");
                    cityName=cityName.substring(0,cityName.length()-1);
                    String quName = SharedPreferenceUtil.getStringData("District");
                    UtilBox.showDialog(getActivity(), "加载中");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("jdlbName", "" + jdname);
                    map.put("cityName", "" + cityName);
                    if (quName.equals("所有区县")){
                        map.put("quName", "" +"");
                    }else {
                        map.put("quName", "" +quName);
                    }
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                        map.put("userId", "");
                    } else {
                        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                    }
                    map.put("type", "1");
                    map.put("status", "1");
                    map.put("page", "" + page);
                    map.put("rows", "" + rows);
                    SharedPreferenceUtil.SaveData("jiudiantype", 1);
                    SharedPreferenceUtil.SaveData("jiudianstatus", 1);
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                    Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                    stringStringMap.put("timestamp", "" + timestamp);
                    stringStringMap.put("sign", sign);
                    OkHttpUtils.post()

                            .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                            .params(stringStringMap)
                            .build()
                            .connTimeOut(60000)
                            .readTimeOut(60000)
                            .writeTimeOut(60000).execute(new StringCallback() {

                        @Override
                        public void onError(final Request request, final Exception e) {
                            UtilBox.TER(getActivity());
                            UtilBox.dismissDialog();

                        }

                        @Override
                        public void onResponse(final String response) {
                            UtilBox.dismissDialog();
                            Log.e("获取启动页", "onResponse: " + response);

                            MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                            if (bean.getResultCode() == 0) {
                                liebiao=0;

                                initView(bean.getData().getAdminHotelList(),liebiao);
                                // Recorded only after success, so the next tap goes to the status
                                // == 1 branch and a refresh in mode 2 resends type 1 / status 1.
                                status = 1;
                            }


                        }


                    });

                } else if (status == 1) {
                    // For status 1 the arrow on jdxj becomes btn_xia, jdjg is reset to btn_nor,
                    // and type 1 / status 2 is sent.
                    Drawable drawablez = getResources().getDrawable(R.mipmap.btn_nor);
                    drawablez.setBounds(0, 0, drawablez.getMinimumWidth(), drawablez.getMinimumWidth());
                    jdjg.setCompoundDrawables(null, null, drawablez, null);
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    jdxj.setCompoundDrawables(null, null, drawable, null);

                    String cityName = SharedPreferenceUtil.getStringData("city");
                    cityName=cityName.substring(0,cityName.length()-1);
                    String quName = SharedPreferenceUtil.getStringData("District");
                    UtilBox.showDialog(getActivity(), "加载中");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("jdlbName", "" + jdname);
                    map.put("cityName", "" + cityName);
                    map.put("page", "" + page);
                    map.put("rows", "" + rows);

                    if (quName.equals("所有区县")){
                        map.put("quName", "" +"");
                    }else {
                        map.put("quName", "" +quName);
                    }
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                        map.put("userId", "");
                    } else {
                        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                    }
                    map.put("type", "1");
                    map.put("status", "2");
                    SharedPreferenceUtil.SaveData("jiudiantype", 1);
                    SharedPreferenceUtil.SaveData("jiudianstatus", 2);
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                    Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                    stringStringMap.put("timestamp", "" + timestamp);
                    stringStringMap.put("sign", sign);
                    OkHttpUtils.post()

                            .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                            .params(stringStringMap)
                            .build()
                            .connTimeOut(60000)
                            .readTimeOut(60000)
                            .writeTimeOut(60000).execute(new StringCallback() {

                        @Override
                        public void onError(final Request request, final Exception e) {
                            UtilBox.TER(getActivity());
                            UtilBox.dismissDialog();

                        }

                        @Override
                        public void onResponse(final String response) {
                            UtilBox.dismissDialog();
                            Log.e("获取启动页", "onResponse: " + response);

                            MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                            if (bean.getResultCode() == 0) {
                                liebiao=0;

                                initView(bean.getData().getAdminHotelList(),liebiao);
                                // Stored as 2 so the next jdxj tap takes the other branch and
                                // sends status 1. A mode 2 refresh meanwhile resends type 1 /
                                // status 2.
                                status = 2;
                            }


                        }


                    });

                }
            }
        });

        jdjg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jdjg tap makes mode 3 active and resets page to 0. The request is then
                // chosen from the shared status.
                index = 3;
                page = 0;
                jdmr.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                jdxj.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                jdjg.setBackgroundResource(R.drawable.button_selector_videodaohang);
                // jdjg pairs arrows with status the other way round from jdxj. Status 1 sends type
                // 2 / status 2 with btn_shang, and status 2 sends type 2 / status 1 with btn_xia.
                if (status == 1) {
                    Drawable drawablez = getResources().getDrawable(R.mipmap.btn_nor);
                    drawablez.setBounds(0, 0, drawablez.getMinimumWidth(), drawablez.getMinimumWidth());
                    jdxj.setCompoundDrawables(null, null, drawablez, null);
                    Drawable drawables = getResources().getDrawable(R.mipmap.btn_shang);
                    drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
                    jdjg.setCompoundDrawables(null, null, drawables, null);

                    String cityName = SharedPreferenceUtil.getStringData("city");
                    cityName=cityName.substring(0,cityName.length()-1);
                    String quName = SharedPreferenceUtil.getStringData("District");
                    UtilBox.showDialog(getActivity(), "加载中");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("jdlbName", "" + jdname);
                    map.put("cityName", "" + cityName);
                    if (quName.equals("所有区县")){
                        map.put("quName", "" +"");
                    }else {
                        map.put("quName", "" +quName);
                    }
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                        map.put("userId", "");
                    } else {
                        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                    }
                    map.put("type", "2");
                    map.put("status", "2");
                    map.put("page", "" + page);
                    map.put("rows", "" + rows);
                    SharedPreferenceUtil.SaveData("jiudiantype", 2);
                    SharedPreferenceUtil.SaveData("jiudianstatus", 2);
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                    Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                    stringStringMap.put("timestamp", "" + timestamp);
                    stringStringMap.put("sign", sign);
                    OkHttpUtils.post()

                            .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                            .params(stringStringMap)
                            .build()
                            .connTimeOut(60000)
                            .readTimeOut(60000)
                            .writeTimeOut(60000).execute(new StringCallback() {

                        @Override
                        public void onError(final Request request, final Exception e) {
                            UtilBox.TER(getActivity());
                            UtilBox.dismissDialog();

                        }

                        @Override
                        public void onResponse(final String response) {
                            UtilBox.dismissDialog();
                            Log.e("获取启动页", "onResponse: " + response);

                            MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                            if (bean.getResultCode() == 0) {
                                liebiao=0;

                                initView(bean.getData().getAdminHotelList(),liebiao);
                                // Success stores 2, so a mode 3 refresh or load-more takes its
                                // status == 2 branch, which resends type 2 / status 2 with
                                // btn_shang.
                                status = 2;
                            }


                        }


                    });

                } else if (status == 2) {
                    // For status 2, jdjg shows btn_xia, jdxj is reset to btn_nor, and type 2 /
                    // status 1 is sent.
                    Drawable drawablez = getResources().getDrawable(R.mipmap.btn_nor);
                    drawablez.setBounds(0, 0, drawablez.getMinimumWidth(), drawablez.getMinimumWidth());
                    jdxj.setCompoundDrawables(null, null, drawablez, null);
                    Drawable drawable = getResources().getDrawable(R.mipmap.btn_xia);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                    jdjg.setCompoundDrawables(null, null, drawable, null);

                    String cityName = SharedPreferenceUtil.getStringData("city");
                    cityName=cityName.substring(0,cityName.length()-1);
                    String quName = SharedPreferenceUtil.getStringData("District");
                    UtilBox.showDialog(getActivity(), "加载中");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("jdlbName", "" + jdname);
                    map.put("cityName", "" + cityName);
                    if (quName.equals("所有区县")){
                        map.put("quName", "" +"");
                    }else {
                        map.put("quName", "" +quName);
                    }
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                        map.put("userId", "");
                    } else {
                        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                    }
                    map.put("type", "2");
                    map.put("status", "1");
                    map.put("page", "" + page);
                    map.put("rows", "" + rows);
                    SharedPreferenceUtil.SaveData("jiudiantype", 2);
                    SharedPreferenceUtil.SaveData("jiudianstatus", 1);
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
                    Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
                    stringStringMap.put("timestamp", "" + timestamp);
                    stringStringMap.put("sign", sign);
                    OkHttpUtils.post()

                            .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                            .params(stringStringMap)
                            .build()
                            .connTimeOut(60000)
                            .readTimeOut(60000)
                            .writeTimeOut(60000).execute(new StringCallback() {

                        @Override
                        public void onError(final Request request, final Exception e) {
                            UtilBox.TER(getActivity());
                            UtilBox.dismissDialog();

                        }

                        @Override
                        public void onResponse(final String response) {
                            UtilBox.dismissDialog();
                            Log.e("获取启动页", "onResponse: " + response);

                            MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                            if (bean.getResultCode() == 0) {
                                liebiao=0;

                                initView(bean.getData().getAdminHotelList(),liebiao);
                                // Success stores 1, which the mode 3 refresh and load-more
                                // branches map back to type 2 / status 1 with btn_xia.
                                status = 1;
                            }


                        }


                    });

                }
            }
        });


        // Only the check-in field opens a picker. The departure field is set in onCreateView and
        // otherwise changes only through checkTimeruzhu.
        ruzhutime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTimeruzhu(ruzhutime);
            }


        });
        // The first load runs once every listener is installed, and its response fills the list
        // through initView with liebiao 0.
        inData();
        return view;
    }

    /**
     * Loads the default-order list with type 0 / status 0, the current jdname and whatever page
     * currently holds. It does not touch index, status or the button visuals. sousuogone sets page
     * to 0 before calling it, while onShow sends the value left by earlier load-more calls.
     */
    void inData() {
        String cityName = SharedPreferenceUtil.getStringData("city");
        cityName=cityName.substring(0,cityName.length()-1);
        String quName = SharedPreferenceUtil.getStringData("District");
        UtilBox.showDialog(getActivity(), "加载中");
        HashMap<String, String> map = new HashMap<>();
        // jdname is put without the "" + prefix used elsewhere. It starts as an empty string and
        // is replaced only by a submitted query string.
        map.put("jdlbName", jdname);
        map.put("cityName", "" + cityName);
        if (quName.equals("所有区县")){
            map.put("quName", "" +"");
        }else {
            map.put("quName", "" +quName);
        }
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
            map.put("userId", "");
        } else {
            map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        }
        map.put("type", "0");
        map.put("status", "0");
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        SharedPreferenceUtil.SaveData("jiudiantype",0);
        SharedPreferenceUtil.SaveData("jiudianstatus", 0);
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminHotelList");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", "" + timestamp);
        stringStringMap.put("sign", sign);
        OkHttpUtils.post()

                .url("https://203.0.113.10:8091/doghouse/api/adminHotel/AdminHotelList")

                .params(stringStringMap)
                .build()
                .connTimeOut(60000)
                .readTimeOut(60000)
                .writeTimeOut(60000).execute(new StringCallback() {

            @Override
            public void onError(final Request request, final Exception e) {
                UtilBox.TER(getActivity());
                UtilBox.dismissDialog();

            }

            @Override
            public void onResponse(final String response) {
                UtilBox.dismissDialog();
                Log.e("获取启动页", "onResponse: " + response);

                MainHotelBean bean = JSON.parseObject(response, MainHotelBean.class);
                // On result code 0 the list is replaced with liebiao 0. Any other code closes the
                // dialog and leaves the list as it was, without a toast.
                if (bean.getResultCode() == 0) {
                    liebiao=0;

                    initView(bean.getData().getAdminHotelList(),liebiao);

                }


            }


        });
    }

    /**
     * Called when a FragmentTransaction hides or shows this fragment. Showing it again reloads the
     * default list through onShow, while hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }

    }

    private void onHide() {

    }

    /**
     * Each reveal runs a fresh inData request with its loading dialog, even if the list is already
     * filled.
     */
    private void onShow() {
        inData();

    }

    /**
     * Replaces the shown list with dataBean and rebinds the item click. A null or empty list shows
     * the empty-state view and the toast 暂无酒店数据 but keeps the old adapter, so load-more can still
     * continue from it. A non-empty list gets a new HotelAdapter, which drops any pages appended
     * before.
     */
    private void initView(List<MainHotelBean.MainHotelData.MainHotelList> dataBean, final int liebiao) {
        if (dataBean==null || dataBean.size()==0){
            zanwujiudian.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
            ToastUtils.showToast(getActivity(),"暂无酒店数据");
        }else {
            zanwujiudian.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            hotelAdapter = new HotelAdapter(getActivity(), dataBean);
            listview.setAdapter(hotelAdapter);
        }
        // The listener is reset on every call, even when the list is hidden. liebiao is captured
        // from this call, while jdname and hotelAdapter are read when the tap happens.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives the tapped position together with the current query
                // state: name filter, the adapter's page counter, the page size and the list
                // origin.
                Intent intent = new Intent(getActivity(),HotelDetailActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("jiudianname",jdname);//酒店名称
                intent.putExtra("page",hotelAdapter.num);//第几页
                intent.putExtra("rows",rows);//每页条数
                intent.putExtra("liebiao",liebiao);//0为默认列表，1为搜索结果
                intent.putExtra("yemian",0);//判断是哪一页面的跳转
                startActivity(intent);
            }
        });
    }


    /**
     * 入住时间
     */
    private void checkTimeruzhu(final TextView ruzhutime) {
        // The calendar holds the current moment and is passed as the picker's start bound with no
        // end bound, so the earliest selectable date is today.
        Calendar calendar = Calendar.getInstance();
        long time = System.currentTimeMillis();//获取当前时间的毫秒数
        Date curDate = new Date(time);
        calendar.setTime(curDate);
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ruzhutime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                // Both fields use zero-padded yyyy-MM-dd, so String.compareTo orders them like
                // dates. Picking the current departure day gives 0 and a later day gives a
                // positive value. In either case departure moves to the picked date plus
                // 86,400,000 ms, while an earlier pick leaves it unchanged.
                if (ruzhutime.getText().toString().compareTo(likaitime.getText().toString()) >= 0) {
                    likaitime.setText(DateUtils.format(new Date(date.getTime() + 24 * 60 * 60 * 1000), "yyyy-MM-dd"));
                }
                // The chosen date is stored under the key "ruzhutiem" as it stands. The departure
                // field moves to the next day only when check-in reaches or passes it.
                SharedPreferenceUtil.SaveData("ruzhutiem",ruzhutime.getText());

            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.themeColor))
                .setContentSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)

                .setBgColor(Color.WHITE)
                .setRangDate(calendar, null)
                .build();
        // The picker opens straight away. The check-in text and the stored preference change only
        // in onTimeSelect when a date is confirmed.
        pvTime.show();


    }










    /**
     * Opens the search bar and sets shuaxinstatus, after which pull-to-refresh and load-more stop
     * requesting data. The list, index, page and jdname stay as they are.
     */
    public void sousuovis() {
        shuaxinstatus=true;
        svsousuo.setVisibility(View.VISIBLE);

    }

    /**
     * Closes the search bar and restores the default view. It re-enables the refresh handlers,
     * shows the order row, selects mode 1 at page 0 with default visuals, then reloads through
     * inData. jdname is not cleared, so a previously submitted query still filters this reload,
     * and status keeps its last direction.
     */
    public void sousuogone() {
        shuaxinstatus=false;
        svsousuo.setVisibility(View.GONE);
        ll_moren.setVisibility(View.VISIBLE);


        index = 1;
        page = 0;

        jdmr.setBackgroundResource(R.drawable.button_selector_videodaohang);
        jdxj.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        jdjg.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        // Both arrows go back to btn_nor, the same reset the jdmr tap performs. Bounds are set
        // first because setCompoundDrawables draws nothing without them.
        Drawable drawablez = getResources().getDrawable(R.mipmap.btn_nor);
        drawablez.setBounds(0, 0, drawablez.getMinimumWidth(), drawablez.getMinimumWidth());
        jdxj.setCompoundDrawables(null, null, drawablez, null);
        Drawable drawables = getResources().getDrawable(R.mipmap.btn_nor);
        drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumWidth());
        jdjg.setCompoundDrawables(null, null, drawables, null);


        inData();
    }

}
