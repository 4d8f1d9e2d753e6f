/*
 * Shows a room booking form, filled from the launching Intent and shared preferences, that works
 * out the number of nights and the total price. The user can pick a room count from 1 to 10 in a
 * popup and an arrival time in a wheel picker. Submitting takes two signed POSTs: onClick sends an
 * availability check, and its parsed reply goes to initView, which either shows a hint dialog or
 * sends the order with guest names read by index from hashMap. On result code 0 it opens
 * ConfirmOrderActivity. The room count is kept as the id of fjshuliang, and the night count is
 * saved under "tian", so both survive between the handlers.
 */
package com.belvoro.house.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.DateUtils;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.adapter.FJShuLiangAdapter;
import com.belvoro.house.adapter.FJXMAdapter;
import com.belvoro.house.bean.EditTextBean;
import com.belvoro.house.bean.PanDuanYD;
import com.belvoro.house.bean.SCDDBean;
import com.belvoro.house.popupwindow.DialogHint;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*预定订单页*/
public class PredetermineActivity extends Activity implements View.OnClickListener {

    TextView fwydname, fwydfangxing, fwydrltime, yjddtime, fjshuliang, tv_jiudianjiaqian,ydxz;
    ImageView fwydimg, yudingback;
    LinearLayout xzfjshu;
    ListView fjxm;
    /**
     * One entry per selected room, "1" to "n"; its size sets how many guest names initView joins
     * from hashMap.
     */
    List<String> listshu;
    Button dingdan;
    EditText lxname, lxphone, jdydbz;
    PopupWindow pop;
    EditTextBean editTextBean = new EditTextBean();
    /**
     * The same map is passed to every FJXMAdapter built here and survives room-count changes;
     * initView reads it by row index 0..n-1 as guest names.
     */
    HashMap<Integer, String> hashMap = new HashMap<>();


    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call stays first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predetermine);
        xzfjshu = (LinearLayout) findViewById(R.id.xzfjshu);
        yudingback = (ImageView) findViewById(R.id.yudingback);
        dingdan = (Button) findViewById(R.id.bt_tijiaodingdan);
        yjddtime = (TextView) findViewById(R.id.yjddtime);
        fwydimg = (ImageView) findViewById(R.id.fwydimg);
        fwydname = (TextView) findViewById(R.id.fwydname);
        fwydfangxing = (TextView) findViewById(R.id.fwydfangxing);
        fwydrltime = (TextView) findViewById(R.id.fwydrltime);
        fjshuliang = (TextView) findViewById(R.id.fjshuliang);
        tv_jiudianjiaqian = (TextView) findViewById(R.id.tv_jiudianjiaqian);
        lxname = (EditText) findViewById(R.id.lxname);
        lxphone = (EditText) findViewById(R.id.lxphone);
        jdydbz = (EditText) findViewById(R.id.jdydbz);
        fjxm = (ListView) findViewById(R.id.fjxm);
        ydxz = (TextView) findViewById(R.id.ydxz);
        listshu = new ArrayList<>();
        listshu.add("1");
        // The room count lives in this view's id, not its text; the price handler and roomNum in
        // both requests read it back with getId().
        fjshuliang.setId(1);
        fjshuliang.setText("1间房");
        // Drops the first character, the currency sign, from the price extra: "￥199" becomes
        // "199", which parseDouble needs later.
        String jia = getIntent().getStringExtra("fwjiaqian").subSequence(1, getIntent().getStringExtra("fwjiaqian").length()).toString();
        List<String> shu = new ArrayList<>();
        shu.add("1");
        FJXMAdapter fjxmAdapter = new FJXMAdapter(this,shu,hashMap);
        fjxm.setAdapter(fjxmAdapter);
        ListAdapter listAdapter = fjxm.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Measures each row and sets the list's height to hold all of them, so every guest row
        // shows without the list scrolling by itself.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, fjxm);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = fjxm.getLayoutParams();
        // Rows plus the gaps between them: three rows of 120 px with 2 px dividers give 360 + 2 ×
        // 2 = 364.
        params.height = totalHeight + (fjxm.getDividerHeight() * (fjxm.getAdapter().getCount() - 1));
        fjxm.setLayoutParams(params);
        fjxmAdapter.notifyDataSetChanged();
        dingdan.setOnClickListener(this);
        xzfjshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View contentView = View.inflate(PredetermineActivity.this, R.layout.dialog_fjshuliang, null);
                // The last argument makes the popup focusable, so it takes touches and key events
                // until it is dismissed.
                pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                pop.setOutsideTouchable(true);
                // Dims the activity while the popup is open; dismisspop sets the window back to
                // full opacity however the popup closes.
                backgroundAlpha(0.3f);
                pop.setOnDismissListener(new dismisspop());
                ListView lv_fjshu = (ListView) contentView.findViewById(R.id.lv_fjshu);
                List<String> fjshu = new ArrayList<>();
                // Offers room counts 1 to 10 as strings.
                for (int i = 1; i <= 10; i++) {
                    fjshu.add(i + "");
                }
                final FJShuLiangAdapter fjShuLiangAdapter = new FJShuLiangAdapter(PredetermineActivity.this, fjshu);
                lv_fjshu.setAdapter(fjShuLiangAdapter);
                fjShuLiangAdapter.notifyDataSetChanged();
                pop.showAtLocation((View) findViewById(R.id.xzfjshu), Gravity.BOTTOM, 0, 0);
                lv_fjshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Expects each row to be a RelativeLayout whose first child is a TextView
                        // with its id set to the count, because that id becomes the new room
                        // count.
                        RelativeLayout rl = (RelativeLayout) view;
                        TextView textview = (TextView) rl.getChildAt(0);
                        fjshuliang.setText(textview.getText());
                        fjshuliang.setId(textview.getId());
                        // Unit price × rooms × nights saved by initData: 199 × 2 × 3 shows
                        // "￥1194.0".
                        tv_jiudianjiaqian.setText("￥" + Double.parseDouble(jia) * fjshuliang.getId() * (double)(SharedPreferenceUtil.getLongData("tian")));
                        pop.dismiss();
                        // Rebuilds the row list 1..n and a new adapter over the same hashMap, so
                        // names typed at lower indices are kept; the list height is then measured
                        // again as in onCreate.
                        listshu = new ArrayList<String>();
                        for (int b = 1; b <= fjshuliang.getId(); b++) {
                            listshu.add(b + "");
                        }
                        FJXMAdapter fjxmAdapter = new FJXMAdapter(PredetermineActivity.this, listshu,hashMap);
                        fjxm.setAdapter(fjxmAdapter);
                        ListAdapter listAdapter = fjxm.getAdapter();
                        if (listAdapter == null) {
                            return;
                        }
                        int totalHeight = 0;
                        for (int j = 0; j < listAdapter.getCount(); j++) {
                            View listItem = listAdapter.getView(j, null, fjxm);
                            listItem.measure(0, 0);
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = fjxm.getLayoutParams();
                        params.height = totalHeight + (fjxm.getDividerHeight() * (fjxm.getAdapter().getCount() - 1));
                        fjxm.setLayoutParams(params);
                        fjxmAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
        yudingback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        yjddtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTimeruzhu(yjddtime);
            }
        });
        // Runs after the listeners are set, and saves "tian", which the room-count handler reads.
        initData(jia);
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void initData(String jia) {
        ydxz.setText(getIntent().getStringExtra("xz"));
        // The key is spelled "Intiem" and must match what the caller puts into the Intent.
        String Intime = getIntent().getStringExtra("Intiem");
        getWeek(Intime);
        String Outtime = getIntent().getStringExtra("Outtime");
        getWeek(Outtime);
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar gc = new GregorianCalendar();
        long a = 0;
        Date start = null;
        Date end = null;
        try {
            start = myFmt.parse(Intime);
            end = myFmt.parse(Outtime);//end为结束日期
            // Whole nights from millisecond difference divided by 86,400,000; a stay from the 1st
            // to the 4th gives 3. If either date fails to parse, a stays 0 and the price is 0.
            a = (end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24);//a为相隔天数
        } catch (ParseException e) {
            e.printStackTrace();
        }

        fwydrltime.setText(Intime + "至" + Outtime + "共" + a + "晚");
        // The first price is for one room: unit price × nights.
        tv_jiudianjiaqian.setText("￥" + Double.parseDouble(jia) * a);
        // Stored so a later room-count change can rebuild the total without parsing the dates
        // again.
        SharedPreferenceUtil.SaveData("tian",a);
        Glide.with(this).load(getIntent().getStringExtra("iv_jiudianxinxi")).into(fwydimg);
        // Saved so the confirmation screen gets the same image URL after the order is placed.
        SharedPreferenceUtil.SaveData("ddimg",getIntent().getStringExtra("iv_jiudianxinxi"));
        fwydname.setText(SharedPreferenceUtil.getStringData("jdxxname")+"");
        fwydfangxing.setText(getIntent().getStringExtra("fwcxname")+"");
    }

    /**
     * Returns the Chinese day character for a yyyy-MM-dd date, mapping Calendar.DAY_OF_WEEK 1
     * (Sunday) to 7 (Saturday); if parsing fails, the calendar keeps the current date, so today's
     * weekday comes back.
     */
    private String getWeek(String time) {
        String Week = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";

        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";

        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";//指示一个星期中的某天。

        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";

        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";

        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";

        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";

        }
        return Week;
    }


    //入住时间选择器
    private void checkTimeruzhu(final TextView jdlktime) {
        // The picker's range starts at the current moment, and setType shows only the hour and
        // minute wheels.
        Calendar selectedDate = Calendar.getInstance();
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        selectedDate.setTime(date);
        TimePickerView pvTime = new TimePickerView.Builder(PredetermineActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                jdlktime.setText(DateUtils.format(date,"HH:mm"));
                // The HH:mm text is also what initView later splits on ":" to compute the latest
                // arrival time.
                SharedPreferenceUtil.SaveData("yjddtime", jdlktime.getText());
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(ContextCompat.getColor(PredetermineActivity.this, R.color.themeColor))//确定按钮文字颜色
                .setContentSize(18)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)
                .setBgColor(-1)//滚轮背景颜色
                .setRangDate(selectedDate, null)//起始终止年月日设定
                .build();
        pvTime.show();

    }
    /**
     * Acts on the availability reply: canBook 0 shows a hint dialog with the server message, plus
     * "room full" when roomStatus is above 1; canBook 1 places the order; any other value does
     * nothing.
     */
    private void initView(PanDuanYD bean){
        String pd ="";
        if (bean.getData().getRoomStatus()>1){
            pd = "房间已满";
        }
        if (bean.getData().getCanBook() == 0) {
            final String finalPd = pd;
            // Posted to the button's view so the dialog is built on the UI thread after the
            // current callback returns.
            dingdan.post(new Runnable() {
                @Override
                public void run() {
                    new DialogHint(PredetermineActivity.this, "确定", bean.getMsg() + finalPd, new DialogHint.setOnHintDialogClickListener() {

                        @Override
                        public void onClick(View view) {


                        }
                    });

                }
            });


        } else if (bean.getData().getCanBook() == 1) {
            UtilBox.showDialog(PredetermineActivity.this, "加载中");
            // Requires the arrival text in H:mm or HH:mm form as the picker sets it.
            String[] strShengyu = yjddtime.getText().toString().split(":");
            // The latest arrival is two hours after the chosen time and wraps past midnight:
            // "23:30" gives 25, then "1:30"; the hour is not zero-padded.
            String st = Integer.parseInt(strShengyu[0]) + 2 + "";
            if (Integer.parseInt(st) >= 24) {
                st = Integer.parseInt(st) - 24 + "";
            }
            String latestArriveTime = st + ":" + strShengyu[1];
            String totalText = tv_jiudianjiaqian.getText().toString();
            // 去掉开头的货币符号
            String salePrice = totalText.subSequence(1, totalText.length()).toString();
            StringBuilder sb = new StringBuilder();
            // Joins the names for rows 0..n-1 with commas, in row order.
            for(int i = 0;i<listshu.size();i++){
                if(sb.length() > 0){
                    sb.append(",");
                }
                sb.append(hashMap.get(i));
            }
            Map<String, String> map2 = new HashMap<>();
            map2.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
            map2.put("hotelId", SharedPreferenceUtil.getIntData("hotelId") + "");
            map2.put("roomId", getIntent().getIntExtra("roomid", 0) + "");
            map2.put("ratePlanId", getIntent().getStringExtra("jihuaid") + "");
            map2.put("checkInDate", SharedPreferenceUtil.getStringData("ruzhutiem") + "");
            map2.put("checkOutDate", SharedPreferenceUtil.getStringData("likaitime") + "");
            map2.put("roomNum", fjshuliang.getId() + "");
            map2.put("totalAmount", salePrice + "");
            map2.put("saleDate", getIntent().getStringExtra("saleDate") + "");
            map2.put("salePrice", getIntent().getDoubleExtra("salePrice",0) + "");
            map2.put("guestName", sb.toString() + "");
            map2.put("linkMan", lxname.getText() + "");
            map2.put("linkPhone", lxphone.getText() + "");
            map2.put("arriveTime", yjddtime.getText() + "");
            map2.put("latestArriveTime", latestArriveTime + "");
            map2.put("supplyCode",getIntent().getStringExtra("supplyCode") + "");
            map2.put("bz",jdydbz.getText() + "");
            map2.put("xz",getIntent().getStringExtra("xz") + "");
            Long timestamp2 = System.currentTimeMillis();
            // Signs the parameters as a key-sorted "key=value&..." string; timestamp and sign are
            // added only afterwards, so neither is part of the signed text.
            String sign2 = UtilsSign.getSign(timestamp2, setpinjie(setpaixu((HashMap<String, String>) map2)), UtilsSign.getKey(), "addAdminHotelOrderManager1");
            Map<String, String> maps2 = UtilsPaixu.sortMap(map2);
            maps2.put("timestamp",timestamp2+"");
            maps2.put("sign",sign2);
            OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/addAdminHotelOrderManager1").params(maps2).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    UtilBox.TER(PredetermineActivity.this);
                    UtilBox.dismissDialog();
                }

                @Override
                public void onResponse(String response) {
                    UtilBox.dismissDialog();
                    Log.e("获取启动页", "onResponse: " + response);
                    SCDDBean bean = JSON.parseObject(response,SCDDBean.class);
                    // Only result code 0 moves on; any other code closes the loading dialog and
                    // shows nothing.
                    if (bean.getResultCode() == 0){
                        Intent intent = new Intent(PredetermineActivity.this,ConfirmOrderActivity.class);
                        intent.putExtra("jdydddId",bean.getData().getJdydddId());
                        intent.putExtra("img", SharedPreferenceUtil.getStringData("ddimg"));
                        intent.putExtra("name",fwydname.getText().toString());
                        intent.putExtra("fx",fwydfangxing.getText().toString());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Sorts the keys and joins non-blank trimmed values as key=value, still adding "&" after a
     * skipped pair: {a=1, b=" ", c=3} gives "a=1&&c=3".
     */
    private String setpinjie(Map<String, String> stringMap) {
        Set<String> keyset = stringMap.keySet();
        String[] key = keyset.toArray(new String[keyset.size()]);
        Arrays.sort(key);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < key.length; i++) {
            if (String.valueOf(stringMap.get(key[i])).trim().length() > 0) {
                sb.append(key[i]).append("=").append(String.valueOf(stringMap.get(key[i])).trim());
            }
            if (i != key.length - 1) {
                sb.append("&");
            }
        }
        return sb.toString().trim();
    }


    /**
     * Sorts entries by value, then key, but copies them into a HashMap, whose iteration order does
     * not follow insertion; setpinjie sorts the keys itself.
     */
    private Map<String, String> setpaixu(HashMap<String, String> hmap) {
        Map<String, String> map = new HashMap<>();
        List<java.util.Map.Entry<String, String>> infoIds = new ArrayList<java.util.Map.Entry<String, String>>(hmap.entrySet());
        // 排序
        Collections.sort(infoIds, new Comparator<java.util.Map.Entry<String, String>>() {
            public int compare(java.util.Map.Entry<String, String> o1, java.util.Map.Entry<String, String> o2) {
                int com = o1.getValue().compareTo(o2.getValue());
                if (com == 0) {
                    com = o1.getKey().compareTo(o2.getKey());
                }
                return com;
            }
        });
        for (Map.Entry<String, String> infoId : infoIds) {
            map.put(infoId.getKey(), infoId.getValue());
        }
        return map;
    }
    /**
     * First submit step: it needs a contact name and phone, sends the availability check signed
     * over the sorted parameters, and passes the parsed reply to initView.
     */
    @Override
    public void onClick(View view) {
        if(lxname.getText().toString().equals("") || lxphone.getText().toString().equals("")){
            ToastUtils.showToast(this,"请输入联系信息");
            return;
        }
        Map<String, String> map1 = new HashMap<>();
        map1.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map1.put("hotelId", SharedPreferenceUtil.getIntData("hotelId") + "");
        map1.put("roomId", getIntent().getIntExtra("roomid", 0) + "");
        map1.put("ratePlanId", getIntent().getStringExtra("jihuaid") + "");
        map1.put("checkInDate", SharedPreferenceUtil.getStringData("ruzhutiem") + "");
        map1.put("checkOutDate", SharedPreferenceUtil.getStringData("likaitime") + "");
        map1.put("roomNum", fjshuliang.getId() + "");
        // This step reads the extra "supplycode", while initView reads "supplyCode"; each key must
        // match what the caller put into the Intent.
        map1.put("supplyCode", getIntent().getStringExtra("supplycode") + "");
        Long timestamp1 = System.currentTimeMillis();
        String sign1 = UtilsSign.getSign(timestamp1, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map1)), UtilsSign.getKey(), "addAdminHotelOrderManager");
        Map<String, String> map = UtilsPaixu.sortMap(map1);
        map.put("timestamp",timestamp1+"");
        map.put("sign",sign1);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/addAdminHotelOrderManager").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(PredetermineActivity.this);
                // Closes the loading dialog whether the request failed or succeeded.
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("获取启动页", "onResponse: " + response);
                PanDuanYD bean = JSON.parseObject(response, PanDuanYD.class);
                initView(bean);
            }
        });
    }

    /**
     * Restores full window opacity whenever the room-count popup closes, including taps outside
     * it.
     */
    class dismisspop implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
}
