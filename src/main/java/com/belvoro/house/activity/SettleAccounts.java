/*
 * Order-confirmation screen that shows the item passed in by intent extras, the stored order
 * total, the user's first shipping address and a coupon choice, then places the order. Shared
 * preferences carry state between the steps: "yhjId" and "yhjjiage" (the chosen coupon) are
 * cleared on create, set when a coupon is picked in the popup, read when the order is sent, and
 * cleared again after a parsed order response. Every request is built the same way: the inputs are
 * sorted and joined into a query string, a sign is made from timestamp, that string, the key and
 * the endpoint name, and timestamp and sign are then added to the posted params. A successful
 * order offers to open the payment screen with the new order id and the stored total.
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
import com.belvoro.house.adapter.SettleAccountsAdapter;
import com.belvoro.house.adapter.YHJAdapter;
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

public class SettleAccounts extends Activity {
    /**
     * Display values taken from the intent, in this fixed order: title, zurl, lxname, lxoname,
     * cart count, price, num.
     */
    private List<String> list;//存放数据
    /**
     * Coupon popup; a new one is built on every tap of the coupon row, and the item listener
     * dismisses whichever instance this field holds at that moment.
     */
    private PopupWindow pop;//优惠券弹出框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settleaccount);
        // Clears any coupon left from an earlier visit, so an order placed without picking one
        // sends empty coupon values.
        SharedPreferenceUtil.SaveData("yhjId", "");
        SharedPreferenceUtil.SaveData("yhjjiage", "");
        // Runs before list is filled; it only wires the submit button and requests the address, so
        // it does not read list.
        initDatas();
        list = new ArrayList<>();
        list.add(getIntent().getStringExtra("title"));
        list.add(getIntent().getStringExtra("zurl"));
        list.add(getIntent().getStringExtra("lxname"));
        list.add(getIntent().getStringExtra("lxoname"));
        // Numeric extras are turned into text; a missing gwcnum gives "0" and a missing price
        // gives "0.0".
        list.add(getIntent().getIntExtra("gwcnum", 0) + "");
        list.add(getIntent().getDoubleExtra("price", 0.00) + "");
        // Appending "" turns a missing num extra into the text "null", while the four string
        // extras above stay null when missing.
        list.add(getIntent().getStringExtra("num") + "");
        final RelativeLayout youhuiquan = (RelativeLayout) findViewById(R.id.youhuiquan);
        final RelativeLayout qurendingdanrl = (RelativeLayout) findViewById(R.id.qurendingdanrl);
        final TextView yhjje = (TextView) findViewById(R.id.yhjje);
        TextView dingdanheji = (TextView) findViewById(R.id.dingdanheji);
        //返回的点击事件
        ImageView jiesuanback = (ImageView) findViewById(R.id.jiesuanback);
        jiesuanback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The total stored under "heji" is shown as Java prints a double, e.g. 59.9 shows "59.9"
        // and 60 shows "60.0".
        dingdanheji.setText(SharedPreferenceUtil.getDoubleData("heji") + "");

        EditText bz = (EditText) findViewById(R.id.bz);
        ListView lv_dingdan = (ListView) findViewById(R.id.lv_dingdan);
        SettleAccountsAdapter Adapter = new SettleAccountsAdapter(this, list);
        lv_dingdan.setAdapter(Adapter);
        //优惠券请求接口
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // First coupon request, sent once on create; its only use is to decide whether the coupon
        // row reacts to taps.
        stringStringHashMap.put("userId", SharedPreferenceUtil.getIntData("userId") + "");//用户id
        stringStringHashMap.put("heji", SharedPreferenceUtil.getDoubleData("heji") + "");//购买的金额
        //加密
        Long timestamp = System.currentTimeMillis();
        //排序
        Map<String, String> params = UtilsPaixu.sortMap(stringStringHashMap);
        //拼接URL
        String url = UtilsPaixu.getMapToString(params);
        //接口名称
        String name = "myShangpinYouhuijuan";
        String key = UtilsSign.getKey();
        // Timestamp and sign are put into the params only after the sign is computed, so neither
        // is part of the signed string.
        String sign = UtilsSign.getSign(timestamp, url, key, name);
        //添加参数
        Map<String, String> param = UtilsPaixu.sortMap(stringStringHashMap);
        param.put("timestamp", timestamp + "");
        param.put("sign", sign);

        // The coupon list from this response is not kept; the popup fetches it again each time it
        // opens.
        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinYouhuijuan")
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the coupon row keeps its layout text and gets no click
                        // listener.
                        UtilBox.TER(SettleAccounts.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        KeYongYiuHuiBean keYongYiuHuiBean = JSON.parseObject(response, KeYongYiuHuiBean.class);
                        // Only result code 0 is handled; any other code leaves the coupon row
                        // unchanged.
                        if (keYongYiuHuiBean.getResultCode() == 0) {
                            // A null or empty coupon list shows the no-coupon text and never
                            // attaches the listener, so tapping the row does nothing.
                            if (keYongYiuHuiBean.getData().getMyShangpinYouhuijuan() != null && keYongYiuHuiBean.getData().getMyShangpinYouhuijuan().size() != 0) {
                                yhjje.setText("选择优惠券");
                                //优惠券弹出框
                                youhuiquan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //关联自定义的布局文件主要就是关联ListView
                                        View popview = View.inflate(SettleAccounts.this, R.layout.item_yhj, null);
                                        //关联窗口
                                        pop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                                        // 设置弹窗的高度
                                        pop.setHeight(1300);
                                        //在弹窗点击外部，弹窗消失,前提是设置足宽和高
                                        pop.setOutsideTouchable(true);
                                        //在弹窗点击外部，弹窗消失,前提是设置足宽和高
                                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), 100);
                                        // The popup is focusable, full width and given a fixed
                                        // height of 1300 px. It gets a background together with
                                        // outside touch, so a tap outside it closes it. The window
                                        // is dimmed to 0.3 while it shows, and dismisspop restores
                                        // it.
                                        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
                                        pop.setOutsideTouchable(true);
                                        //设置透明度
                                        backgroundAlpha(0.3f);
                                        //设置弹窗消失之后的监听事件
                                        pop.setOnDismissListener(new dismisspop());

                                        //指定弹窗的位置
                                        pop.showAtLocation(qurendingdanrl, Gravity.BOTTOM, 0, 0);
                                        // The list is looked up inside the popup's own layout; its
                                        // adapter is set only when the second coupon request
                                        // returns, so the popup is empty until then.
                                        final ListView kyyonghuijuan = (ListView) popview.findViewById(R.id.kyyonghuijuan);

                                        kyyonghuijuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                // Dismissing first fires dismisspop, which brings
                                                // the window back to full brightness before the
                                                // choice is stored.
                                                pop.dismiss();
                                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                                // Expects each row to be a RelativeLayout whose
                                                // first child is a TextView; any other row layout
                                                // makes these casts throw ClassCastException.
                                                TextView yhjText = (TextView) relativeLayout.getChildAt(0);
                                                // The first child's view id is stored under yhjId
                                                // and its text under yhjjiage; that text is then
                                                // shown with a minus sign, e.g. "10" shows "-10".
                                                SharedPreferenceUtil.SaveData("yhjId", yhjText.getId());
                                                SharedPreferenceUtil.SaveData("yhjjiage", yhjText.getText());
                                                yhjje.setText("-" + SharedPreferenceUtil.getStringData("yhjjiage"));

                                            }
                                        });

                                        //优惠券请求接口
                                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                                        // The same signed params are rebuilt with a fresh
                                        // timestamp on every tap, so each opening of the popup
                                        // sends a new request.
                                        stringStringHashMap.put("userId", SharedPreferenceUtil.getIntData("userId") + "");//用户id
                                        stringStringHashMap.put("heji", SharedPreferenceUtil.getDoubleData("heji") + "");//购买的金额

                                        //加密
                                        Long timestamp = System.currentTimeMillis();
                                        //排序
                                        Map<String, String> params = UtilsPaixu.sortMap(stringStringHashMap);
                                        //拼接URL
                                        String url = UtilsPaixu.getMapToString(params);
                                        //接口名称
                                        String name = "myShangpinYouhuijuan";
                                        String key = UtilsSign.getKey();
                                        String sign = UtilsSign.getSign(timestamp, url, key, name);
                                        //添加参数
                                        Map<String, String> param = UtilsPaixu.sortMap(stringStringHashMap);
                                        param.put("timestamp", timestamp + "");
                                        param.put("sign", sign);

                                        OkHttpUtils.post()
                                                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinYouhuijuan")
                                                .params(param)
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Request request, Exception e) {
                                                        UtilBox.TER(SettleAccounts.this);
                                                        UtilBox.dismissDialog();
                                                    }

                                                    @Override
                                                    public void onResponse(String response) {
                                                        UtilBox.dismissDialog();
                                                        Log.e("获取启动页", "onResponse: " + response);
                                                        KeYongYiuHuiBean keYongYiuHuiBean = JSON.parseObject(response, KeYongYiuHuiBean.class);
                                                        // A non-zero result code leaves the popup list
                                                        // without an adapter.
                                                        if (keYongYiuHuiBean.getResultCode() == 0) {
                                                            List<KeYongYiuHuiBean.KeYongYiuHuiData.KeYongYiuHuiList> myShangpinYouhuijuan = keYongYiuHuiBean.getData().getMyShangpinYouhuijuan();
                                                            initView1(myShangpinYouhuijuan);
                                                        }
                                                    }

                                                    // Filling the list is enough to make picking work,
                                                    // since the item listener was set on this list
                                                    // before the request was sent.
                                                    private void initView1(List<KeYongYiuHuiBean.KeYongYiuHuiData.KeYongYiuHuiList> myShangpinYouhuijuan) {
                                                        YHJAdapter yhjAdapter = new YHJAdapter(SettleAccounts.this, myShangpinYouhuijuan);
                                                        kyyonghuijuan.setAdapter(yhjAdapter);
                                                    }
                                                });
                                    }
                                });
                            } else {
                                yhjje.setText("暂无可用优惠券");
                            }
                        }
                    }
                });


    }

    /**
     * Wires the place-order button and requests the user's addresses. The order request reads
     * shdzId from preferences, and the address response below is what writes it.
     */
    private void initDatas() {
        final EditText bz = (EditText) findViewById(R.id.bz);
        final Button querenxiadan = (Button) findViewById(R.id.querenxiadan);
        querenxiadan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //请求接口
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));//用户id
                // The remark is read when the button is tapped, not when the listener is set, so
                // the current text is sent.
                stringStringHashMap.put("bz", bz.getText() + "");//订单的备注
                stringStringHashMap.put("heji", SharedPreferenceUtil.getDoubleData("heji") + "");//订单的总金额
                // The quantity sent comes from "shu" in preferences, not from the gwcnum extra
                // shown in the list.
                stringStringHashMap.put("shoopgwcNum", SharedPreferenceUtil.getIntData("shu") + "");//购买的数量
                stringStringHashMap.put("shoopgwcId", getIntent().getIntExtra("gwcId", 0) + "");//购物车id
                // Sends whatever is stored under shdzId at tap time; if the address response has
                // not arrived yet, that is the value already stored.
                stringStringHashMap.put("shdzId", SharedPreferenceUtil.getIntData("shdzId") + "");//收货地址
                stringStringHashMap.put("shoopId", getIntent().getIntExtra("shoopId", 0) + "");//商品的id
                // Only null takes the first branch; the empty string saved in onCreate goes to the
                // else branch, which sends the same empty text.
                if (SharedPreferenceUtil.getStringData("yhjId") == null) {
                    stringStringHashMap.put("yhjffId", "");//未选择优惠券

                } else {
                    stringStringHashMap.put("yhjffId", "" + SharedPreferenceUtil.getStringData("yhjId"));//优惠券的id
                }
                stringStringHashMap.put("cmMoney", SharedPreferenceUtil.getStringData("yhjjiage") + "");//优惠的金额
                // The two menu ids come from the intent and default to 0 when missing.
                stringStringHashMap.put("shooplxId", getIntent().getIntExtra("shooplxId", 0) + "");//商品的一级菜单
                stringStringHashMap.put("shooplxoId", getIntent().getIntExtra("shooplxoId", 0) + "");//商品的二级菜单

                //加密
                Long timestamp = System.currentTimeMillis();
                Map<String, String> params = UtilsPaixu.sortMap(stringStringHashMap);//排序
                String url = UtilsPaixu.getMapToString(params);//拼接URL
                String name = "addAdminOrderManager";//接口名称
                String key = UtilsSign.getKey();
                // Same signing steps as the coupon request, with addAdminOrderManager as the
                // endpoint name and the full order map as the signed string.
                String sign = UtilsSign.getSign(timestamp, url, key, name);
                Map<String, String> param = UtilsPaixu.sortMap(stringStringHashMap);
                param.put("timestamp", timestamp + "");
                param.put("sign", sign);

                OkHttpUtils.post()
                        .url("https://203.0.113.10:8091/doghouse/api/apiShopping/addAdminOrderManager")
                        .params(param)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(SettleAccounts.this);
                                UtilBox.dismissDialog();
                                // Posting through the button runs the dialog code on the UI thread
                                // after this callback returns; confirming the hint closes this
                                // screen.
                                querenxiadan.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        new DialogHint(SettleAccounts.this, "确定", "生成订单失败", new DialogHint.setOnHintDialogClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                finish();
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                // Declared final so the dialog callback can read the new order id
                                // when the user taps it later.
                                final QuerenDingdanBean querenDingdanBean = JSON.parseObject(response, QuerenDingdanBean.class);
                                if (querenDingdanBean.getResultCode() == 0) {
                                    querenxiadan.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Opens SCOPayActivity1 with the order id and the
                                            // stored heji as paymoney. The coupon amount is not
                                            // subtracted here, and this screen stays open
                                            // underneath.
                                            new Dialog5(SettleAccounts.this, "去付款", "生成订单成功,是否立即付款", new Dialog5.setOnDialogClickListener() {
                                                @Override
                                                public void onClick(View dialogView) {
                                                    double v = SharedPreferenceUtil.getDoubleData("heji");
                                                    startActivity(new Intent(SettleAccounts.this, SCOPayActivity1.class)
                                                            .putExtra("shoopddId", querenDingdanBean.getData().getShoopddId())
                                                            .putExtra("paymoney", v));
                                                }
                                            });

                                        }
                                    });

                                } else {
                                    // Any non-zero result code shows the failure hint, and
                                    // confirming it closes this screen.
                                    querenxiadan.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            new DialogHint(SettleAccounts.this, "确定", "生成订单失败", new DialogHint.setOnHintDialogClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    finish();
                                                }
                                            });
                                        }
                                    });
                                }
                                // Clears the coupon choice after any parsed response, success or
                                // not, but onError returns before this point and leaves the choice
                                // stored.
                                SharedPreferenceUtil.SaveData("yhjId", "");
                                SharedPreferenceUtil.SaveData("yhjjiage", "");
                            }
                        });
            }
        });


        //接口请求数据
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The address request needs only userId; it is sent once, as soon as initDatas runs from
        // onCreate.
        stringStringHashMap.put("userId", SharedPreferenceUtil.getIntData("userId") + "");//用户id
        //加密
        Long timestamp = System.currentTimeMillis();
        //排序
        Map<String, String> params = UtilsPaixu.sortMap(stringStringHashMap);
        //拼接URL
        String url = UtilsPaixu.getMapToString(params);
        //接口名称
        String name = "shippingAddressList";
        String key = UtilsSign.getKey();
        // Signed like the other requests, with shippingAddressList as the endpoint name.
        String sign = UtilsSign.getSign(timestamp, url, key, name);
        //添加参数
        Map<String, String> param = UtilsPaixu.sortMap(stringStringHashMap);
        param.put("timestamp", timestamp + "");
        param.put("sign", sign);

        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api/shippingAddress/shippingAddressList")
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the recipient and address texts keep their layout values and
                        // shdzId is not updated.
                        UtilBox.TER(SettleAccounts.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        AddressBean addressBean = JSON.parseObject(response, AddressBean.class);
                        // Only code 0 with a non-empty list is used; the first address is saved as
                        // shdzId for the order and is the one shown.
                        if (addressBean.getResultCode() == 0 && !addressBean.getData().getData().isEmpty()) {
                            SharedPreferenceUtil.SaveData("shdzId", addressBean.getData().getData().get(0).getShdzId());
                            List<AddressBean.AddressData.AddressList> data = addressBean.getData().getData();
                            initView(data);
                        }
                    }
                });
    }

    /**
     * Shows the first entry's name, phone and address; the caller calls it only with a non-empty
     * list, so get(0) cannot fail here.
     */
    private void initView(List<AddressBean.AddressData.AddressList> data) {
        TextView shouhuoren = (TextView) findViewById(R.id.shouhuoren);
        TextView shouhuodizhi = (TextView) findViewById(R.id.shouhuodizhi);
        shouhuoren.setText("收货人" + data.get(0).getShdzName() + "  " + data.get(0).getShdzPhone());
        shouhuodizhi.setText("收货地址：" + data.get(0).getShdzUrl());
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the window's alpha dims the whole activity window; 0.3 is used while the popup
        // shows and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    //实现PopupWindow的点击屏幕其他地方，或者按下返回键，窗口消失后的背景色设置
    class dismisspop implements PopupWindow.OnDismissListener {

        /**
         * Runs on every dismissal, whether from an outside tap, the back key or a coupon pick, so
         * the dimming never outlasts the popup.
         */
        @Override
        public void onDismiss() {
            //设置屏幕透明度为1
            backgroundAlpha(1f);
        }

    }

}
