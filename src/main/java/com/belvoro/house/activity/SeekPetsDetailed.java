/*
 * Shows one lost-pet post. The id passed by the list screen goes out in a signed POST. On
 * resultCode 0 the returned record fills a banner of its images, the description, the phone and
 * the address. The phone row and the location row get their click handlers only after the record
 * loads, since both read it. backgroundAlpha sets the whole window's alpha, and dismisspop resets
 * it to 1 when a popup it listens to is dismissed.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.SeekPetsDetailedBean;
import com.belvoro.house.popupwindow.Dialog5;
import com.belvoro.house.utils.ToastUtils;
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

public class SeekPetsDetailed extends Activity {
    private Banner banner;
    private TextView miaoshu, phone, weizhi;
    private RelativeLayout back, xzrdw, xzrphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seekpetsdetailed);
        back = findViewById(R.id.xcxxback);
        banner = findViewById(R.id.banner_xcxx);
        miaoshu = findViewById(R.id.miaoshuneirong);
        phone = findViewById(R.id.xzrdianhua);
        weizhi = findViewById(R.id.weizhi);
        xzrdw = findViewById(R.id.xzrdw);
        xzrphone = findViewById(R.id.xzrphone);
        initData();
        setClick();
    }

    private void initData() {
        UtilBox.showDialog(this, "加载中");
        HashMap<String, String> head = new HashMap<>();
        // When the extra is missing, id 0 is sent.
        head.put("id", getIntent().getIntExtra("id", 0) + "");
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(head)), UtilsSign.getKey(), "xungouqishiListDetail");

        Map<String, String> headers = UtilsPaixu.sortMap(head);
        headers.put("timestamp", timestamp + "");
        headers.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xungouqishiListDetail")
                .params(headers)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        UtilBox.TER(SeekPetsDetailed.this);//连接失败
                        UtilBox.dismissDialog();

                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        SeekPetsDetailedBean seekPetsDetailedBean = JSON.parseObject(response, SeekPetsDetailedBean.class);
                        // A nonzero resultCode leaves the fields blank. A zero code with a null
                        // record shows a toast in initView instead.
                        if (seekPetsDetailedBean.getResultCode() == 0) {
                            SeekPetsDetailedBean.SeekPetsDetailedData.SeekPetsDataBean data = seekPetsDetailedBean.getData().getData();
                            initView(data);
                        }

                    }
                });
    }

    private void initView(SeekPetsDetailedBean.SeekPetsDetailedData.SeekPetsDataBean data) {
        if (data == null) {
            ToastUtils.showToast(this, "暂无数据");
        } else {
            setbanner(data.getXungImgs());
            miaoshu.setText(data.getXungContext());
            phone.setText("电话：" + data.getXungPhone());
            weizhi.setText(data.getXungAddress());
            // Handlers are attached here rather than in setClick because they need the loaded
            // record. Until a load succeeds, taps on these rows do nothing.
            xzrphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    xzrphone.post(new Runnable() {
                        @Override
                        public void run() {
                            final Dialog5 dialog5 = new Dialog5(SeekPetsDetailed.this, "呼叫", "联系电话：" + data.getXungPhone(), new Dialog5.setOnDialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dials the record's phone number through UtilBox.callPhone.
                                    UtilBox.callPhone(SeekPetsDetailed.this, data.getXungPhone());

                                    new dismisspop();
                                }
                            });
                        }
                    });
                }
            });
            xzrdw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the address text to DWXX under "weizhi"; no coordinates are passed.
                    Intent intent = new Intent(SeekPetsDetailed.this, DWXX.class);
                    intent.putExtra("weizhi", data.getXungAddress());
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * 设置banner
     */
    private void setbanner(String carouselImgs) {
        // Spaces are removed, the string is split on commas, and each piece gets the server base
        // path as a prefix. So "/a.png, /b.png" yields two URLs ending in /a.png and /b.png, and
        // an empty string yields one entry that is the bare base path.
        List<String> slashes = Arrays.asList(carouselImgs.replace(" ", "").split(","));
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < slashes.size(); i++) {
            datas.add("https://203.0.113.10:8091/doghouse" + slashes.get(i));
        }
        // One title is supplied, whatever the number of images.
        ArrayList<String> bannertitles = new ArrayList<>();
        bannertitles.add("云朵");
        banner.setImages(datas);
//设置图片加载类
        banner.setImageLoader(new seekpetImageLoadBanner());
//设置banner标题
        banner.setBannerTitles(bannertitles);
//设置轮播时间
        banner.setDelayTime(5000);
//设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
//设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.setBannerStyle(1);
        // start() comes after every setter so that the banner renders with those settings.
        banner.start();
    }

    /**
     * Restores full window opacity when the popup it is registered on is dismissed.
     */
    class dismisspop implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    //设置添加屏幕的背景透明度  0.0~1.0
    private void backgroundAlpha(float bgAlpha) {
        // lp.alpha applies to the whole window, from 0.0 (transparent) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0~1.0
        getWindow().setAttributes(lp);
    }

    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
