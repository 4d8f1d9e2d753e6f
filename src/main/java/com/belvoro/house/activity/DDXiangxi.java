/*
 * Shows the details of one order. onCreate reads the order id (ddId) and status (ddstatus) from
 * the launching Intent, wires the back, pay, cancel and confirm buttons, and then picks one of
 * five loaders by status. Each loader sends a signed POST form built from the stored userId and
 * the order id, parses the JSON reply with fastjson into its own bean type and, on resultCode 0,
 * passes the list to a matching initView method. That method fills the header views from the
 * list's first element, shows only the buttons that apply, and binds the whole list to a
 * status-specific adapter. The cancel, confirm and delete actions each ask for confirmation in an
 * AlertDialog before sending their own signed POST, whose reply is only logged.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.DDXiangxiAdapter;
import com.belvoro.house.adapter.DDXiangxiAdapter1;
import com.belvoro.house.adapter.DDXiangxiAdapter2;
import com.belvoro.house.adapter.DDXiangxiAdapter3;
import com.belvoro.house.adapter.DDXiangxiAdapter4;
import com.belvoro.house.bean.DDXiangxiBean;
import com.belvoro.house.bean.DDXiangxiBean1;
import com.belvoro.house.bean.DDXiangxiBean2;
import com.belvoro.house.bean.DDXiangxiBean3;
import com.belvoro.house.bean.DDXiangxiBean4;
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

/**
 * One instance shows one order. Its fields are filled partly in onCreate and partly in the network
 * callbacks, so which fields hold views depends on which loader's reply has arrived.
 */
public class DDXiangxi extends Activity {

    /**
     * onCreate looks up six action buttons. Whichever initView method runs looks them up again,
     * together with the rest. Both lookups use the same content view, so findViewById returns the
     * same objects and listeners set in onCreate stay attached.
     */
    Button xxqxdd;

    Button xxqrsh;
    Button xxckwl;
    Button xxsqth;
    Button xxpj;
    ListView lvxx;
    /**
     * These text and image fields stay null until a loader's reply reaches its initView method.
     * Any code that touches them must run after that point.
     */
    TextView yhjjiage;
    TextView fukuanshijian;
    EditText bznr;
    TextView status;
    TextView shouhuoren;
    TextView shouhuodizhi;
    TextView yundanbianhao;
    TextView dingdanbianhao;
    TextView xiadanshijian;
    Button xxqufukuan;
    Button xxsqtk;
    TextView hjje;
    ImageView ddimg;
    /**
     * xxsc is looked up only in initViewyiquxiao, so it stays null for every other status.
     */
    Button xxsc;
    /**
     * There is one adapter field per status bean type. A given screen sets at most one of them,
     * chosen by ddstatus, and the others stay null.
     */
    DDXiangxiAdapter adapter;
    DDXiangxiAdapter1 adapter1;
    DDXiangxiAdapter2 adapter2;
    DDXiangxiAdapter3 adapter3;
    DDXiangxiAdapter4 adapter4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise each lookup
        // returns null and the setOnClickListener calls throw a NullPointerException.
        setContentView(R.layout.activity_ddxiangxi);
        ImageView ddxxback = findViewById(R.id.ddxxback);

        xxqxdd = findViewById(R.id.xxqxdd);
        xxckwl = findViewById(R.id.xxckwl);
        xxpj = findViewById(R.id.xxpj);
        xxqrsh = findViewById(R.id.xxqrsh);
        xxqufukuan = findViewById(R.id.xxqufukuan);
        xxsqtk = findViewById(R.id.xxsqtk);
        // The pay button is wired here for every status but is only made visible by initView,
        // which handles status 0.
        xxqufukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards this screen's ddId under the key shoopddId, and the paymoney extra
                // under the same key. A missing ddId becomes 0 and a missing paymoney becomes 0.0,
                // and the payment screen receives those values as they are.
                startActivity(new Intent(DDXiangxi.this, SCOPayActivity1.class)
                        .putExtra("shoopddId", getIntent().getIntExtra("ddId", 0))
                        .putExtra("paymoney", getIntent().getDoubleExtra("paymoney", 0)));
            }
        });
        // Cancelling takes two steps: a confirmation dialog, then a signed POST sent only when the
        // positive button is chosen.
        xxqxdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示确定取消
                new AlertDialog.Builder(DDXiangxi.this)
                        .setTitle("取消")
                        .setMessage("是否取消订单")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The form holds only userId and shoopddId. The stored int userId
                                // and the int order id are turned into strings by concatenating
                                // them with an empty string.
                                HashMap<String, String> parm = new HashMap<>();
                                parm.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                parm.put("shoopddId", getIntent().getIntExtra("ddId", 0) + "");
                                // One timestamp is read and used twice, once inside the signature
                                // and once as the timestamp field. Both must come from this single
                                // variable so that they match.
                                Long timemill = System.currentTimeMillis();
                                // params is the sorted map flattened to one string. It is signed
                                // together with timemill, the key and the endpoint name.
                                String params = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parm));
                                String key = UtilsSign.getKey();
                                // The last argument is the endpoint name. It must match the last
                                // path segment of the URL posted to below, and every request in
                                // this class keeps that pairing.
                                String myShangpinQuxiaoOrder = UtilsSign.getSign(timemill, params, key, "myShangpinQuxiaoOrder");
                                // A fresh sorted map becomes the form body. timestamp and sign are
                                // added to it only after signing, so they are not part of the
                                // signed params string.
                                Map<String, String> map = UtilsPaixu.sortMap(parm);
                                map.put("timestamp", timemill + "");
                                map.put("sign", myShangpinQuxiaoOrder);
                                // The form is posted asynchronously. The callback runs after the
                                // dialog click handler has already returned.
                                OkHttpUtils
                                        .post()
                                        .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinQuxiaoOrder")
                                        .params(map)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Request request, Exception call) {
                                                // On failure the helper is given this activity and
                                                // the progress dialog is closed. No retry is made.
                                                UtilBox.TER(DDXiangxi.this);
                                                UtilBox.dismissDialog();
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                // On success only the dialog is closed and the raw
                                                // reply logged. No view on this screen changes after
                                                // the cancel request.
                                                UtilBox.dismissDialog();
                                                Log.e("获取启动页", "onResponse: " + response);

                                            }
                                        });
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            // Choosing no only closes the dialog and sends no request.
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }

        });
        // Confirm-receipt follows the same dialog-then-signed-POST shape as cancel. It is made
        // visible only by initViewshouhuo, which handles status 2.
        xxqrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示确定取消
                new AlertDialog.Builder(DDXiangxi.this)
                        .setTitle("收货")
                        .setMessage("是否收货")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap<String, String> parm = new HashMap<>();
                                parm.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                parm.put("shoopddId", getIntent().getIntExtra("ddId", 0) + "");
                                Long timemill = System.currentTimeMillis();
                                String params = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parm));
                                String key = UtilsSign.getKey();
                                // This uses the same signing sequence as the cancel handler, with
                                // the confirm endpoint name as the last argument to match the URL
                                // below.
                                String myShangpinQuerenOrder = UtilsSign.getSign(timemill, params, key, "myShangpinQuerenOrder");
                                Map<String, String> map = UtilsPaixu.sortMap(parm);
                                map.put("timestamp", timemill + "");
                                map.put("sign", myShangpinQuerenOrder);
                                OkHttpUtils
                                        .post()
                                        .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinQuerenOrder")
                                        .params(map)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Request request, Exception call) {
                                                UtilBox.TER(DDXiangxi.this);
                                                UtilBox.dismissDialog();
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                // As with cancel, a successful reply is only logged.
                                                // The visible status and buttons stay as they were.
                                                UtilBox.dismissDialog();
                                                Log.e("获取启动页", "onResponse: " + response);

                                            }
                                        });
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }

        });
        ddxxback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the previous screen. Requests still in flight keep running
                // and later call back into this finished activity.
                DDXiangxi.this.finish();
            }
        });
        // A missing ddstatus defaults to 100, which matches no branch, so no request is made and
        // the layout keeps its default contents. Example: ddstatus 2 calls initDatashouhuo, whose
        // reply fills the screen through initViewshouhuo.
        int ddstatus = getIntent().getIntExtra("ddstatus", 100);
        if (ddstatus == 0) {
            initDatafukuan();

        } else if (ddstatus == 1) {
            initDatafahuo();
        } else if (ddstatus == 2) {
            initDatashouhuo();
        } else if (ddstatus == 3) {
            initDatawancheng();
        } else if (ddstatus == 4) {
            initDataquxiao();
        }


    }

    /**
     * Fetches the order for status 0 and, on resultCode 0, passes its detail list to initView. The
     * form and signing steps match the action handlers, with the endpoint name
     * myShangpinOrderDetails.
     */
    private void initDatafukuan() {
        HashMap<String, String> parm = new HashMap<>();
        // A missing ddId extra is sent as the string "0".
        parm.put("shoopddId", getIntent().getIntExtra("ddId", 0) + "");
        parm.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        Long timemill = System.currentTimeMillis();
        String params = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parm));
        String key = UtilsSign.getKey();
        // The signing name and the URL path both end in myShangpinOrderDetails. Changing one
        // without the other breaks the pairing the other requests keep.
        String myShopOrder = UtilsSign.getSign(timemill, params, key, "myShangpinOrderDetails");
        Map<String, String> map = UtilsPaixu.sortMap(parm);
        map.put("timestamp", timemill + "");
        map.put("sign", myShopOrder);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinOrderDetails")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception call) {
                        UtilBox.TER(DDXiangxi.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes even if parsing or
                        // the view update below then throws.
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // fastjson maps the body onto DDXiangxiBean. Any resultCode other than 0
                        // leaves the screen unfilled and shows no message.
                        DDXiangxiBean ddXiangxi = JSON.parseObject(response, DDXiangxiBean.class);
                        if (ddXiangxi.getResultCode() == 0) {
                            // initView reads element 0 of this list, so the list must hold at
                            // least one entry. An empty list makes get(0) throw
                            // IndexOutOfBoundsException on the main thread.
                            List<DDXiangxiBean.DDXiangxiData.DDXiangxiList> myShangpinOrderDetails = ddXiangxi.getData().getMyShangpinOrderDetails();
                            initView(myShangpinOrderDetails);

                        }
                    }
                });

    }

    /**
     * Fetches the order for status 1 from the endpoint ending in 1 and parses the reply into
     * DDXiangxiBean1. On resultCode 0 it passes the list to initViewdaifahuo.
     */
    private void initDatafahuo() {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("shoopddId", getIntent().getIntExtra("ddId", 0) + "");
        parm.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        Long timemill = System.currentTimeMillis();
        String params = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parm));
        String key = UtilsSign.getKey();
        // The signing name carries the same trailing 1 as the URL below.
        String myShopOrder = UtilsSign.getSign(timemill, params, key, "myShangpinOrderDetails1");
        Map<String, String> map = UtilsPaixu.sortMap(parm);
        map.put("timestamp", timemill + "");
        map.put("sign", myShopOrder);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinOrderDetails1")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception call) {
                        UtilBox.TER(DDXiangxi.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // A resultCode other than 0 ends here silently, like the other loaders.
                        DDXiangxiBean1 xiangxiBean = JSON.parseObject(response, DDXiangxiBean1.class);
                        if (xiangxiBean.getResultCode() == 0) {
                            List<DDXiangxiBean1.DDXiangxiData1.DDXiangxiList1> details1 = xiangxiBean.getData().getMyShangpinOrderDetails1();
                            initViewdaifahuo(details1);

                        }
                    }
                });
    }

    /**
     * Fills the screen for status 1. The header comes from element 0 of the list, the refund
     * button is the only visible action, and all rows are bound through DDXiangxiAdapter1. The
     * list must be non-empty.
     */
    private void initViewdaifahuo(List<DDXiangxiBean1.DDXiangxiData1.DDXiangxiList1> myShangpinOrderDetails) {
        // Every view is looked up again, including the buttons onCreate already set. The same
        // objects come back, so their earlier listeners remain.
        xxqxdd = findViewById(R.id.xxqxdd);
        xxckwl = findViewById(R.id.xxckwl);
        xxpj = findViewById(R.id.xxpj);
        xxqrsh = findViewById(R.id.xxqrsh);
        xxqufukuan = findViewById(R.id.xxqufukuan);
        xxsqtk = findViewById(R.id.xxsqtk);
        ddimg = findViewById(R.id.ddimg);
        status = findViewById(R.id.status);
        shouhuoren = findViewById(R.id.shouhuoren);
        shouhuodizhi = findViewById(R.id.shouhuodizhi);
        yhjjiage = findViewById(R.id.yhjjiage);
        hjje = findViewById(R.id.hjje);
        bznr = findViewById(R.id.bznr);
        yundanbianhao = findViewById(R.id.yundanbianhao);
        dingdanbianhao = findViewById(R.id.dingdanbianhao);
        xiadanshijian = findViewById(R.id.xiadanshijian);
        fukuanshijian = findViewById(R.id.fukuanshijian);
        lvxx = findViewById(R.id.lvxx);
        xxsqth = findViewById(R.id.xxsqth);
        // Each initView method sets its own status image and text. The rest of the header filling
        // is repeated almost line for line across the five methods.
        ddimg.setBackgroundResource(R.mipmap.daifahuo);
        status.setText("待发货");
        // All header texts come from element 0. The remaining elements appear only as rows in the
        // adapter.
        shouhuoren.setText("收货人：" + myShangpinOrderDetails.get(0).getShdzName() + "  " + myShangpinOrderDetails.get(0).getShdzPhone());
        shouhuodizhi.setText("收货地址：" + myShangpinOrderDetails.get(0).getShdzUrl());
        yhjjiage.setText("-￥" + myShangpinOrderDetails.get(0).getShoopddYhprice());
        hjje.setText("￥" + myShangpinOrderDetails.get(0).getShoopddPrice());
        bznr.setText(myShangpinOrderDetails.get(0).getShoopddBz());
        dingdanbianhao.setText("订单编号：" + myShangpinOrderDetails.get(0).getShoopddDdbh());

        // No waybill number is shown for this status, so its row is removed from the layout rather
        // than left blank.
        yundanbianhao.setVisibility(View.GONE);
        // Order and pay times are millisecond timestamps turned into text by getStrTime. For
        // example, 0 on a device set to UTC shows as 1970-01-01 00:00:00.
        String ddTime = getStrTime(myShangpinOrderDetails.get(0).getShoopddXiadantime());
        xiadanshijian.setText("下单时间：" + ddTime);
        fukuanshijian.setVisibility(View.VISIBLE);
        String paytime = getStrTime(myShangpinOrderDetails.get(0).getShoopddPaytime());
        fukuanshijian.setText("付款时间：" + paytime);
        xxsqtk.setVisibility(View.VISIBLE);
        xxsqtk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund screen gets the order price under je and ddId under shoopId. These
                // keys differ from the shoopddId key the pay button uses.
                Intent intent= new Intent(DDXiangxi.this, SQTKActivity.class);
                intent.putExtra("je",myShangpinOrderDetails.get(0).getShoopddPrice());
                intent.putExtra("shoopId",getIntent().getIntExtra("ddId", 0));
                startActivity(intent);
            }
        });
        // Every other action button is hidden, which leaves refund as the only action offered for
        // this status.
        xxsqth.setVisibility(View.GONE);
        xxqxdd.setVisibility(View.GONE);
        xxckwl.setVisibility(View.GONE);
        xxpj.setVisibility(View.GONE);
        xxqrsh.setVisibility(View.GONE);
        xxqufukuan.setVisibility(View.GONE);
        // This adapter is built from the same list whose element 0 filled the header.
        adapter1 = new DDXiangxiAdapter1(this, myShangpinOrderDetails);
        lvxx.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();
    }

    /**
     * @param timestamp 传入毫秒级别的时间戳
     */
    public static String getStrTime(long timestamp) {
        // A new formatter is created on each call, so no instance is shared between callers. The
        // output uses the device's default time zone, so the same timestamp can show different
        // clock times on different devices.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(timestamp));
        return date;
    }

    /**
     * Fills the screen for status 0. The header comes from element 0, the pay time and waybill
     * rows are hidden, and cancel and pay stay visible. All rows are bound through
     * DDXiangxiAdapter, so the list must be non-empty.
     */
    private void initView(List<DDXiangxiBean.DDXiangxiData.DDXiangxiList> myShangpinOrderDetails) {
        xxqxdd = findViewById(R.id.xxqxdd);
        xxckwl = findViewById(R.id.xxckwl);
        xxpj = findViewById(R.id.xxpj);
        xxqrsh = findViewById(R.id.xxqrsh);
        xxqufukuan = findViewById(R.id.xxqufukuan);
        xxsqtk = findViewById(R.id.xxsqtk);
        ddimg = findViewById(R.id.ddimg);
        status = findViewById(R.id.status);
        shouhuoren = findViewById(R.id.shouhuoren);
        shouhuodizhi = findViewById(R.id.shouhuodizhi);
        yhjjiage = findViewById(R.id.yhjjiage);
        hjje = findViewById(R.id.hjje);
        bznr = findViewById(R.id.bznr);
        yundanbianhao = findViewById(R.id.yundanbianhao);
        dingdanbianhao = findViewById(R.id.dingdanbianhao);
        xiadanshijian = findViewById(R.id.xiadanshijian);
        fukuanshijian = findViewById(R.id.fukuanshijian);
        lvxx = findViewById(R.id.lvxx);
        xxsqth = findViewById(R.id.xxsqth);
        // The status image and text are the only header parts that differ from the other initView
        // methods.
        ddimg.setBackgroundResource(R.mipmap.daifukuan);
        status.setText("待付款");
        shouhuoren.setText("收货人：" + myShangpinOrderDetails.get(0).getShdzName() + "  " + myShangpinOrderDetails.get(0).getShdzPhone());
        shouhuodizhi.setText("收货地址：" + myShangpinOrderDetails.get(0).getShdzUrl());
        yhjjiage.setText("-￥" + myShangpinOrderDetails.get(0).getShoopddYhprice());
        hjje.setText("￥" + myShangpinOrderDetails.get(0).getShoopddPrice());
        bznr.setText(myShangpinOrderDetails.get(0).getShoopddBz());

        dingdanbianhao.setText("订单编号：" + myShangpinOrderDetails.get(0).getShoopddDdbh());
        /**
         * 运单编号
         */
        yundanbianhao.setVisibility(View.GONE);
        String ddTime = getStrTime(myShangpinOrderDetails.get(0).getShoopddXiadantime());
        xiadanshijian.setText("下单时间：" + ddTime);
        // The pay time row is hidden for this status, so getShoopddPaytime is never read here.
        fukuanshijian.setVisibility(View.GONE);
        xxsqth.setVisibility(View.GONE);
        xxsqtk.setVisibility(View.GONE);
        // Cancel and pay are the two visible buttons. Both got their listeners in onCreate, not in
        // this method.
        xxqxdd.setVisibility(View.VISIBLE);
        xxckwl.setVisibility(View.GONE);
        xxpj.setVisibility(View.GONE);
        xxqrsh.setVisibility(View.GONE);
        xxqufukuan.setVisibility(View.VISIBLE);


        // This adapter takes the DDXiangxiBean list type. Each status has its own bean and adapter
        // pair, so they cannot be swapped.
        adapter = new DDXiangxiAdapter(this, myShangpinOrderDetails);
        lvxx.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the order for status 2 from the endpoint ending in 2, parses DDXiangxiBean2, and on
     * resultCode 0 passes the list to initViewshouhuo.
     */
    private void initDatashouhuo() {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("shoopddId", getIntent().getIntExtra("ddId", 0) + "");
        parm.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        Long timemill = System.currentTimeMillis();
        String params = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parm));
        String key = UtilsSign.getKey();
        String myShopOrder = UtilsSign.getSign(timemill, params, key, "myShangpinOrderDetails2");
        Map<String, String> map = UtilsPaixu.sortMap(parm);
        map.put("timestamp", timemill + "");
        map.put("sign", myShopOrder);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinOrderDetails2")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception call) {
                        UtilBox.TER(DDXiangxi.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // A body that fails to parse throws here, after the dialog has already
                        // been dismissed.
                        DDXiangxiBean2 ddXiangxi2 = JSON.parseObject(response, DDXiangxiBean2.class);
                        if (ddXiangxi2.getResultCode() == 0) {
                            List<DDXiangxiBean2.DDXiangxiData2.DDXiangxiList2> myShangpinOrderDetails2 = ddXiangxi2.getData().getMyShangpinOrderDetails2();
                            initViewshouhuo(myShangpinOrderDetails2);

                        }
                    }
                });
    }

    /**
     * Fetches the order for status 3 from the endpoint ending in 3, parses DDXiangxiBean3, and on
     * resultCode 0 passes the list to initViewwancheng.
     */
    private void initDatawancheng() {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("shoopddId", getIntent().getIntExtra("ddId", 0) + "");
        parm.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        Long timemill = System.currentTimeMillis();
        String params = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parm));
        String key = UtilsSign.getKey();
        String myShopOrder = UtilsSign.getSign(timemill, params, key, "myShangpinOrderDetails3");
        Map<String, String> map = UtilsPaixu.sortMap(parm);
        map.put("timestamp", timemill + "");
        map.put("sign", myShopOrder);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinOrderDetails3")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception call) {
                        UtilBox.TER(DDXiangxi.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // Only resultCode 0 moves on to filling the views. Other codes leave the
                        // layout unchanged.
                        DDXiangxiBean3 ddXiangxi3 = JSON.parseObject(response, DDXiangxiBean3.class);
                        if (ddXiangxi3.getResultCode() == 0) {
                            List<DDXiangxiBean3.DDXiangxiData3.DDXiangxiList3> myShangpinOrderDetails3 = ddXiangxi3.getData().getMyShangpinOrderDetails3();
                            initViewwancheng(myShangpinOrderDetails3);

                        }
                    }
                });
    }

    /**
     * Fills the screen for status 2. It shows the waybill number and pay time, and makes return,
     * logistics and confirm-receipt visible. All rows are bound through DDXiangxiAdapter2, and
     * element 0 must exist.
     */
    private void initViewshouhuo(List<DDXiangxiBean2.DDXiangxiData2.DDXiangxiList2> myShangpinOrderDetails2) {
        xxqxdd = findViewById(R.id.xxqxdd);
        xxckwl = findViewById(R.id.xxckwl);
        xxpj = findViewById(R.id.xxpj);
        xxqrsh = findViewById(R.id.xxqrsh);
        xxqufukuan = findViewById(R.id.xxqufukuan);
        xxsqtk = findViewById(R.id.xxsqtk);
        ddimg = findViewById(R.id.ddimg);
        status = findViewById(R.id.status);
        shouhuoren = findViewById(R.id.shouhuoren);
        shouhuodizhi = findViewById(R.id.shouhuodizhi);
        yhjjiage = findViewById(R.id.yhjjiage);
        hjje = findViewById(R.id.hjje);
        bznr = findViewById(R.id.bznr);
        yundanbianhao = findViewById(R.id.yundanbianhao);
        dingdanbianhao = findViewById(R.id.dingdanbianhao);
        xiadanshijian = findViewById(R.id.xiadanshijian);
        fukuanshijian = findViewById(R.id.fukuanshijian);
        lvxx = findViewById(R.id.lvxx);
        xxsqth = findViewById(R.id.xxsqth);
        ddimg.setBackgroundResource(R.mipmap.daishouhuo);
        status.setText("待收货");
        shouhuoren.setText("收货人：" + myShangpinOrderDetails2.get(0).getShdzName() + "  " + myShangpinOrderDetails2.get(0).getShdzPhone());
        shouhuodizhi.setText("收货地址：" + myShangpinOrderDetails2.get(0).getShdzUrl());
        yhjjiage.setText("-￥" + myShangpinOrderDetails2.get(0).getShoopddYhprice());
        hjje.setText("￥" + myShangpinOrderDetails2.get(0).getShoopddPrice());
        bznr.setText(myShangpinOrderDetails2.get(0).getShoopddBz());
        dingdanbianhao.setText("订单编号：" + myShangpinOrderDetails2.get(0).getShoopddDdbh());
        /**
         * 运单编号
         */
        yundanbianhao.setVisibility(View.VISIBLE);
        // For this status the waybill row is made visible first and then given getSpwlYddh from
        // element 0.
        yundanbianhao.setText("运单编号：" + myShangpinOrderDetails2.get(0).getSpwlYddh());
        String ddTime = getStrTime(myShangpinOrderDetails2.get(0).getShoopddXiadantime());
        xiadanshijian.setText("下单时间：" + ddTime);
        fukuanshijian.setVisibility(View.VISIBLE);
        // The pay time is formatted the same way as the order time, from a millisecond value.
        String paytime = getStrTime(myShangpinOrderDetails2.get(0).getShoopddPaytime());
        fukuanshijian.setText("付款时间：" + paytime);
        // The return button gets its listener here, so it only works once this status's reply has
        // arrived.
        xxsqth.setVisibility(View.VISIBLE);
        xxsqth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SQTKActivity1 with the same je and shoopId extras that the refund button
                // passes to SQTKActivity.
                Intent intent = new Intent(DDXiangxi.this, SQTKActivity1.class);
                intent.putExtra("je", myShangpinOrderDetails2.get(0).getShoopddPrice());
                intent.putExtra("shoopId", getIntent().getIntExtra("ddId", 0));
                startActivity(intent);
            }
        });
        xxsqtk.setVisibility(View.GONE);
        xxqxdd.setVisibility(View.GONE);
        // Logistics and confirm-receipt are shown. The confirm listener was attached in onCreate.
        xxckwl.setVisibility(View.VISIBLE);
        xxpj.setVisibility(View.GONE);
        xxqrsh.setVisibility(View.VISIBLE);
        xxqufukuan.setVisibility(View.GONE);
        // Unlike the first two initView methods, no notifyDataSetChanged call follows. Setting the
        // adapter alone makes the list draw its rows.
        adapter2 = new DDXiangxiAdapter2(this, myShangpinOrderDetails2);
        lvxx.setAdapter(adapter2);
    }

    /**
     * Fetches the order for status 4 from the endpoint ending in 4, parses DDXiangxiBean4, and on
     * resultCode 0 passes the list to initViewyiquxiao.
     */
    private void initDataquxiao() {
        HashMap<String, String> parm = new HashMap<>();
        parm.put("shoopddId", getIntent().getIntExtra("ddId", 0) + "");
        parm.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        Long timemill = System.currentTimeMillis();
        String params = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parm));
        String key = UtilsSign.getKey();
        String myShopOrder = UtilsSign.getSign(timemill, params, key, "myShangpinOrderDetails4");
        Map<String, String> map = UtilsPaixu.sortMap(parm);
        map.put("timestamp", timemill + "");
        map.put("sign", myShopOrder);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinOrderDetails4")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception call) {
                        UtilBox.TER(DDXiangxi.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // This is the fifth copy of the parse-and-check step. Each copy differs
                        // only in the bean type and list getter it uses.
                        DDXiangxiBean4 ddXiangxi4 = JSON.parseObject(response, DDXiangxiBean4.class);
                        if (ddXiangxi4.getResultCode() == 0) {
                            List<DDXiangxiBean4.DDXiangxiData4.DDXiangxiList4> myShangpinOrderDetails4 = ddXiangxi4.getData().getMyShangpinOrderDetails4();
                            initViewyiquxiao(myShangpinOrderDetails4);

                        }
                    }
                });
    }

    /**
     * Fills the screen for status 3. It shows the waybill number and pay time, and leaves
     * logistics and review as the visible actions. All rows are bound through DDXiangxiAdapter3,
     * and element 0 must exist.
     */
    private void initViewwancheng(List<DDXiangxiBean3.DDXiangxiData3.DDXiangxiList3> myShangpinOrderDetails3) {
        xxqxdd = findViewById(R.id.xxqxdd);
        xxckwl = findViewById(R.id.xxckwl);
        xxpj = findViewById(R.id.xxpj);
        xxqrsh = findViewById(R.id.xxqrsh);
        xxqufukuan = findViewById(R.id.xxqufukuan);
        xxsqtk = findViewById(R.id.xxsqtk);
        ddimg = findViewById(R.id.ddimg);
        status = findViewById(R.id.status);
        shouhuoren = findViewById(R.id.shouhuoren);
        shouhuodizhi = findViewById(R.id.shouhuodizhi);
        yhjjiage = findViewById(R.id.yhjjiage);
        hjje = findViewById(R.id.hjje);
        bznr = findViewById(R.id.bznr);
        yundanbianhao = findViewById(R.id.yundanbianhao);
        dingdanbianhao = findViewById(R.id.dingdanbianhao);
        xiadanshijian = findViewById(R.id.xiadanshijian);
        fukuanshijian = findViewById(R.id.fukuanshijian);
        lvxx = findViewById(R.id.lvxx);
        xxsqth = findViewById(R.id.xxsqth);
        ddimg.setBackgroundResource(R.mipmap.yiwancheng);
        status.setText("已完成");
        shouhuoren.setText("收货人：" + myShangpinOrderDetails3.get(0).getShdzName() + "  " + myShangpinOrderDetails3.get(0).getShdzPhone());
        shouhuodizhi.setText("收货地址：" + myShangpinOrderDetails3.get(0).getShdzUrl());
        yhjjiage.setText("-￥" + myShangpinOrderDetails3.get(0).getShoopddYhprice());
        hjje.setText("￥" + myShangpinOrderDetails3.get(0).getShoopddPrice());
        bznr.setText(myShangpinOrderDetails3.get(0).getShoopddBz());
        dingdanbianhao.setText("订单编号：" + myShangpinOrderDetails3.get(0).getShoopddDdbh());
        /**
         * 运单编号
         */
        yundanbianhao.setVisibility(View.VISIBLE);
        // The waybill number comes from getSpwlYddh, as in the status 2 screen.
        yundanbianhao.setText("运单编号：" + myShangpinOrderDetails3.get(0).getSpwlYddh());
        String ddTime = getStrTime(myShangpinOrderDetails3.get(0).getShoopddXiadantime());
        xiadanshijian.setText("下单时间：" + ddTime);
        fukuanshijian.setVisibility(View.VISIBLE);
        String paytime = getStrTime(myShangpinOrderDetails3.get(0).getShoopddPaytime());
        fukuanshijian.setText("付款时间：" + paytime);
        xxsqth.setVisibility(View.GONE);
        xxsqtk.setVisibility(View.GONE);
        xxqxdd.setVisibility(View.GONE);
        xxckwl.setVisibility(View.VISIBLE);
        // The review button becomes visible here and gets its listener a few lines below, in the
        // same method.
        xxpj.setVisibility(View.VISIBLE);
        xxqrsh.setVisibility(View.GONE);
        xxqufukuan.setVisibility(View.GONE);
        xxpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The review screen receives the long extra Id, not ddId, and the sptp string
                // under the key tu. Missing extras arrive there as 0 and null.
                Intent intent = new Intent(DDXiangxi.this, SPPJActivity.class);
                intent.putExtra("Id", getIntent().getLongExtra("Id", 0));
                intent.putExtra("tu", getIntent().getStringExtra("sptp"));
                startActivity(intent);
            }
        });
        // This adapter holds the full list for the rows, while the header used only element 0.
        adapter3 = new DDXiangxiAdapter3(this, myShangpinOrderDetails3);
        lvxx.setAdapter(adapter3);
    }

    /**
     * Fills the screen for status 4. It shows only the order time and offers delete as the single
     * action. All rows are bound through DDXiangxiAdapter4, and element 0 must exist.
     */
    private void initViewyiquxiao(List<DDXiangxiBean4.DDXiangxiData4.DDXiangxiList4> myShangpinOrderDetails4) {
        xxqxdd = findViewById(R.id.xxqxdd);
        xxckwl = findViewById(R.id.xxckwl);
        xxpj = findViewById(R.id.xxpj);
        xxqrsh = findViewById(R.id.xxqrsh);
        xxqufukuan = findViewById(R.id.xxqufukuan);
        xxsqtk = findViewById(R.id.xxsqtk);
        ddimg = findViewById(R.id.ddimg);
        status = findViewById(R.id.status);
        shouhuoren = findViewById(R.id.shouhuoren);
        shouhuodizhi = findViewById(R.id.shouhuodizhi);
        yhjjiage = findViewById(R.id.yhjjiage);
        hjje = findViewById(R.id.hjje);
        bznr = findViewById(R.id.bznr);
        yundanbianhao = findViewById(R.id.yundanbianhao);
        dingdanbianhao = findViewById(R.id.dingdanbianhao);
        xiadanshijian = findViewById(R.id.xiadanshijian);
        fukuanshijian = findViewById(R.id.fukuanshijian);
        // xxsc is looked up only here. That is why the delete listener below can be attached
        // safely only in this method.
        xxsc = findViewById(R.id.xxsc);
        lvxx = findViewById(R.id.lvxx);
        xxsqth = findViewById(R.id.xxsqth);
        ddimg.setBackgroundResource(R.mipmap.yiquxiao);
        status.setText("已取消");
        shouhuoren.setText("收货人：" + myShangpinOrderDetails4.get(0).getShdzName() + "  " + myShangpinOrderDetails4.get(0).getShdzPhone());
        shouhuodizhi.setText("收货地址：" + myShangpinOrderDetails4.get(0).getShdzUrl());
        yhjjiage.setText("-￥" + myShangpinOrderDetails4.get(0).getShoopddYhprice());
        hjje.setText("￥" + myShangpinOrderDetails4.get(0).getShoopddPrice());
        bznr.setText(myShangpinOrderDetails4.get(0).getShoopddBz());
        dingdanbianhao.setText("订单编号：" + myShangpinOrderDetails4.get(0).getShoopddDdbh());
        // For this status only the order time is shown. The pay time row is hidden below.
        String ddTime = getStrTime(myShangpinOrderDetails4.get(0).getShoopddXiadantime());
        xiadanshijian.setText("下单时间：" + ddTime);

        yundanbianhao.setVisibility(View.GONE);
        fukuanshijian.setVisibility(View.GONE);
        // Delete is the only visible action. Every other button is hidden explicitly, because the
        // layout's default visibility is not relied on.
        xxsc.setVisibility(View.VISIBLE);
        xxsqth.setVisibility(View.GONE);
        xxsqtk.setVisibility(View.GONE);
        xxqxdd.setVisibility(View.GONE);
        xxckwl.setVisibility(View.GONE);
        xxpj.setVisibility(View.GONE);
        xxqrsh.setVisibility(View.GONE);
        xxqufukuan.setVisibility(View.GONE);

        // Deleting uses the same confirm-then-signed-POST sequence as cancel, but sends the delete
        // endpoint name to both the signer and the URL.
        xxsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示确定删除
                new AlertDialog.Builder(DDXiangxi.this)
                        .setTitle("删除")
                        .setMessage("是否删除")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap<String, String> parm = new HashMap<>();
                                parm.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                parm.put("shoopddId", getIntent().getIntExtra("ddId", 0) + "");
                                Long timemill = System.currentTimeMillis();
                                String params = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(parm));
                                String key = UtilsSign.getKey();
                                // The variable keeps the cancel handler's name but holds the
                                // signature for the delete endpoint, which is the name passed
                                // here.
                                String myShangpinQuxiaoOrder = UtilsSign.getSign(timemill, params, key, "myShangpinShanchuOrder");
                                Map<String, String> map = UtilsPaixu.sortMap(parm);
                                map.put("timestamp", timemill + "");
                                map.put("sign", myShangpinQuxiaoOrder);
                                OkHttpUtils
                                        .post()
                                        .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinShanchuOrder")
                                        .params(map)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Request request, Exception call) {
                                                UtilBox.TER(DDXiangxi.this);
                                                UtilBox.dismissDialog();
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                // A successful delete only closes the dialog and
                                                // logs the reply. The screen stays open with the
                                                // cancelled order still shown.
                                                UtilBox.dismissDialog();
                                                Log.e("获取启动页", "onResponse: " + response);

                                            }
                                        });
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }

        });
        // This is the last of the five adapter assignments. Only the one for the loaded status is
        // ever set on lvxx.
        adapter4 = new DDXiangxiAdapter4(this, myShangpinOrderDetails4);
        lvxx.setAdapter(adapter4);
    }
}
