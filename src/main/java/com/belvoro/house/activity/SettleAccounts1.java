/*
 * Order-confirmation screen: it takes one product's details from the launching Intent and shows
 * them with the stored order total. It also loads the user's first shipping address, lets the user
 * pick a coupon from a popup and submits the order. Every server call follows one pattern: build a
 * parameter map, sort it, sign its canonical string with a timestamp and the method name, then
 * post the sorted map plus timestamp and sign. State shared between steps lives in
 * SharedPreferenceUtil: the coupon picker writes yhjId1 and yhjjiage1, the address request writes
 * shdzId, and the submit button reads all three when tapped. A successful submit offers to open
 * SCOPayActivity1 with the new order id and the total then on screen.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.SettleAccountsAdapter1;
import com.belvoro.house.adapter.YHJAdapter1;
import com.belvoro.house.bean.AddressBean;
import com.belvoro.house.bean.KeYongYiuHuiBean;
import com.belvoro.house.bean.QuerenDingdanBean;
import com.belvoro.house.popupwindow.Dialog5;
import com.belvoro.house.popupwindow.DialogHint;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps only the display list and the current popup as fields; everything else lives in views
 * captured by the listeners or in preferences.
 */
public class SettleAccounts1 extends Activity {

    /**
     * Seven display strings from the Intent in a fixed order (title, zurl, lxname, lxoname,
     * gwcnum, price, num), handed to SettleAccountsAdapter1 for the order-line list; missing int
     * extras become "0".
     */
    private List<String> list;
    /**
     * The coupon popup most recently opened; each tap on the coupon row replaces it, and the item
     * listener dismisses whichever one is current.
     */
    private PopupWindow pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settleaccount);
        // Clears any coupon id and amount left in preferences, so an order from this screen sends
        // no coupon unless one is picked here; 0 means none to the submit logic.
        SharedPreferenceUtil.SaveData("yhjId1",0);
        SharedPreferenceUtil.SaveData("yhjjiage1",0);

        list = new ArrayList<>();
        list.add(getIntent().getStringExtra("title"));
        list.add(getIntent().getStringExtra("zurl"));
        list.add(getIntent().getStringExtra("lxname"));
        list.add(getIntent().getStringExtra("lxoname"));
        list.add("" + getIntent().getIntExtra("gwcnum",0));
        list.add("" + getIntent().getStringExtra("price"));
        list.add("" + getIntent().getIntExtra("num",0));

        final RelativeLayout mylog = (RelativeLayout) findViewById(R.id.youhuiquan);
        final RelativeLayout qurendingdan = (RelativeLayout) findViewById(R.id.qurendingdanrl);
        final TextView yhjje = (TextView) findViewById(R.id.yhjje);
        final TextView dingdanheji = (TextView) findViewById(R.id.dingdanheji);
        //返回
        ImageView jiesuannback = (ImageView) findViewById(R.id.jiesuanback);
        jiesuannback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the coupon preferences as they are; they are reset the next time this
                // screen is created.
                finish();
            }
        });
        EditText bz = (EditText) findViewById(R.id.bz);
        final ListView lvdingdan = (ListView) findViewById(R.id.lv_dingdan);

        String price = getIntent().getStringExtra("price");
        // Drops the first character of the price before parsing, so the extra must be present with
        // a number after that character; e.g. "x12.5" with gwcnum 2 gives v = 12.5 and lijiheji =
        // 25.0, the base a chosen coupon is later subtracted from.
        String substring = price.substring(1);
        int intExtra = getIntent().getIntExtra("gwcnum", 0);
        final double v = Double.parseDouble(substring);
        final double lijiheji=intExtra*v;
        // The total shown first is the stored "heji" value, not lijiheji; the label switches to
        // lijiheji minus the coupon only after a coupon is picked.
        dingdanheji.setText(""+SharedPreferenceUtil.getDoubleData("heji"));

        // Wires the submit button and starts the address request before the coupon request below;
        // the two requests run independently and may answer in either order.
        initDatas(dingdanheji);
        SettleAccountsAdapter1 settleAccountsAdapter = new SettleAccountsAdapter1(SettleAccounts1.this, list);
        lvdingdan.setAdapter(settleAccountsAdapter);

        // Asks the server for coupons usable with this user and total; only a non-empty list makes
        // the coupon row clickable.
        Map<String, String> map =new HashMap<>();
        map.put("userId",""+ SharedPreferenceUtil.getIntData("userId"));
        map.put("heji",""+ SharedPreferenceUtil.getDoubleData("heji"));
        Long timestamp= System.currentTimeMillis();
        // The signature covers only the sorted business parameters; timestamp and sign are added
        // to the map afterwards, and the timestamp reaches getSign as its own argument.
        String CanonicalString= UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign= UtilsSign.getSign(timestamp,CanonicalString, UtilsSign.getKey(),"myShangpinYouhuijuan");
        Map<String, String> params= UtilsPaixu.sortMap(map);
        params.put("timestamp",""+timestamp);
        params.put("sign",sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api/apiShopping/myShangpinYouhuijuan")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a transport error the coupon label keeps its layout text and the row
                        // gets no click listener.
                        UtilBox.TER(SettleAccounts1.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        KeYongYiuHuiBean keYongYiuHuiBean = JSON.parseObject(response, KeYongYiuHuiBean.class);
                        // A non-zero result code is handled like an error: no label change and no
                        // listener.
                        if (keYongYiuHuiBean.getResultCode() == 0) {
                            // With no usable coupons the row shows a notice and stays without a
                            // listener, so tapping it does nothing.
                            if (keYongYiuHuiBean.getData().getMyShangpinYouhuijuan()==null||keYongYiuHuiBean.getData().getMyShangpinYouhuijuan().size()==0){
                                yhjje.setText("暂无可用优惠券");
                            }else {
                                yhjje.setText("选择优惠券");
                                mylog.setOnClickListener(new View.OnClickListener() {
                                    // Last coupon amount picked through this listener; overwritten
                                    // on each pick and used only to compute the new total.
                                    int aib=0;

                                    @Override
                                    public void onClick(View v) {

                                        // Each tap builds a fresh popup from item_yhj, full width,
                                        // shown at the bottom against the confirm-order layout
                                        // with a fixed height of 1300 pixels.
                                        View popView = View.inflate(SettleAccounts1.this, R.layout.item_yhj, null);
                                        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                        pop.setHeight(1300);
                                        pop.setOutsideTouchable(true);// 设置同意在外点击消失
                                        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
                                        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), 100);
                                        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap1));
                                        pop.setOutsideTouchable(true);


                                        //背景变暗
                                        SettleAccounts1.this.backgroundAlpha(0.3f);
                                        // The dismiss listener restores full window opacity
                                        // however the popup closes, including after an item pick.
                                        pop.setOnDismissListener(new dismisspop());
                                        pop.showAtLocation(qurendingdan, Gravity.BOTTOM, 0, 0);
                                        final ListView kyyhj= (ListView) popView.findViewById(R.id.kyyonghuijuan);
                                        kyyhj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // Dismissing first also runs dismisspop and undims
                                                // the window, before the tapped row is read.
                                                pop.dismiss();
                                                RelativeLayout childAt1 = (RelativeLayout) view;
                                                TextView id1 = (TextView) childAt1.getChildAt(0);
                                                // The row must be a RelativeLayout whose first child
                                                // is a TextView; that TextView's view id is saved as
                                                // yhjId1 and later sent as yhjffId.
                                                int id2 = id1.getId();
                                                SharedPreferenceUtil.SaveData("yhjId1",id2);
                                                String trim = id1.getText().toString().trim();
                                                // Takes the characters after the first one up to the
                                                // first space as an integer amount; e.g. "x20 off"
                                                // gives "20", so the label shows "-20". Text with no
                                                // space, or a non-integer amount, throws here.
                                                String substring = trim.substring(1, trim.indexOf(" "));
                                                int a = Integer.parseInt(substring);
                                                // Stored so the submit button sends it as cmMoney; a
                                                // stored 0 counts as no coupon.
                                                SharedPreferenceUtil.SaveData("yhjjiage1",a);
                                                yhjje.setText("-"+substring);
                                                int i = Integer.parseInt(substring);
                                                aib=i;
                                                // The new total starts from lijiheji (price times
                                                // gwcnum), not the stored heji shown at start; e.g.
                                                // 25.0 minus 20 shows 5.0, and a coupon larger than
                                                // the base gives a negative number.
                                                double k= (double) (lijiheji-aib);
                                                dingdanheji.setText(""+k);
                                            }
                                        });
                                        // The coupon list is fetched again on every tap with the
                                        // same signed parameters, and the popup list stays empty
                                        // until this response fills it.
                                        Map<String, String> map =new HashMap<>();
                                        map.put("userId",""+ SharedPreferenceUtil.getIntData("userId"));
                                        map.put("heji",""+ SharedPreferenceUtil.getDoubleData("heji"));
                                        Long timestamp= System.currentTimeMillis();
                                        String CanonicalString= UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                                        String sign= UtilsSign.getSign(timestamp,CanonicalString, UtilsSign.getKey(),"myShangpinYouhuijuan");
                                        Map<String, String> params= UtilsPaixu.sortMap(map);
                                        params.put("timestamp",""+timestamp);
                                        params.put("sign",sign);
                                        OkHttpUtils
                                                .post()
                                                .url("https://203.0.113.1:8091/doghouse/api/apiShopping/myShangpinYouhuijuan")
                                                .params(params)
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Request request, Exception e) {
                                                        UtilBox.TER(SettleAccounts1.this);
                                                        UtilBox.dismissDialog();
                                                    }

                                                    @Override
                                                    public void onResponse(String response) {
                                                        UtilBox.dismissDialog();
                                                        Log.e("获取启动页", "onResponse: " + response);
                                                        KeYongYiuHuiBean keYongYiuHuiBean = JSON.parseObject(response, KeYongYiuHuiBean.class);
                                                        // On a non-zero result code the popup stays open
                                                        // with an empty list.
                                                        if (keYongYiuHuiBean.getResultCode() == 0) {
                                                            initView1(keYongYiuHuiBean.getData().getMyShangpinYouhuijuan());
                                                        }
                                                    }

                                                    // Binds the returned coupons to the popup's
                                                    // ListView; the cast in the item listener requires
                                                    // each row YHJAdapter1 produces to be a
                                                    // RelativeLayout.
                                                    private void initView1(List<KeYongYiuHuiBean.KeYongYiuHuiData.KeYongYiuHuiList> myshanghupList) {

                                                        YHJAdapter1 yhjAdapter = new YHJAdapter1(SettleAccounts1.this, myshanghupList);

                                                        kyyhj.setAdapter(yhjAdapter);

                                                    }
                                                });


                                    }
                                });

                            }

                        }
                    }
                });

    }

    /**
     * Registers the submit handler, which reads its inputs only when tapped, and requests the
     * address list whose first entry becomes the delivery address; dingdanheji is the total label
     * read by both submit and the pay step.
     */
    private void initDatas(TextView dingdanheji) {
        final EditText bz = (EditText) findViewById(R.id.bz);

        //提交订单
        final Button querenxiadan = (Button) findViewById(R.id.querenxiadan);
        querenxiadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交订单
                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                map.put("bz", "" + bz.getText());
                // The total sent is the label text at tap time, so it already includes any coupon
                // deduction shown.
                map.put("heji", "" + dingdanheji.getText());
                map.put("shoopNum", "" + getIntent().getIntExtra("gwcnum", 0));
                // shdzId is written by the address response below; if that has not arrived or held
                // no addresses, whatever value preferences already hold is sent.
                map.put("shdzId", "" + SharedPreferenceUtil.getIntData("shdzId"));
                map.put("shoopId", "" + getIntent().getIntExtra("shoopId",0));
                // Coupon fields are sent as empty strings when the stored value is 0, which is how
                // "no coupon" is expressed.
                if (SharedPreferenceUtil.getIntData("yhjId1") == 0) {
                    map.put("yhjffId", "");
                } else {
                    map.put("yhjffId", SharedPreferenceUtil.getIntData("yhjId1")+"");
                }
                if (SharedPreferenceUtil.getIntData("yhjjiage1") == 0) {
                    map.put("cmMoney", "");
                } else {
                    map.put("cmMoney", "" + SharedPreferenceUtil.getStringData("yhjjiage1"));
                }
                // These two ids use capitalised Intent keys, unlike the other extras; a missing
                // one is sent as "0".
                map.put("shooplxId", "" + getIntent().getIntExtra("ShooplxId",0));
                map.put("shooplxoId", "" + getIntent().getIntExtra("ShooplxoId",0));

                Long timestamp = System.currentTimeMillis();
                String CanonicalString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
                // Same signing scheme as the coupon requests, with addAdminOrderManager1 as the
                // method name.
                String sign1 = UtilsSign.getSign(timestamp, CanonicalString, UtilsSign.getKey(), "addAdminOrderManager1");
                Map<String, String> params = UtilsPaixu.sortMap(map);
                params.put("timestamp", "" + timestamp);
                params.put("sign", sign1);
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.1:8091/doghouse/api/apiShopping/addAdminOrderManager1")
                        .params(params)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(SettleAccounts1.this);
                                UtilBox.dismissDialog();
                                // The dialog is queued through the button's post, so it is built
                                // from the view's UI message queue; confirming the failure hint
                                // closes the screen.
                                querenxiadan.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        new DialogHint(SettleAccounts1.this, "确定", "生成订单失败", new DialogHint.setOnHintDialogClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                finish();
                                            }
                                        });
                                    }
                                });

                            }

                            @Override
                            public void onResponse(final String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                final QuerenDingdanBean querenDingdanBean = JSON.parseObject(response, QuerenDingdanBean.class);
                                // Success means resultCode 0 in the parsed body; any other code
                                // shows the failure hint.
                                if (querenDingdanBean.getResultCode() == 0) {
                                    querenxiadan.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            new Dialog5(SettleAccounts1.this, "去付款", "生成订单成功,是否立即付款", new Dialog5.setOnDialogClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    // The pay amount is parsed from the label, so it
                                                    // must hold a plain number; it equals whatever total
                                                    // was displayed, discounted or not.
                                                    double paymoney1=Double.parseDouble(dingdanheji.getText().toString());
                                                    // Opens payment with the server's new order id; this
                                                    // screen is not finished and stays beneath it.
                                                    startActivity(new Intent(SettleAccounts1.this, SCOPayActivity1.class).putExtra("shoopddId", querenDingdanBean.getData().getShoopddId()).putExtra("paymoney",paymoney1));

                                                }
                                            });
                                        }
                                    });

                                } else {
                                    querenxiadan.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            new DialogHint(SettleAccounts1.this, "确定", "生成订单失败", new DialogHint.setOnHintDialogClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    finish();
                                                }
                                            });
                                        }
                                    });
                                }
                                // Coupon selection is cleared after every server reply, success or
                                // not, though not on a transport error, so a second submit sends
                                // no coupon unless one is picked again.
                                SharedPreferenceUtil.SaveData("yhjId1",0);
                                SharedPreferenceUtil.SaveData("yhjjiage1",0);
                            }
                        });

            }
        });

        //请求地址
        Map<String, String> map = new HashMap<>();
        // The address request is signed like the others but carries only the user id.
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        Long timestamp = System.currentTimeMillis();
        String CanonicalString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign1 = UtilsSign.getSign(timestamp, CanonicalString, UtilsSign.getKey(), "shippingAddressList");
        Map<String, String> params = UtilsPaixu.sortMap(map);
        params.put("timestamp", "" + timestamp);
        params.put("sign", sign1);
        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api/shippingAddress/shippingAddressList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(SettleAccounts1.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        AddressBean AddressBean = JSON.parseObject(response, AddressBean.class);
                        if (AddressBean.getResultCode() == 0) {
                            if (AddressBean.getData().getData() != null) {
                                int size = AddressBean.getData().getData().size();
                            }
                            //第一条为收货地址
                            List<AddressBean.AddressData.AddressList> data = AddressBean.getData().getData();
                            // Only the first address is used; with a missing or empty list nothing
                            // is saved or shown.
                            if (data != null && data.size() != 0) {
                                int shdzId = data.get(0).getShdzId();
                                SharedPreferenceUtil.SaveData("shdzId", shdzId);
                                initView(data);
                            }
                        }
                    }


                    // Fills the consignee and address labels from the first entry; the caller only
                    // calls this with a non-empty list.
                    public void initView(List<AddressBean.AddressData.AddressList> data) {
                        TextView shouhuoren = (TextView) findViewById(R.id.shouhuoren);
                        TextView shouhuodizhi = (TextView) findViewById(R.id.shouhuodizhi);
                        shouhuoren.setText("收货人" + data.get(0).getShdzName() + "  " + data.get(0).getShdzPhone());
                        shouhuodizhi.setText("收货地址：" + data.get(0).getShdzUrl());
                    }

                });
    }

    //点击背景屏幕变暗
    public void backgroundAlpha(float bgAlpha) {

        // Changes the window's attributes and reapplies them, so the whole activity fades, not one
        // view; 0.3 is used while the coupon popup is open and 1 after it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * Restores full window opacity when a coupon popup closes, whether by an outside tap, Back or
     * an item pick.
     */
    class dismisspop implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            backgroundAlpha(1f);
        }
    }
}
