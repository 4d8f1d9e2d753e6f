/*
 * Shows one product's detail screen and handles adding it to the cart or buying it. On start,
 * initDatas signs and posts two requests keyed by the "shopId" intent extra. The product-details
 * reply goes to initView, which fills the banner, countdown, price and detail-image list; the
 * newest-comment reply goes to initView2. Three entry points open the same bottom-sheet layout,
 * where the category grid (initViews) loads the matching option grid (initViews1), and taps on
 * either save the chosen ids, names and price through SharedPreferenceUtil. The confirm, cart and
 * buy handlers read those saved values, require both ids to be non-zero, and several of them reset
 * the ids to 0 once they finish. The id of the guigekouwei view works as a flag: 1000 means no
 * option set has been confirmed on this screen yet, and 100 means one has.
 */
package com.belvoro.house.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.MyListView.CustomeGridView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.PLImageAdapter;
import com.belvoro.house.adapter.SPXQListAdapter;
import com.belvoro.house.adapter.ShopGuiGeAdapter;
import com.belvoro.house.adapter.ShopKouweiAdapter;
import com.belvoro.house.bean.AddressBean;
import com.belvoro.house.bean.GoodsCommentsBean;
import com.belvoro.house.bean.GuiGeBean;
import com.belvoro.house.bean.KouWeiBean;
import com.belvoro.house.bean.NewCommentBean;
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

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for one product. Every request it sends uses the "shopId" int extra from the starting
 * intent, which becomes 0 when the extra is absent. State is shared between handlers through the
 * pop field, the guigekouwei id and preference keys such as "ShooplxId", "ShooplxoId", "shu",
 * "num", "shoppri", "shopzhutu" and "hejijine".
 */
public class ShopDetailed extends Activity {
    /**
     * Seconds part of the countdown. initView writes it through ff, so a value of 5 shows as "05".
     */
    @BindView(R.id.second)
    TextView miao;

    /**
     * Minutes part of the countdown, written by initView through ff.
     */
    @BindView(R.id.min)
    TextView min;

    /**
     * Hours part of the countdown, written by initView through ff. It is not capped at 99, so 120
     * hours shows as "120".
     */
    @BindView(R.id.shi)
    TextView shi;

    @BindView(R.id.tv_shopdetailed)
    TextView tv_shopdetailed;

    /**
     * Buy-now button. Its listener is attached in initView, which runs only after the details
     * request succeeds, so before then this code gives a tap no handler.
     */
    @BindView(R.id.lijigoumai)
    Button lijigoumai;

    /**
     * Receives the product title in initView.
     */
    @BindView(R.id.tv_detailedname)
    TextView goodsname;

    @BindView(R.id.tvshop_pingjia)
    TextView tv_pingjia;

    /**
     * Phone button. Its handler builds a Dialog5 whose confirm action places a call through
     * UtilBox.
     */
    @BindView(R.id.bt_dianhua)
    FrameLayout dianhua;

    /**
     * Main price text. initView writes the base price as "￥" plus nf output. Confirming in the
     * ll_xuanzeguige sheet replaces it with the saved option price, and the buy path for an
     * already confirmed option sends this text as the "price" extra.
     */
    @BindView(R.id.tv_detailedjiaqian)
    TextView jiage;

    /**
     * Used only as the anchor view for showAtLocation. Its window places each bottom sheet.
     */
    @BindView(R.id.shopxiangxi)
    RelativeLayout shopxiangxi;

    /**
     * Image carousel. initView configures and starts it with the product image URLs.
     */
    @BindView(R.id.banner_shopdetailed)
    Banner bannershopdetailed;

    @BindView(R.id.ri_head)
    RoundedImageView ri_head;

    /**
     * Customer-service button, which opens KeFuActivity.
     */
    @BindView(R.id.bt_kefu)
    FrameLayout kefu;

    /**
     * Tapping the comment area opens the full comment list for the same shopId.
     */
    @BindView(R.id.shoppinglun)
    LinearLayout shoppinglun;

    /**
     * Shows the confirmed option names. Its view id also acts as a state flag: 1000 is set in
     * onCreate, and 100 is set when an option is confirmed in the ll_xuanzeguige sheet.
     */
    @BindView(R.id.guigekouwei)
    TextView guigekouwei;

    /**
     * Row that opens the bottom sheet in its cart-and-buy mode.
     */
    @BindView(R.id.ll_xuanzeguige)
    LinearLayout ll_xuanzeguige;

    /**
     * Keeps at most two decimals and drops trailing zeros, for example 12.0 → "12", 12.5 → "12.5",
     * 9.999 → "10".
     */
    NumberFormat nf = new DecimalFormat("#.##");

    /**
     * Pads to at least two digits, for example 5 → "05", 12 → "12". Longer numbers are kept whole,
     * so 120 stays "120".
     */
    NumberFormat ff = new DecimalFormat("00");

    /**
     * List of long detail images. initView fills it from the comma-separated ShoopUrl value.
     */
    @BindView(R.id.xqlv)
    ListView xqlv;

    /**
     * The bottom sheet opened most recently. Each opening replaces it. Network callbacks that call
     * pop.dismiss() later act on whatever sheet this field holds at that moment.
     */
    private PopupWindow pop;

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView; requesting it afterwards
        // makes the platform throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdetailed);
        // ButterKnife resolves the @BindView ids against the layout just set, so it must run after
        // setContentView and before any bound field is used.
        ButterKnife.bind(this);
        // Sets the starting flag value: 1000 means no option has been confirmed yet. While the id
        // is 1000, gouwuche and lijigoumai open the selection sheet instead of acting directly.
        guigekouwei.setId(1000);
        // Wires the cart buttons and sends the details and newest-comment requests. The rest of
        // the screen is filled when those replies arrive.
        initDatas();
        dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting to the view's queue runs the dialog code after the current click has
                // finished dispatching.
                dianhua.post(new Runnable() {
                    @Override
                    public void run() {
                        final Dialog5 dialog5 = new Dialog5(ShopDetailed.this, "呼叫", "联系电话：13000000000", new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog's confirm action dials the number through
                                // UtilBox.callPhone.
                                UtilBox.callPhone(ShopDetailed.this, "13000000000");
                                new dismisspop();
                            }
                        });
                    }
                });
            }
        });


        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer-service screen. No extras are passed.
                Intent intent = new Intent(ShopDetailed.this, KeFuActivity.class);
                startActivity(intent);
            }
        });


        shoppinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ShopDetailed.this, ShopDiscussActivity.class);
                // Forwards this product's id under the same "shopId" key, so the comment screen
                // can query the same product.
                intent1.putExtra("shopId", getIntent().getIntExtra("shopId", 0));
                startActivity(intent1);
            }
        });

        ll_xuanzeguige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflates the shared sheet layout. This variant shows the cart and buy buttons
                // and hides the confirm button.
                final View view = View.inflate(ShopDetailed.this, R.layout.dialog_bottomgoodsnorms, null);
                // The last argument makes the window focusable, so it takes key events such as
                // back while open.
                pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // Fixed height of 1200 pixels. It replaces the WRAP_CONTENT given in the
                // constructor.
                pop.setHeight(1200);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                // A background drawable is set alongside setOutsideTouchable. On older Android
                // versions, PopupWindow needs one to dismiss on outside touches and the back key.
                pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));


                pop.setOutsideTouchable(true);
                // Dims the activity window to 30% opacity while the sheet is open. The dismisspop
                // listener set next restores full opacity however the sheet closes.
                backgroundAlpha(0.3f);
                pop.setOnDismissListener(new dismisspop());
                final Button queding = (Button) view.findViewById(R.id.queding);
                final GridView kouwei = (GridView) view.findViewById(R.id.kouwei);
                final GridView guige = (GridView) view.findViewById(R.id.guige);
                final TextView shoptitle = (TextView) view.findViewById(R.id.shoptitle);
                final TextView shoppri = (TextView) view.findViewById(R.id.shoppri);
                final ImageView shoppic = (ImageView) view.findViewById(R.id.shoppic);
                final TextView jia = (TextView) view.findViewById(R.id.jia);
                final TextView jian = (TextView) view.findViewById(R.id.jian);

                // The thumbnail URL comes from "shopzhutu", which initView saves as the first
                // banner image.
                Glide.with(ShopDetailed.this).load(SharedPreferenceUtil.getStringData("shopzhutu")).into(shoppic);

                // dqshuliang and xuanzeshuliang look up the same view id, so both names read and
                // write one quantity field.
                final TextView dqshuliang = (TextView) view.findViewById(R.id.xuanzeshuliang);
                final TextView xuanzeshuliang = (TextView) view.findViewById(R.id.xuanzeshuliang);
                final LinearLayout ll = (LinearLayout) view.findViewById(R.id.xuanzebottom);
                // In this mode the bottom bar holding the cart and buy buttons is visible and the
                // confirm button is hidden.
                ll.setVisibility(View.VISIBLE);
                queding.setVisibility(View.GONE);
                final Button gwc = (Button) view.findViewById(R.id.xuanzegwc);
                final Button goumai = (Button) view.findViewById(R.id.xuanzegoumai);
                // The quantity text restarts at "1" on every opening. The "shu" preference keeps
                // whatever value was saved last until plus or minus is tapped.
                xuanzeshuliang.setText("1");
                jia.setOnClickListener(new View.OnClickListener() {
                    // This field is overwritten from the text on every tap, so the text view stays
                    // the single source of the count.
                    int shuliang = 1;

                    @Override
                    public void onClick(View v) {
                        // Example: the text "3" gives 4, the view then shows "4", and "shu"
                        // becomes 4. The text is only ever set to integers here, so parseInt
                        // receives a number.
                        shuliang = Integer.parseInt(xuanzeshuliang.getText() + "") + 1;
                        xuanzeshuliang.setText("" + shuliang);
                        SharedPreferenceUtil.SaveData("shu", shuliang);
                    }
                });
                jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus never goes below 1. Example: "2" becomes "1" and saves shu=1. At
                        // "1" only a toast appears, and neither the text nor "shu" changes.
                        int shuliang = Integer.parseInt(xuanzeshuliang.getText() + "");
                        if (shuliang != 1) {
                            shuliang = shuliang - 1;
                            xuanzeshuliang.setText("" + shuliang);
                            SharedPreferenceUtil.SaveData("shu", shuliang);
                        } else if (shuliang == 1) {
                            ToastUtils.showToast(ShopDetailed.this,"最少购买一个");
                        }
                    }
                });
                gwc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both a category id and an option id must be saved. 0 stands for nothing
                        // chosen, which is also the value written after each completed cart or buy
                        // action.
                        if (SharedPreferenceUtil.getIntData("ShooplxId") != 0 && SharedPreferenceUtil.getIntData("ShooplxoId") != 0) {
                            final HashMap<String, String> map = new HashMap<String, String>();
                            map.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
                            map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                            // The quantity is sent as the text of the sheet's counter, not as the
                            // "shu" preference.
                            map.put("shoopgwcNum", "" + dqshuliang.getText().toString());
                            map.put("shooplxId", "" + SharedPreferenceUtil.getIntData("ShooplxId"));
                            map.put("shooplxoId", "" + SharedPreferenceUtil.getIntData("ShooplxoId"));
                            // Signing pattern used by every request in this class. The map is
                            // sorted and joined into a string. UtilsSign signs that string with
                            // the timestamp, the key and the endpoint name. Only then are
                            // "timestamp" and "sign" added to the parameters, so neither is part
                            // of the signed string.
                            final Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myAddShangpinTrolley");
                            //封装参数，发送网络请求
                            Map<String, String> params = UtilsPaixu.sortMap(map);
                            params.put("timestamp", "" + timestamp);
                            params.put("sign", sign);
                            // Posts the cart-add request with the sorted, signed parameters.
                            OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myAddShangpinTrolley").params(params).build().execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    // On any network failure, UtilBox.TER runs and the progress
                                    // dialog is dismissed. The selection is kept, so the user can
                                    // retry.
                                    UtilBox.TER(ShopDetailed.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    // The reply body is only logged. Reaching onResponse is enough
                                    // to show the go-to-cart dialog and clear the selection.
                                    Log.e("获取启动页", "onResponse: " + response);
                                    new Dialog5(ShopDetailed.this, "进入购物车", "加入购物车成功", new Dialog5.setOnDialogClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(ShopDetailed.this, MyCartActivity.class));
                                        }
                                    });

                                    // Closes the sheet and zeroes both ids, so the next cart or
                                    // buy action needs fresh choices from the grids.
                                    pop.dismiss();
                                    SharedPreferenceUtil.SaveData("ShooplxoId", 0);
                                    SharedPreferenceUtil.SaveData("ShooplxId", 0);
                                }
                            });
                        } else {
                            ToastUtils.showToast(ShopDetailed.this, "请选择属性");
                        }
                    }
                });
                goumai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buying needs a chosen option and a shipping address, so the address list
                        // is fetched first and checkout only starts if it is non-empty.
                        if (SharedPreferenceUtil.getIntData("ShooplxId") != 0 &&  SharedPreferenceUtil.getIntData("ShooplxoId") != 0) {
                            final HashMap<String, String> map = new HashMap<String, String>();
                            map.put("userId", "" +  SharedPreferenceUtil.getIntData("userId"));
                            final Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "shippingAddressList");
                            //封装参数，发送网络请求
                            Map<String, String> params = UtilsPaixu.sortMap(map);
                            params.put("timestamp", "" + timestamp);
                            params.put("sign", sign);
                            OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/shippingAddress/shippingAddressList").params(params).build().execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(ShopDetailed.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    AddressBean addressBean = JSON.parseObject(response, AddressBean.class);
                                    // A non-zero result code leads to no visible action. A zero
                                    // code with an empty or null list leads to the set-address
                                    // dialog instead of checkout.
                                    if (addressBean.getResultCode() == 0) {
                                        if (addressBean.getData().getData() != null&& addressBean.getData().getData().size()!=0) {
                                            final Intent intent = new Intent(ShopDetailed.this, SettleAccounts1.class);

                                            //设置标题
                                            intent.putExtra("title", shoptitle.getText().toString());
                                            // "num" is passed as 0 on every buy path in this
                                            // class.
                                            intent.putExtra("num", 0);
                                            //获取价格转化
                                            String substring = shoppri.getText().toString().substring(1, shoppri.getText().toString().length());
                                            String s1 = xuanzeshuliang.getText().toString();

                                            double heji = Double.parseDouble(substring) * Double.parseDouble(s1);

                                            // The total passed on is the displayed option or base
                                            // price times the sheet quantity.
                                            intent.putExtra("hejijine", heji);
                                            intent.putExtra("shoopId", getIntent().getIntExtra("shopId",0));

                                            // The image passed on is the full URL saved as
                                            // "shopzhutu".
                                            intent.putExtra("zurl", SharedPreferenceUtil.getStringData("shopzhutu"));

                                            intent.putExtra("price", shoppri.getText().toString());
                                            intent.putExtra("gwcnum", Integer.parseInt(xuanzeshuliang.getText().toString()));
                                            // The ids and names come from preferences, as saved by
                                            // the latest category and option taps.
                                            intent.putExtra("ShooplxoId", SharedPreferenceUtil.getIntData("ShooplxoId"));
                                            intent.putExtra("ShooplxId", SharedPreferenceUtil.getIntData("ShooplxId"));
                                            intent.putExtra("lxname", SharedPreferenceUtil.getStringData("ShooplxName"));
                                            intent.putExtra("lxoname", SharedPreferenceUtil.getStringData("ShooplxoName"));

                                            SharedPreferenceUtil.SaveData("heji", heji);

                                            // The extras are read before the resets below, so
                                            // zeroing the ids afterwards does not change what
                                            // SettleAccounts1 receives.
                                            startActivity(intent);
                                            // "shuliang" and "shu" go back to 1 and the ids go
                                            // back to 0, ready for the next order.
                                            SharedPreferenceUtil.SaveData("shuliang", 1);
                                            SharedPreferenceUtil.SaveData("shu", 1);
                                            SharedPreferenceUtil.SaveData("ShooplxoId", 0);
                                            SharedPreferenceUtil.SaveData("ShooplxId", 0);
                                            pop.dismiss();
                                        } else {
                                            // Without an address, the reply offers a dialog that
                                            // opens DeliveryAddressActivity.
                                            goumai.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final Dialog5 dialog5 = new Dialog5(ShopDetailed.this, "去设置", "您还没有设置收货地址", new Dialog5.setOnDialogClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            startActivity(new Intent(ShopDetailed.this, DeliveryAddressActivity.class));
                                                        }
                                                    });
                                                }
                                            });

                                        }
                                    }

                                }

                            });
                        } else {
                            ToastUtils.showToast(ShopDetailed.this, "请选择属性");
                        }
                    }
                });

                // Shows the sheet at the bottom of the anchor's window. The listeners set
                // afterwards still take effect, because clicks can only arrive after this call
                // returns.
                pop.showAtLocation(shopxiangxi, Gravity.BOTTOM, 0, 0);
                queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {



                        // Confirm copies the chosen category and option names into guigekouwei and
                        // sets its id to 100, so the bottom buttons stop opening the sheet. It
                        // also puts the saved option price into jiage and stores the quantity text
                        // under "num".
                        if (SharedPreferenceUtil.getIntData("ShooplxId")!= 0 && SharedPreferenceUtil.getIntData("ShooplxoId")!= 0) {
                            guigekouwei.setText(SharedPreferenceUtil.getStringData("ShooplxName") + "," + SharedPreferenceUtil.getStringData("ShooplxoName"));
                            guigekouwei.setId(100);
                            jiage.setText(SharedPreferenceUtil.getStringData("shoppri"));
                            // The quantity text is saved as "num". gouwuche's direct add path
                            // later reads "num" back as the count.
                            SharedPreferenceUtil.SaveData("num", dqshuliang.getText());
                            pop.dismiss();
                        } else {
                            ToastUtils.showToast(ShopDetailed.this, "请选择属性");
                        }
                    }
                });
                // Fills the sheet's title and base price. The reply handler reads get(0), so it
                // expects at least one details entry when the result code is 0.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
                Long timestamp = System.currentTimeMillis();
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myShangpinDetails");
                //封装参数，发送网络请求
                Map<String, String> params = UtilsPaixu.sortMap(map);
                params.put("timestamp", "" + timestamp);
                params.put("sign", sign);
                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinDetails").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ShopDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        GoodsCommentsBean b1 = JSON.parseObject(response, GoodsCommentsBean.class);
                        if (b1.getResultCode() == 0) {
                            shoptitle.setText(b1.getData().getMyShangpinDetails().get(0).getShoopTitle());
                            // The price is shown with a leading "￥". The buy path strips it again
                            // with substring(1).
                            shoppri.setText("￥" + b1.getData().getMyShangpinDetails().get(0).getShoopPrice());
                        }

                    }

                });
                // map and map1 hold the same single shoopId entry, so signing and sending map
                // gives the same parameters map1 would. The timestamp from the details request is
                // reused.
                HashMap<String, String> map1 = new HashMap<String, String>();
                map1.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
                String sign1 = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myShangpinKouweiList");
                //封装参数，发送网络请求
                Map<String, String> params1 = UtilsPaixu.sortMap(map);
                params1.put("timestamp", "" + timestamp);
                params1.put("sign", sign1);
                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinKouweiList").params(params1).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ShopDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        KouWeiBean b2 = JSON.parseObject(response, KouWeiBean.class);
                        if (b2.getResultCode() == 0) {
                            // Passes the sheet's price view and both grids to initViews, which
                            // builds the category grid and loads the first category's options.
                            initViews(shoppri, guige, kouwei, b2.getData().getMyShangpinFenLeiList());
                        }
                    }
                });

            }
        });
    }

    /**
     * Dismiss listener attached to every sheet. It puts the window alpha back to 1 after
     * backgroundAlpha(0.3f) dimmed it.
     */
    class dismisspop implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Builds the category grid and preloads the options of the first category, so the option grid
     * is filled before any tap. Loading does not save ShooplxId; only a tap on a category does, so
     * the cart, buy and confirm checks still need one. The list must hold at least one entry
     * because get(0) is read at once.
     */
    private void initViews(final TextView shoppri, final GridView guige, GridView gridView, final List<KouWeiBean.KouWeiData.KouWeiList> myShangpinFenLeiList) {

        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
        map.put("shooplxId", "" + myShangpinFenLeiList.get(0).getShooplxId());
        final Long timestamp = System.currentTimeMillis();
        // Signed under the "myShangpinGuigeList" endpoint name, the same name used when a category
        // is tapped below.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myShangpinGuigeList");
        //封装参数，发送网络请求
        Map<String, String> params = UtilsPaixu.sortMap(map);
        params.put("timestamp", "" + timestamp);
        params.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinGuigeList").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(ShopDetailed.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("获取启动页", "onResponse: " + response);
                GuiGeBean b2 = JSON.parseObject(response, GuiGeBean.class);
                if (b2.getResultCode() == 0) {
                    // initViews1 installs a new adapter and click listener each time, so later
                    // replies replace the option grid's contents.
                    initViews1(shoppri, guige, b2.getData().getMyShangpinGuigeList());
                }
            }
        });


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped category's id and name. The confirm and buy handlers read them
                // back from preferences, not from the grid.
                SharedPreferenceUtil.SaveData("ShooplxId", myShangpinFenLeiList.get(position).getShooplxId());
                SharedPreferenceUtil.SaveData("ShooplxName", myShangpinFenLeiList.get(position).getShooplxName());
                // Clears the highlight and sets tag "0" on the other children. getChildCount
                // covers only the cell views currently laid out in the grid.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) != view) {
                        parent.getChildAt(i).setSelected(false);
                        parent.getChildAt(i).setTag("0");
                    }
                }
                // The tag is set to the same literal just before the comparison, so the first
                // branch runs on every tap and the tapped cell ends selected with tag "1".
                view.setTag("0");
                if (view.getTag() == "0") {
                    view.setSelected(true);
                    view.setTag("1");
                } else if (view.getTag() == "1") {
                    view.setSelected(false);
                    view.setTag("0");
                }
                // Reloads the option grid for the tapped category. ShooplxoId keeps its previous
                // value until an option is tapped.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
                map.put("shooplxId", "" + myShangpinFenLeiList.get(position).getShooplxId());
                Long timestamp = System.currentTimeMillis();
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myShangpinGuigeList");
                //封装参数，发送网络请求
                Map<String, String> params = UtilsPaixu.sortMap(map);
                params.put("timestamp", "" + timestamp);
                params.put("sign", sign);
                OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinGuigeList").params(params).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ShopDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        GuiGeBean b2 = JSON.parseObject(response, GuiGeBean.class);
                        if (b2.getResultCode() == 0) {
                            initViews1(shoppri, guige, b2.getData().getMyShangpinGuigeList());
                        }
                    }
                });

            }
        });
        // The adapter is set after the listener. Both are in place before the user can tap.
        gridView.setAdapter(new ShopKouweiAdapter(this, myShangpinFenLeiList));

    }

    /**
     * Shows the options of one category. A tap stores that option's id, name and price, and
     * updates the sheet's price text.
     */
    private void initViews1(final TextView shoppri, final GridView gridView, final List<GuiGeBean.GuiGeData.GuiGeList> myShangpinGuigeList) {
        gridView.setAdapter(new ShopGuiGeAdapter(this, myShangpinGuigeList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: an option with id 7 and price 15 shows "￥15" and saves ShooplxoId=7 and
                // "shoppri"="￥15".
                final int query = myShangpinGuigeList.get(position).getShooplxoId();
                shoppri.setText("￥" + myShangpinGuigeList.get(position).getShooplxoPrice());
                // "shoppri" is saved as the displayed text including the sign. The ll_xuanzeguige
                // confirm copies it straight into jiage.
                SharedPreferenceUtil.SaveData("shoppri", shoppri.getText());
                SharedPreferenceUtil.SaveData("ShooplxoName", myShangpinGuigeList.get(position).getShooplxoName());
                SharedPreferenceUtil.SaveData("ShooplxoId", query);
                // The same highlight handling as the category grid: the other laid-out cells are
                // cleared, and the tapped one always ends selected.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) != view) {
                        parent.getChildAt(i).setSelected(false);
                        parent.getChildAt(i).setTag("0");
                    }
                }
                view.setTag("0");
                if (view.getTag() == "0") {
                    view.setSelected(true);
                    view.setTag("1");
                } else if (view.getTag() == "1") {
                    view.setSelected(false);
                    view.setTag("0");
                }
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, where 0 is fully transparent and 1 is opaque.
     * The sheet itself is a separate window and is not dimmed by this.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Wires the two cart buttons in the bottom bar and sends the initial details and
     * newest-comment requests. Their replies fill the page through initView and initView2.
     */
    private void initDatas() {
        Button mygwc = (Button) findViewById(R.id.mygwc);
        Button gouwuche = (Button) findViewById(R.id.gouwuche);
        mygwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bottom buttons act only when UtilBox.isLogin returns true. Otherwise this
                // code does nothing further.
                if (UtilBox.isLogin(ShopDetailed.this)) {
                    Intent intent = new Intent(ShopDetailed.this, MyCartActivity.class);
                    startActivity(intent);
                }
            }
        });
        gouwuche.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                if (UtilBox.isLogin(ShopDetailed.this)) {
                    // Id 1000 means no option has been confirmed, so the sheet opens in confirm
                    // mode. Otherwise the saved choices are added to the cart directly.
                    if (guigekouwei.getId() == 1000) {
                        final View view = View.inflate(ShopDetailed.this, R.layout.dialog_bottomgoodsnorms, null);
                        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        pop.setHeight(1200);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                        pop.setOutsideTouchable(true);
                        backgroundAlpha(0.3f);
                        pop.setOnDismissListener(new dismisspop());
                        final Button queding = (Button) view.findViewById(R.id.queding);
                        final GridView kouwei = (GridView) view.findViewById(R.id.kouwei);
                        final GridView guige = (GridView) view.findViewById(R.id.guige);
                        final TextView shoptitle = (TextView) view.findViewById(R.id.shoptitle);
                        final TextView shoppri = (TextView) view.findViewById(R.id.shoppri);
                        final ImageView shoppic = (ImageView) view.findViewById(R.id.shoppic);

                        Glide.with(ShopDetailed.this).load(SharedPreferenceUtil.getStringData("shopzhutu")).into(shoppic);

                        final TextView jia = (TextView) view.findViewById(R.id.jia);
                        final TextView jian = (TextView) view.findViewById(R.id.jian);
                        final TextView dqshuliang = (TextView) view.findViewById(R.id.xuanzeshuliang);
                        final TextView xuanzeshuliang = (TextView) view.findViewById(R.id.xuanzeshuliang);
                        final LinearLayout ll = (LinearLayout) view.findViewById(R.id.xuanzebottom);
                        // This variant hides the cart and buy bar and shows the confirm button,
                        // which here performs the cart add.
                        ll.setVisibility(View.GONE);
                        queding.setVisibility(View.VISIBLE);
                        // The counter text restarts at "1", and the plus and minus handlers below
                        // behave like those in the other sheet.
                        xuanzeshuliang.setText("1");
                        jia.setOnClickListener(new View.OnClickListener() {
                            int shuliang = 1;

                            @Override
                            public void onClick(View v) {
                                shuliang = Integer.parseInt(xuanzeshuliang.getText() + "") + 1;
                                xuanzeshuliang.setText("" + shuliang);
                                SharedPreferenceUtil.SaveData("shu", shuliang);
                            }
                        });
                        jian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int shuliang = Integer.parseInt(xuanzeshuliang.getText() + "");
                                if (shuliang != 1) {
                                    shuliang = shuliang - 1;
                                    xuanzeshuliang.setText("" + shuliang);
                                    SharedPreferenceUtil.SaveData("shu", shuliang);
                                } else if (shuliang == 1) {
                                    ToastUtils.showToast(ShopDetailed.this,"最少购买一个");
                                }
                            }
                        });

                        pop.showAtLocation(shopxiangxi, Gravity.BOTTOM, 0, 0);
                        queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Requires both ids, then posts the cart add with the counter text
                                // as the quantity.
                                if (SharedPreferenceUtil.getIntData("ShooplxId")!= 0 && SharedPreferenceUtil.getIntData("ShooplxoId") != 0) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
                                    map.put("userId", "" +  SharedPreferenceUtil.getIntData("userId"));
                                    map.put("shoopgwcNum", "" +  dqshuliang.getText().toString());
                                    map.put("shooplxId", "" +  SharedPreferenceUtil.getIntData("ShooplxId"));
                                    map.put("shooplxoId", "" +  SharedPreferenceUtil.getIntData("ShooplxoId"));
                                    Long timestamp = System.currentTimeMillis();
                                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myAddShangpinTrolley");
                                    //封装参数，发送网络请求
                                    Map<String, String> params = UtilsPaixu.sortMap(map);
                                    params.put("timestamp", "" + timestamp);
                                    params.put("sign", sign);
                                    OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myAddShangpinTrolley").params(params).build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Request request, Exception e) {
                                            UtilBox.TER(ShopDetailed.this);
                                            UtilBox.dismissDialog();
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            UtilBox.dismissDialog();
                                            Log.e("获取启动页", "onResponse: " + response);

                                            // The ids are zeroed only when the reply arrives. A
                                            // failed request keeps them.
                                            SharedPreferenceUtil.SaveData("ShooplxoId", 0);
                                            SharedPreferenceUtil.SaveData("ShooplxId", 0);
                                        }
                                    });
                                    // The sheet closes as soon as the request is enqueued, without
                                    // waiting for the reply.
                                    pop.dismiss();
                                } else {
                                    ToastUtils.showToast(ShopDetailed.this, "请选择属性");
                                }
                            }
                        });


                        // Fills the sheet's title and price the same way as the ll_xuanzeguige
                        // sheet does.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));

                        Long timestamp = System.currentTimeMillis();
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myShangpinDetails");
                        //封装参数，发送网络请求
                        Map<String, String> params = UtilsPaixu.sortMap(map);
                        params.put("timestamp", "" + timestamp);
                        params.put("sign", sign);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinDetails").params(params).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(ShopDetailed.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                GoodsCommentsBean b1 = JSON.parseObject(response, GoodsCommentsBean.class);
                                if (b1.getResultCode() == 0) {
                                    shoptitle.setText(b1.getData().getMyShangpinDetails().get(0).getShoopTitle());
                                    shoppri.setText("￥" + b1.getData().getMyShangpinDetails().get(0).getShoopPrice());
                                }

                            }

                        });
                        // map1 duplicates map's single entry. Signing and sending map produces the
                        // same request.
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        map1.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
                        String sign1 = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myShangpinKouweiList");
                        //封装参数，发送网络请求
                        Map<String, String> params1 = UtilsPaixu.sortMap(map);
                        params1.put("timestamp", "" + timestamp);
                        params1.put("sign", sign1);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinKouweiList").params(params1).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(ShopDetailed.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                KouWeiBean b2 = JSON.parseObject(response, KouWeiBean.class);
                                if (b2.getResultCode() == 0) {
                                    initViews(shoppri, guige, kouwei, b2.getData().getMyShangpinFenLeiList());
                                }
                            }
                        });

                    } else {

                        // This toast appears before the request is sent, whatever its outcome.
                        ToastUtils.showToast(ShopDetailed.this, "加入成功");

                        final HashMap<String, String> map = new HashMap<String, String>();
                        map.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
                        map.put("userId", "" +  SharedPreferenceUtil.getIntData("userId"));
                        // The count comes from "num", which the ll_xuanzeguige confirm saves. The
                        // ids are the ones confirmed there.
                        map.put("shoopgwcNum", "" +  SharedPreferenceUtil.getIntData("num"));//获取数量
                        map.put("shooplxId", "" +  SharedPreferenceUtil.getIntData("ShooplxId"));
                        map.put("shooplxoId", "" +  SharedPreferenceUtil.getIntData("ShooplxoId"));
                        Long timestamp = System.currentTimeMillis();
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myAddShangpinTrolley");
                        //封装参数，发送网络请求
                        Map<String, String> params = UtilsPaixu.sortMap(map);
                        params.put("timestamp", "" + timestamp);
                        params.put("sign", sign);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myAddShangpinTrolley").params(params).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(ShopDetailed.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);

                                // On reply the ids go back to 0. guigekouwei keeps id 100, so
                                // later taps still take this direct path.
                                SharedPreferenceUtil.SaveData("ShooplxoId", 0);
                                SharedPreferenceUtil.SaveData("ShooplxId", 0);
                            }
                        });
                    }
                }


            }
        });
        // Initial details request. A zero result code hands the details list to initView.
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
        final Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myShangpinDetails");
        //封装参数，发送网络请求
        Map<String, String> params = UtilsPaixu.sortMap(map);
        params.put("timestamp", "" + timestamp);
        params.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinDetails").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(ShopDetailed.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("获取启动页", "onResponse: " + response);
                GoodsCommentsBean b1 = JSON.parseObject(response, GoodsCommentsBean.class);
                if (b1.getResultCode() == 0) {
                    initView(b1.getData().getMyShangpinDetails());
                }
            }
        });

        // Initial newest-comment request, signed and sent under the "myShangpinPLNewestOne"
        // endpoint name. A zero result code hands the list to initView2.
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));

        // map and map1 both hold only shoopId, so signing map gives the same string.
        String sign1 = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myShangpinPLNewestOne");
        //封装参数，发送网络请求
        Map<String, String> params1 = UtilsPaixu.sortMap(map);
        params1.put("timestamp", "" + timestamp);
        params1.put("sign", sign1);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinPLNewestOne").params(params1).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(ShopDetailed.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("获取启动页", "onResponse: " + response);
                NewCommentBean b2 = JSON.parseObject(response, NewCommentBean.class);
                if (b2.getResultCode() == 0) {
                    initView2(b2.getData().getMyShangpinPLNewestOne());
                }
            }
        });
    }

    /**
     * Shows only the first entry of the comment list. A null or empty list shows the placeholder
     * image instead.
     */
    private void initView2(List<NewCommentBean.NewCommentData.NewCommentList> myShangpinPLNewestOne) {
        final RoundedImageView ri_head = (RoundedImageView) findViewById(R.id.ri_head);
        final TextView newname = (TextView) findViewById(R.id.newname);
        final TextView newshijian = (TextView) findViewById(R.id.newshijian);
        final TextView newpingjia = (TextView) findViewById(R.id.newpingjia);
        final CustomeGridView pltp = (CustomeGridView) findViewById(R.id.pltp);
        //评论为空时显示文字图片
        if (myShangpinPLNewestOne != null && myShangpinPLNewestOne.size() != 0) {

            newpingjia.setText(myShangpinPLNewestOne.get(0).getSpplContext());
            newshijian.setText(myShangpinPLNewestOne.get(0).getSpplTime());
            newname.setText(myShangpinPLNewestOne.get(0).getmName());
            // The avatar path from the reply is relative, so it is prefixed with the server base
            // path before Glide loads it.
            Glide.with(ShopDetailed.this).load("https://203.0.113.10:8091/doghouse" + myShangpinPLNewestOne.get(0).getmImg()).into(ri_head);
            // The comment's images arrive as one comma-separated string. For example,
            // "a.jpg,b.jpg" gives two entries for PLImageAdapter.
            List<String> s2 = Arrays.asList(myShangpinPLNewestOne.get(0).getSpplImg().replace("", "").split(","));
            PLImageAdapter plImageAdapter = new PLImageAdapter(ShopDetailed.this, s2);
            pltp.setAdapter(plImageAdapter);
            plImageAdapter.notifyDataSetChanged();
        } else {
            // The placeholder image is made visible. The comment text views keep whatever they
            // held before.
            ImageView zanwu = (ImageView) findViewById(R.id.zanwupinglun);
            zanwu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the page from the first details entry. It expects a non-empty list and a non-empty
     * ShoopZurl, because get(0) is read from both.
     */
    private void initView(final List<GoodsCommentsBean.GoodsCommentsData.GoodsList> myShangpinDetails) {

        // Splits the image field on commas. For example, "/p/a.jpg,/p/b.jpg" gives two relative
        // paths.
        List<String> urls = Arrays.asList(myShangpinDetails.get(0).getShoopZurl().replace("", "").split(","));

        //轮播
        ArrayList<String> imagePath = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            // Each relative path is prefixed with the server base path to form a full URL for the
            // banner.
            imagePath.add("https://203.0.113.10:8091/doghouse" + urls.get(i));
        }


        // The first full URL is saved as "shopzhutu". Every sheet loads its thumbnail from it, and
        // the ll_xuanzeguige buy path sends it as "zurl".
        SharedPreferenceUtil.SaveData("shopzhutu", imagePath.get(0));

        // Three fixed titles are set regardless of how many images there are.
        ArrayList<String> imageTitle = new ArrayList<>();
        //设置图片标题
        imageTitle.add("云朵");
        imageTitle.add("乌云");
        imageTitle.add("叉号");
        //设置集合
        bannershopdetailed.setImages(imagePath);
        //设置图片加载器
        bannershopdetailed.setImageLoader(new ImageLoadBanner());
        bannershopdetailed.setBannerTitles(imageTitle);
        //设置轮播时间
        bannershopdetailed.setDelayTime(5000);
        bannershopdetailed.isAutoPlay(true);
        //设置指示器位置
        bannershopdetailed.setIndicatorGravity(6);
        //设置效果
        bannershopdetailed.setBannerAnimation(Transformer.Accordion);
        bannershopdetailed.setBannerStyle(1);
        //启动轮播图
        bannershopdetailed.start();

        // The buy-now listener is attached here, once the details are known. It captures
        // myShangpinDetails, so its title, id and image path come from this reply.
        lijigoumai.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                if (UtilBox.isLogin(ShopDetailed.this)) {
                    // With no option confirmed (id 1000), the sheet opens in confirm mode.
                    // Otherwise checkout proceeds with the earlier confirmed option.
                    if (guigekouwei.getId() == 1000) {
                        final View view = View.inflate(ShopDetailed.this, R.layout.dialog_bottomgoodsnorms, null);
                        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                        pop.setHeight(1200);
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 100);
                        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                        pop.setOutsideTouchable(true);
                        backgroundAlpha(0.3f);
                        pop.setOnDismissListener(new dismisspop());
                        final Button queding = (Button) view.findViewById(R.id.queding);
                        final GridView kouwei = (GridView) view.findViewById(R.id.kouwei);
                        final GridView guige = (GridView) view.findViewById(R.id.guige);
                        final TextView shoptitle = (TextView) view.findViewById(R.id.shoptitle);
                        final TextView shoppri = (TextView) view.findViewById(R.id.shoppri);
                        final ImageView shoppic = (ImageView) view.findViewById(R.id.shoppic);

                        Glide.with(ShopDetailed.this).load(SharedPreferenceUtil.getStringData("shopzhutu")).into(shoppic);

                        final TextView jia = (TextView) view.findViewById(R.id.jia);
                        final TextView jian = (TextView) view.findViewById(R.id.jian);
                        final TextView dqshuliang = (TextView) view.findViewById(R.id.xuanzeshuliang);
                        final TextView xuanzeshuliang = (TextView) view.findViewById(R.id.xuanzeshuliang);
                        final LinearLayout ll = (LinearLayout) view.findViewById(R.id.xuanzebottom);
                        ll.setVisibility(View.GONE);
                        queding.setVisibility(View.VISIBLE);
                        xuanzeshuliang.setText("1");
                        jia.setOnClickListener(new View.OnClickListener() {
                            int shuliang = 1;

                            @Override
                            public void onClick(View v) {

                                shuliang = Integer.parseInt(xuanzeshuliang.getText() + "") + 1;
                                xuanzeshuliang.setText("" + shuliang);
                                SharedPreferenceUtil.SaveData("shu", shuliang);
                            }
                        });
                        jian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int shuliang = Integer.parseInt(xuanzeshuliang.getText() + "");
                                if (shuliang != 1) {
                                    shuliang = shuliang - 1;
                                    xuanzeshuliang.setText("" + shuliang);
                                    SharedPreferenceUtil.SaveData("shu", shuliang);
                                } else if (shuliang == 1) {
                                    ToastUtils.showToast(ShopDetailed.this,"最少购买一个");
                                }
                            }
                        });

                        pop.showAtLocation(shopxiangxi, Gravity.BOTTOM, 0, 0);
                        queding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm here means buy: it checks both ids, then fetches the
                                // address list before starting checkout.
                                if (SharedPreferenceUtil.getIntData("ShooplxId") != 0 && SharedPreferenceUtil.getIntData("ShooplxoId") != 0) {
                                    final HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("userId", "" +  SharedPreferenceUtil.getIntData("userId"));
                                    final Long timestamp = System.currentTimeMillis();
                                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "shippingAddressList");
                                    //封装参数，发送网络请求
                                    Map<String, String> params = UtilsPaixu.sortMap(map);
                                    params.put("timestamp", "" + timestamp);
                                    params.put("sign", sign);
                                    OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/shippingAddress/shippingAddressList").params(params).build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Request request, Exception e) {
                                            UtilBox.TER(ShopDetailed.this);
                                            UtilBox.dismissDialog();
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            UtilBox.dismissDialog();
                                            Log.e("获取启动页", "onResponse: " + response);
                                            AddressBean addressBean = JSON.parseObject(response, AddressBean.class);
                                            if (addressBean.getResultCode() == 0) {
                                                if (addressBean.getData().getData() != null && addressBean.getData().getData().size()!=0) {
                                                    final Intent intent = new Intent(ShopDetailed.this, SettleAccounts1.class);

                                                    //设置标题
                                                    intent.putExtra("title", myShangpinDetails.get(0).getShoopTitle());
                                                    intent.putExtra("num", 0);
                                                    // "hejijine" is read back from preferences. initView
                                                    // saves it as the nf-formatted base price.
                                                    intent.putExtra("hejijine", SharedPreferenceUtil.getDoubleData("hejijine"));

                                                    // zurl is the raw first path from ShoopZurl, without
                                                    // the server prefix that "shopzhutu" carries.
                                                    List<String> s2 = Arrays.asList(myShangpinDetails.get(0).getShoopZurl().replace("", "").split(","));
                                                    intent.putExtra("shoopId", myShangpinDetails.get(0).getShoopId());
                                                    intent.putExtra("zurl", s2.get(0));

                                                    // The price is passed as the sheet's displayed text,
                                                    // a CharSequence that includes the "￥" sign.
                                                    intent.putExtra("price", shoppri.getText());
                                                    intent.putExtra("gwcnum", Integer.parseInt(xuanzeshuliang.getText().toString()));
                                                    intent.putExtra("ShooplxoId", SharedPreferenceUtil.getIntData("ShooplxoId"));
                                                    intent.putExtra("ShooplxId", SharedPreferenceUtil.getIntData("ShooplxId"));
                                                    intent.putExtra("lxname", SharedPreferenceUtil.getStringData("ShooplxName"));
                                                    intent.putExtra("lxoname", SharedPreferenceUtil.getStringData("ShooplxoName"));

                                                    // "heji" is the base price times "shu". For example,
                                                    // a base price of 10 with shu=3 saves 30, whichever
                                                    // option price is shown.
                                                    SharedPreferenceUtil.SaveData("heji", myShangpinDetails.get(0).getShoopPrice() * SharedPreferenceUtil.getIntData("shu"));

                                                    startActivity(intent);
                                                    // After checkout starts, the counters go back to 1
                                                    // and the ids to 0, and the sheet closes.
                                                    SharedPreferenceUtil.SaveData("shuliang", 1);
                                                    SharedPreferenceUtil.SaveData("shu", 1);
                                                    SharedPreferenceUtil.SaveData("ShooplxoId", 0);
                                                    SharedPreferenceUtil.SaveData("ShooplxId", 0);
                                                    pop.dismiss();
                                                } else {
                                                    queding.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            final Dialog5 dialog5 = new Dialog5(ShopDetailed.this, "去设置", "您还没有设置收货地址", new Dialog5.setOnDialogClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    startActivity(new Intent(ShopDetailed.this, DeliveryAddressActivity.class));
                                                                }
                                                            });
                                                        }
                                                    });

                                                }
                                            }

                                        }

                                    });
                                } else {
                                    ToastUtils.showToast(ShopDetailed.this, "请选择属性");
                                }
                            }
                        });


                        // Fills the sheet's title and base price the same way as the other sheets.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));

                        Long timestamp = System.currentTimeMillis();
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "myShangpinDetails");
                        //封装参数，发送网络请求
                        Map<String, String> params = UtilsPaixu.sortMap(map);
                        params.put("timestamp", "" + timestamp);
                        params.put("sign", sign);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinDetails").params(params).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(ShopDetailed.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                GoodsCommentsBean b1 = JSON.parseObject(response, GoodsCommentsBean.class);
                                if (b1.getResultCode() == 0) {
                                    shoptitle.setText(b1.getData().getMyShangpinDetails().get(0).getShoopTitle());
                                    shoppri.setText("￥" + b1.getData().getMyShangpinDetails().get(0).getShoopPrice());

                                }
                            }

                        });
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        map1.put("shoopId", String.valueOf(getIntent().getIntExtra("shopId",0)));
                        // In this copy, map1 is both signed and sent. Its single entry is the same
                        // shoopId.
                        String sign1 = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map1)), UtilsSign.getKey(), "myShangpinKouweiList");
                        //封装参数，发送网络请求
                        Map<String, String> params1 = UtilsPaixu.sortMap(map1);
                        params1.put("timestamp", "" + timestamp);
                        params1.put("sign", sign1);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinKouweiList").params(params1).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(ShopDetailed.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                KouWeiBean b2 = JSON.parseObject(response, KouWeiBean.class);
                                if (b2.getResultCode() == 0) {
                                    initViews(shoppri, guige, kouwei, b2.getData().getMyShangpinFenLeiList());
                                }
                            }
                        });

                    } else {
                        // An option was already confirmed from the ll_xuanzeguige sheet, so this
                        // goes straight to the address check.
                        final HashMap<String, String> map = new HashMap<String, String>();
                        map.put("userId", "" +  SharedPreferenceUtil.getIntData("userId"));
                        final Long timestamp = System.currentTimeMillis();
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "shippingAddressList");
                        //封装参数，发送网络请求
                        Map<String, String> params = UtilsPaixu.sortMap(map);
                        params.put("timestamp", "" + timestamp);
                        params.put("sign", sign);
                        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/shippingAddress/shippingAddressList").params(params).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(ShopDetailed.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                AddressBean addressBean = JSON.parseObject(response, AddressBean.class);
                                if (addressBean.getResultCode() == 0) {
                                    if (addressBean.getData().getData() != null&& addressBean.getData().getData().size()!=0) {
                                        final Intent intent = new Intent(ShopDetailed.this, SettleAccounts1.class);

                                        //设置标题
                                        intent.putExtra("title", myShangpinDetails.get(0).getShoopTitle());
                                        intent.putExtra("num", 0);
                                        intent.putExtra("hejijine", SharedPreferenceUtil.getDoubleData("hejijine"));

                                        List<String> s2 = Arrays.asList(myShangpinDetails.get(0).getShoopZurl().replace("", "").split(","));
                                        intent.putExtra("shoopId", myShangpinDetails.get(0).getShoopId());
                                        intent.putExtra("zurl", s2.get(0));

                                        // jiage holds the option price copied in by the
                                        // ll_xuanzeguige confirm, sign included.
                                        intent.putExtra("price", jiage.getText());
                                        // The quantity comes from the "shu" preference, which the
                                        // plus and minus buttons last wrote.
                                        intent.putExtra("gwcnum", SharedPreferenceUtil.getIntData("shu"));
                                        intent.putExtra("ShooplxoId", SharedPreferenceUtil.getIntData("ShooplxoId"));
                                        intent.putExtra("ShooplxId", SharedPreferenceUtil.getIntData("ShooplxId"));
                                        intent.putExtra("lxname", SharedPreferenceUtil.getStringData("ShooplxName"));
                                        intent.putExtra("lxoname", SharedPreferenceUtil.getStringData("ShooplxoName"));
                                        // As in the sheet path, "heji" is the base price times
                                        // "shu".
                                        SharedPreferenceUtil.SaveData("heji", myShangpinDetails.get(0).getShoopPrice() * SharedPreferenceUtil.getIntData("shu"));

                                        // The ids are not reset on this path, so repeated taps
                                        // reuse the same confirmed option.
                                        startActivity(intent);

                                    } else {
                                        lijigoumai.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                final Dialog5 dialog5 = new Dialog5(ShopDetailed.this, "去设置", "您还没有设置收货地址", new Dialog5.setOnDialogClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        startActivity(new Intent(ShopDetailed.this, DeliveryAddressActivity.class));
                                                    }
                                                });
                                            }
                                        });

                                    }
                                }

                            }

                        });
                    }
                }

            }
        });

        // The end-time value is split as a count of seconds into hours, minutes and seconds. It is
        // only computed once, when the details arrive.
        int time = myShangpinDetails.get(0).getShoopEtime();
        int shi;
        int min;
        int miao;

        // s is the remainder after whole hours. Example: 3725 gives s = 125.
        int s = time % 3600;
        if (time >= 3600) {
            // Example: 3725 / 3600 = 1 hour.
            shi = time / 3600;
            if (s != 0) {
                // When fewer than 60 seconds remain after the hours, minutes are 0. Example: 3650
                // gives 1 h, 0 min, 50 s.
                if (s < 60) {
                    min = 0;
                    miao = s;
                } else {
                    // Example: s = 125 gives 2 minutes, and 125 % 60 = 5 seconds, so 3725 shows
                    // "01", "02", "05".
                    int s1 = s / 60;
                    s = s % 60;
                    if (s == 0) {
                        s = 0;
                    }
                    min = s1;
                    miao = s;
                }
            } else {
                // An exact number of hours, such as 7200, gives 2 h, 0 min, 0 s.
                min = 0;
                miao = 0;
            }
        } else {
            // Under an hour, the hours part is 0. Example: 125 gives 0 h, 2 min, 5 s, and 59 gives
            // 0 h, 0 min, 59 s.
            min = time / 60;
            s = time % 60;
            if (s != 0) {
                shi = 0;
                miao = s;
            } else {
                shi = 0;
                miao = 0;
            }
        }
        //为listview设置适配器
        List<String> s1 = Arrays.asList(myShangpinDetails.get(0).getShoopUrl().replace("", "").split(","));

        // Detail images come from the comma-separated ShoopUrl field, one list row per entry.
        SPXQListAdapter SPXQListAdapter = new SPXQListAdapter(this, s1);
        xqlv.setAdapter(SPXQListAdapter);

        // The countdown is shown zero-padded through ff. Example: 1, 2, 5 become "01", "02", "05".
        this.shi.setText(ff.format(shi) + "");
        this.min.setText(ff.format(min) + "");
        this.miao.setText(ff.format(miao) + "");
        // Shows the base price with nf. Example: 12.0 shows "￥12".
        this.jiage.setText("￥" + nf.format(myShangpinDetails.get(0).getShoopPrice()));
        // Saves the formatted base price under "hejijine". The buy paths in the lijigoumai handler
        // read it back as the "hejijine" extra.
        SharedPreferenceUtil.SaveData("hejijine", nf.format(myShangpinDetails.get(0).getShoopPrice()));
        this.goodsname.setText(myShangpinDetails.get(0).getShoopTitle());
    }

    /**
     * Public with a single View parameter, the signature an android:onClick attribute needs. It
     * closes the screen.
     */
    public void back(View v) {
        finish();
    }

    /**
     * Banner image loader that hands each path, here a full URL string from imagePath, to Glide
     * for loading into the banner's ImageView.
     */
    class ImageLoadBanner extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
