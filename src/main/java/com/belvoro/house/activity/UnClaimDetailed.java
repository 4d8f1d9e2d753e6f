/*
 * Shows one unclaimed entry, identified by the "id" intent extra, and lets the user start claiming
 * it. onCreate binds the views and wires the clicks, then calls initData, whose signed request
 * feeds initView to fill the image banner, description and location. The claim button opens a
 * bottom popup that dims the window and loads agreement text into a WebView through a second
 * signed request. From the popup the user either closes it or moves on to ClaimDetailed with the
 * same id, and the popup's dismiss listener restores full window brightness.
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
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.RenLingXieYeBean;
import com.belvoro.house.bean.UnClaimDetailedBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnClaimDetailed extends Activity {
    private RelativeLayout back;
    private Banner banner;
    private Button renling;
    private LinearLayout popstart;
    /**
     * Replaced by a new popup on every claim-button tap; the confirm and cancel handlers dismiss
     * whichever popup this field holds when they run.
     */
    private PopupWindow pop;
    private TextView miaoshu;
    private TextView weizhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unclaimdetailed);
        back = (RelativeLayout) findViewById(R.id.wrlxxback);
        banner = (Banner) findViewById(R.id.banner_wrlxx);
        renling = (Button) findViewById(R.id.wrlxx_renling);
        popstart = (LinearLayout) findViewById(R.id.popstartxx);
        miaoshu = (TextView) findViewById(R.id.wrlmiaoshuneirong);
        weizhi = (TextView) findViewById(R.id.wrlweizhi);
        // setClick runs before initData, so back and claim are wired even if the request fails.
        setClick();
        initData();
    }

    private void initData() {
        // The loading dialog shown here is dismissed in both the error and the response callback
        // below.
        UtilBox.showDialog(this, "加载中");
        Map<String, String> map = new HashMap<>();
        // A missing extra is sent as "0".
        map.put("id", getIntent().getIntExtra("id", 0) + "");
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");

        Long timestamp = System.currentTimeMillis();
        // Signs the sorted id and userId with the timestamp, key and endpoint name. timestamp and
        // sign are added to the sent map only afterwards, so they stay out of the signed string.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "xiangqingjiekou");
        Map<String, String> map2 = UtilsPaixu.sortMap(map);
        map2.put("timestamp", timestamp + "");
        map2.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xiangqingjiekou")
                .params(map2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(UnClaimDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        UnClaimDetailedBean startYeBean = JSON.parseObject(response, UnClaimDetailedBean.class);
                        // Only result code 0 fills the screen; any other code leaves the dialog
                        // dismissed and the views as laid out.
                        if (startYeBean.getResultCode() == 0) {
                            initView(startYeBean.getData().getData());
                        }
                    }
                });
    }

    /**
     * Called from the response callback with the inner data object; the banner is set up first,
     * then the description and location text.
     */
    private void initView(UnClaimDetailedBean.UnClaimDetailedData.UnClaimDetailedDataBean data) {
        setbanner(data.getBhzfabImgs());
        miaoshu.setText(data.getBhzfabContext());
        weizhi.setText(data.getBhzfabAddress());
    }

    private void setbanner(String imgs) {
        // Spaces are removed before splitting on commas, so "/a.jpg, /b.jpg" becomes the two paths
        // "/a.jpg" and "/b.jpg"; an empty string yields one empty path.
        List<String> strings = Arrays.asList(imgs.replace(" ", "").split(","));
        List<String> ints = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            // Each relative path gets the same server base that the API URLs use, giving absolute
            // image URLs for the loader.
            ints.add("https://203.0.113.10:8091/doghouse" + strings.get(i));
        }
        List<String> titles = new ArrayList<>();
        // A single title is supplied as the banner's title list.
        titles.add("云朵");
        //设置图片加载器
        banner.setImages(ints);
        // ImageLoadBanner is the loader the banner uses to show each of these URLs.
        banner.setImageLoader(new ImageLoadBanner());
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置轮播显示完自带的立体动画
        banner.setBannerAnimation(Transformer.Accordion);
        banner.setBannerStyle(1);

        // start is called only after every setting above, so the banner begins with all of them
        // applied.
        banner.start();
    }

    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        renling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup layout is inflated fresh on each tap, so the agreement text is
                // requested again every time.
                View contentView = View.inflate(UnClaimDetailed.this, R.layout.dialog_bottomtreaty, null);
                // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; the final true makes
                // the popup focusable so it takes touches and the back key.
                pop = new PopupWindow(contentView, -1, -2,
                        true);
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), 100);
                // A background drawable together with setOutsideTouchable(true) lets a touch
                // outside the popup dismiss it, and that dismissal fires the listener that undims
                // the window.
                pop.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
                pop.setOutsideTouchable(true);
                //设置屏幕透明度 变暗 0.0f-1.0f
                backgroundAlpha(0.3f);
                //添加pop窗口关闭事件
                pop.setOnDismissListener(new UnClaimDetailed.claimdismisspop());
                WebView xieyi = (WebView) contentView.findViewById(R.id.renlingxieyi);
                Button button = (Button) contentView.findViewById(R.id.bt_no);
                Button button1 = (Button) contentView.findViewById(R.id.bt_yes);
                //加载协议
                UtilBox.showDialog(UnClaimDetailed.this, "加载中");
                // The agreement request runs while the popup is being built and shown; its text
                // arrives later and showInfo writes it into the WebView.
                Map<String, String> map = new HashMap<>();
                map.put("type", "12");
                map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");

                Long timestamp = System.currentTimeMillis();
                // Signed the same way as the detail request, with "xieyi" as the endpoint name.
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "xieyi");
                Map<String, String> map2 = UtilsPaixu.sortMap(map);
                map2.put("timestamp", timestamp + "");
                map2.put("sign", sign);

                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xieyi")
                        .params(map2)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(UnClaimDetailed.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                RenLingXieYeBean startYeBean = JSON.parseObject(response, RenLingXieYeBean.class);
                                // On a nonzero code the WebView stays blank, but both buttons
                                // still work.
                                if (startYeBean.getResultCode() == 0) {
                                    UtilBox.showInfo(xieyi, startYeBean.getData().getContext());
                                }
                            }
                        });


                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing fires claimdismisspop, which puts the window alpha back to 1.
                        pop.dismiss();
                    }
                });
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes on the same "id" extra this screen received, defaulting to 0.
                        Intent intent = new Intent(UnClaimDetailed.this, ClaimDetailed.class);
                        intent.putExtra("id",getIntent().getIntExtra("id",0));
                        startActivity(intent);
                        // This screen is finished, so pressing back in ClaimDetailed does not
                        // return here.
                        finish();
                        pop.dismiss();
                    }
                });
                // Shown at the bottom of the window; popstart only supplies the window to attach
                // to.
                pop.showAtLocation(popstart, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    //设置添加屏幕的背景透明度
    private void backgroundAlpha(float bgAlpha) {
        // The attributes are read, changed and written back, because changing the returned object
        // alone does not update the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; /*0.0-1.0*/
        getWindow().setAttributes(lp);
    }

    //popWin关闭的事件，主要是为了将背景透明度改回来
    class claimdismisspop implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // As a non-static inner class it can call the activity's backgroundAlpha; 1f undoes
            // the 0.3f dim applied when the popup opened.
            backgroundAlpha(1f);
        }
    }
}
