/*
 * Shows the details of one hotel order and lets the user delete it, cancel it or go on to pay for
 * it. onCreate finds every view, then initData posts a signed request with the order ID, a type
 * read from shared preferences and the user ID. Its callback passes the returned list to initView.
 * initView fills in the texts, shows star images according to the "xingji" extra, and shows or
 * hides fields and buttons according to the stored "jdzt" value. Onclick wires the back, delete,
 * cancel and pay buttons; delete and cancel go through a Dialog5 confirmation and then send a
 * request signed the same way.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.bean.JDDDXiangxiBean;
import com.belvoro.house.popupwindow.Dialog5;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDDDXiangxi extends Activity {

    /**
     * Action buttons whose visibility initView sets from the order state; Onclick gives jdxxsc the
     * delete handler, jdxxqxdd the cancel handler and jdxxqfk the pay handler.
     */
    private Button jdxxqxdd;
    private Button jdxxsc;
    private Button jdxxqfk;
    private ImageView jdxxback;
    private ImageView jdxximg;
    /**
     * Images that initView shows or hides in steps according to the "xingji" Intent extra;
     * jdxxxingjiban is toggled separately from the other five.
     */
    private ImageView jdxxxingjione;
    private ImageView jdxxxingjitwo;
    private ImageView jdxxxingjithree;
    private ImageView jdxxxingjifour;
    private ImageView jdxxxingjifive;
    private ImageView jdxxxingjiban;
    private TextView jdstatus;
    private TextView jdddxiangxiname;
    private TextView jdddxiangxijg;
    private TextView jdxxdz;
    private TextView jdxxrlrq;
    private TextView jdxxdaodian;
    private TextView jdxxnum;
    private TextView jdxxhejijine;
    private TextView jdxxxingming;
    private TextView jdxxdianhua;
    private TextView jdxxddbh;
    private TextView jdxxzfsj;
    private TextView jdxxxdsj;
    private TextView jdxxbzxx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdddxiangxin);
        jdxxqxdd = (Button) findViewById(R.id.jdxxqxdd);
        jdxxsc = (Button) findViewById(R.id.jdxxsc);
        jdxxqfk = (Button) findViewById(R.id.jdxxqfk);
        jdxxback = (ImageView) findViewById(R.id.jdxxback);
        jdxximg = (ImageView) findViewById(R.id.jdxximg);
        jdxxxingjione = (ImageView) findViewById(R.id.jdxxxingjione);
        jdxxxingjitwo = (ImageView) findViewById(R.id.jdxxxingjitwo);
        jdxxxingjithree = (ImageView) findViewById(R.id.jdxxxingjithree);
        jdxxxingjifour = (ImageView) findViewById(R.id.jdxxxingjifour);
        jdxxxingjifive = (ImageView) findViewById(R.id.jdxxxingjifive);
        jdxxxingjiban = (ImageView) findViewById(R.id.jdxxxingjiban);
        jdstatus = (TextView) findViewById(R.id.jdstatus);
        jdddxiangxiname = (TextView) findViewById(R.id.jdddxiangxiname);
        jdddxiangxijg = (TextView) findViewById(R.id.jdddxiangxijg);
        jdxxdz = (TextView) findViewById(R.id.jdxxdz);
        jdxxrlrq = (TextView) findViewById(R.id.jdxxrlrq);
        jdxxdaodian = (TextView) findViewById(R.id.jdxxdaodian);
        jdxxnum = (TextView) findViewById(R.id.jdxxnum);
        jdxxhejijine = (TextView) findViewById(R.id.jdxxhejijine);
        jdxxxingming = (TextView) findViewById(R.id.jdxxxingming);
        jdxxdianhua = (TextView) findViewById(R.id.jdxxdianhua);
        jdxxddbh = (TextView) findViewById(R.id.jdxxddbh);
        jdxxzfsj = (TextView) findViewById(R.id.jdxxzfsj);
        jdxxxdsj = (TextView) findViewById(R.id.jdxxxdsj);
        jdxxbzxx = (TextView) findViewById(R.id.jdxxbzxx);
        // initData must run after every findViewById above, because its callback writes into these
        // fields. Onclick attaches the listeners straight away and does not wait for the response.
        initData();
        Onclick();
    }

    /**
     * Loads the order details from the server and hands the first entry to initView. The loading
     * dialog shown first is dismissed in both the error and the success callback.
     */
    private void initData() {
        UtilBox.showDialog(this, "加载中");
        Map params = new HashMap<>();
        // Each value is sent as a string; a missing "jdydddId" extra becomes "0".
        params.put("jdydddId", getIntent().getIntExtra("jdydddId",0) + "");
        // The same stored "jdzt" value later picks the layout branch in initView, so the request
        // type and the layout shown always agree.
        params.put("type", SharedPreferenceUtil.getIntData("jdzt") + "");
        params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        Long timestar = System.currentTimeMillis();
        // Signing: the parameters are sorted and joined by getMapToString, then passed to getSign
        // with the timestamp, the key and a method name. The method name is the same as the last
        // path segment of the URL, and the delete and cancel requests pair them the same way.
        String string = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
        String keys = UtilsSign.getKey();
        String um = "adminHotelOrderManagerDetails";
        String sign = UtilsSign.getSign(timestar, string, keys, um);
        // A freshly sorted map is built, and timestamp and sign are added only after the signature
        // is computed, so neither is part of the signed string.
        Map register = UtilsPaixu.sortMap(params);  //再排序封装
        register.put("timestamp", timestar + "");
        register.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminHotelOrderManagerDetails").params(register).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(JDDDXiangxi.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("获取启动页", "onResponse: " + response);
                JDDDXiangxiBean jdddXiangxiBean = JSON.parseObject(response, JDDDXiangxiBean.class);
                // A non-zero result code leaves the layout as inflated. The isDestroyed check
                // skips filling views when the activity was destroyed while the request was in
                // flight.
                if (jdddXiangxiBean.getResultCode() == 0 && !isDestroyed()){
                    initView(jdddXiangxiBean.getData().getAdminHotelOrderManagerDetails());
                }
            }
        });
    }

    /**
     * Reads only the first list entry, so the list must hold at least one element. The image,
     * hotel name and address come from the launching Intent, not from the response.
     */
    private void initView(List<JDDDXiangxiBean.JDDDXiangxiData.JDDDXiangxiList> list) {
        Glide.with(this).load(getIntent().getStringExtra("zurl")).into(jdxximg);
        jdddxiangxiname.setText(getIntent().getStringExtra("name"));
        jdxxdz.setText(getIntent().getStringExtra("dizhi"));
        jdxxrlrq.setText(list.get(0).getJdydddRlrq());
        jdxxdaodian.setText(list.get(0).getJdydddDaodiantime());
        jdxxnum.setText(list.get(0).getJdydddFwnum() + "");
        jdxxhejijine.setText("￥" + list.get(0).getJdydddZonge());
        jdxxxingming.setText("姓名：" + list.get(0).getJdydddLinkMan());
        jdxxdianhua.setText("电话：" + list.get(0).getJdydddLinkPhone());

        // Each known "xingji" value sets how many images from jdxxxingjione upward are visible,
        // with or without jdxxxingjiban. For example, 64 shows one and two plus jdxxxingjiban and
        // hides three to five, while 19 shows all five and hides jdxxxingjiban. Any other value,
        // including the default 0 when the extra is missing, matches no branch and leaves the
        // layout's visibility unchanged.
        if (getIntent().getIntExtra("xingji",0) == 79) {
            jdxxxingjifive.setVisibility(View.GONE);
            jdxxxingjifour.setVisibility(View.GONE);
            jdxxxingjithree.setVisibility(View.GONE);
            jdxxxingjitwo.setVisibility(View.GONE);
            jdxxxingjione.setVisibility(View.VISIBLE);
            jdxxxingjiban.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("xingji",0) == 66) {
            jdxxxingjifive.setVisibility(View.GONE);
            jdxxxingjifour.setVisibility(View.GONE);
            jdxxxingjithree.setVisibility(View.GONE);
            jdxxxingjitwo.setVisibility(View.GONE);
            jdxxxingjione.setVisibility(View.VISIBLE);
            jdxxxingjiban.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("xingji",0) == 69) {
            jdxxxingjifive.setVisibility(View.GONE);
            jdxxxingjifour.setVisibility(View.GONE);
            jdxxxingjithree.setVisibility(View.GONE);
            jdxxxingjitwo.setVisibility(View.VISIBLE);
            jdxxxingjione.setVisibility(View.VISIBLE);
            jdxxxingjiban.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("xingji",0) == 64) {
            jdxxxingjifive.setVisibility(View.GONE);
            jdxxxingjifour.setVisibility(View.GONE);
            jdxxxingjithree.setVisibility(View.GONE);
            jdxxxingjitwo.setVisibility(View.VISIBLE);
            jdxxxingjione.setVisibility(View.VISIBLE);
            jdxxxingjiban.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("xingji",0) == 59) {
            jdxxxingjifive.setVisibility(View.GONE);
            jdxxxingjifour.setVisibility(View.GONE);
            jdxxxingjithree.setVisibility(View.VISIBLE);
            jdxxxingjitwo.setVisibility(View.VISIBLE);
            jdxxxingjione.setVisibility(View.VISIBLE);
            jdxxxingjiban.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("xingji",0) == 49) {
            jdxxxingjifive.setVisibility(View.GONE);
            jdxxxingjifour.setVisibility(View.GONE);
            jdxxxingjithree.setVisibility(View.VISIBLE);
            jdxxxingjitwo.setVisibility(View.VISIBLE);
            jdxxxingjione.setVisibility(View.VISIBLE);
            jdxxxingjiban.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("xingji",0) == 39) {
            jdxxxingjifive.setVisibility(View.GONE);
            jdxxxingjifour.setVisibility(View.VISIBLE);
            jdxxxingjithree.setVisibility(View.VISIBLE);
            jdxxxingjitwo.setVisibility(View.VISIBLE);
            jdxxxingjione.setVisibility(View.VISIBLE);
            jdxxxingjiban.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("xingji",0) == 29) {
            jdxxxingjifive.setVisibility(View.GONE);
            jdxxxingjifour.setVisibility(View.VISIBLE);
            jdxxxingjithree.setVisibility(View.VISIBLE);
            jdxxxingjitwo.setVisibility(View.VISIBLE);
            jdxxxingjione.setVisibility(View.VISIBLE);
            jdxxxingjiban.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("xingji",0) == 19) {
            jdxxxingjifive.setVisibility(View.VISIBLE);
            jdxxxingjifour.setVisibility(View.VISIBLE);
            jdxxxingjithree.setVisibility(View.VISIBLE);
            jdxxxingjitwo.setVisibility(View.VISIBLE);
            jdxxxingjione.setVisibility(View.VISIBLE);
            jdxxxingjiban.setVisibility(View.GONE);
        }
        // Only the values 0, 1 and 2 are handled; any other value sets no status text and keeps
        // the inflated visibility. All three states show the order number, order time and remark
        // lines.
        if (SharedPreferenceUtil.getIntData("jdzt") == 0) {
            // State 0 shows the cancel and pay buttons and hides delete and the payment time.
            jdstatus.setText("待支付");
            jdxxddbh.setVisibility(View.VISIBLE);
            jdxxxdsj.setVisibility(View.VISIBLE);
            jdxxbzxx.setVisibility(View.VISIBLE);
            jdxxzfsj.setVisibility(View.GONE);
            jdxxqxdd.setVisibility(View.VISIBLE);
            jdxxqfk.setVisibility(View.VISIBLE);
            jdxxsc.setVisibility(View.GONE);
            jdxxqxdd.setVisibility(View.VISIBLE);
            jdxxqfk.setVisibility(View.VISIBLE);
            jdxxsc.setVisibility(View.GONE);
            // Times from the response are epoch milliseconds and go through getDateToString before
            // display.
            jdxxddbh.setText("订单编号：" + list.get(0).getJdydddDdbh());
            jdxxxdsj.setText("下单时间：" + getDateToString(list.get(0).getJdydddTime()));
            jdxxbzxx.setText("备注信息：" + list.get(0).getJdydddBz());
        } else if (SharedPreferenceUtil.getIntData("jdzt") == 1) {
            // State 1 shows cancel, delete and the payment time, and hides the pay button.
            jdstatus.setText("已支付");
            jdxxddbh.setVisibility(View.VISIBLE);
            jdxxxdsj.setVisibility(View.VISIBLE);
            jdxxbzxx.setVisibility(View.VISIBLE);
            jdxxzfsj.setVisibility(View.VISIBLE);
            jdxxqxdd.setVisibility(View.VISIBLE);
            jdxxqfk.setVisibility(View.GONE);
            jdxxsc.setVisibility(View.VISIBLE);
            jdxxddbh.setText("订单编号：" + list.get(0).getJdydddDdbh());
            jdxxxdsj.setText("下单时间：" + getDateToString(list.get(0).getJdydddTime()));
            jdxxbzxx.setText("备注信息：" + list.get(0).getJdydddBz());
            jdxxzfsj.setText("支付时间：" + getDateToString(list.get(0).getJdydddPaytime()));
        } else if (SharedPreferenceUtil.getIntData("jdzt") == 2) {
            // State 2 shows only the delete button, with cancel, pay and the payment time hidden.
            jdstatus.setText("已取消");
            jdxxddbh.setVisibility(View.VISIBLE);
            jdxxxdsj.setVisibility(View.VISIBLE);
            jdxxbzxx.setVisibility(View.VISIBLE);
            jdxxzfsj.setVisibility(View.GONE);
            jdxxqxdd.setVisibility(View.GONE);
            jdxxqfk.setVisibility(View.GONE);
            jdxxsc.setVisibility(View.VISIBLE);
            jdxxddbh.setText("订单编号：" + list.get(0).getJdydddDdbh());
            jdxxxdsj.setText("下单时间：" + getDateToString(list.get(0).getJdydddTime()));
            jdxxbzxx.setText("备注信息：" + list.get(0).getJdydddBz());
        }
    }

    /**
     * Registers the four button handlers. The order ID used by delete, cancel and pay is read from
     * the launching Intent each time, not from the server response.
     */
    private void Onclick() {
        jdxxback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jdxxsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post queues the dialog creation on the view's message queue, so it runs after
                // this click callback returns.
                jdxxsc.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener handed to Dialog5 sends the delete request; only userId and
                        // jdydddId are signed, using the method name "adminDeleteOrder".
                        new Dialog5(JDDDXiangxi.this, "确定", "是否删除订单", new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilBox.showDialog(JDDDXiangxi.this, "加载中");
                                Map params = new HashMap<>();
                                params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                params.put("jdydddId", getIntent().getIntExtra("jdydddId",0) + "");
                                Long timestar = System.currentTimeMillis();
                                String string = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
                                String keys = UtilsSign.getKey();
                                String um = "adminDeleteOrder";
                                String sign = UtilsSign.getSign(timestar, string, keys, um);
                                Map register = UtilsPaixu.sortMap(params);  //再排序封装
                                register.put("timestamp", timestar + "");
                                register.put("sign", sign);
                                // Any successful HTTP response closes the screen, whatever its
                                // content; on error the screen stays open after the error call and
                                // the dialog dismissal.
                                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminDeleteOrder").params(register).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(JDDDXiangxi.this);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: " + response);
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                });

            }
        });
        // Same confirmation and signing flow as delete, but with the method name
        // "adminCancelOrder".
        jdxxqxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jdxxqxdd.post(new Runnable() {
                    @Override
                    public void run() {
                        new Dialog5(JDDDXiangxi.this, "确定", "是否取消订单", new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilBox.showDialog(JDDDXiangxi.this, "加载中");
                                Map params = new HashMap<>();
                                params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                params.put("jdydddId", getIntent().getIntExtra("jdydddId",0) + "");
                                Long timestar = System.currentTimeMillis();
                                String string = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
                                String keys = UtilsSign.getKey();
                                String um = "adminCancelOrder";
                                String sign = UtilsSign.getSign(timestar, string, keys, um);
                                Map register = UtilsPaixu.sortMap(params);  //再排序封装
                                register.put("timestamp", timestar + "");
                                register.put("sign", sign);
                                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminHotel/adminCancelOrder").params(register).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        UtilBox.TER(JDDDXiangxi.this);
                                        UtilBox.dismissDialog();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        UtilBox.dismissDialog();
                                        Log.e("获取启动页", "onResponse: " + response);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        // Opens ConfirmOrderActivity with the order ID and the display extras. The "zurl" image is
        // forwarded under the key "img", and "name" and "fx" keep their keys.
        jdxxqfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JDDDXiangxi.this, ConfirmOrderActivity.class);
                intent.putExtra("jdydddId",getIntent().getIntExtra("jdydddId",0));
                intent.putExtra("img", getIntent().getStringExtra("zurl"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("fx", getIntent().getStringExtra("fx"));
                startActivity(intent);
            }
        });
    }

    /**
     * Formats epoch milliseconds with the device's default time zone; with a UTC zone, 0 gives
     * "1970-01-01 00:00:00". A new formatter is built on each call, so no formatter instance is
     * shared between callers.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(d);
    }
}
