/*
 * Shows one task entry, identified by the "id" intent extra, with an image banner, description,
 * phone and address. onCreate binds the views and uses the "status" extra to decide whether the
 * action button is visible. It then requests the details with a signed call, and initView renders
 * the result. The action button opens GivePetsRelease with status 1 and the same id, while this
 * screen stays open.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.UnCompleteDetailedBean;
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

public class UnCompleteDetailed extends Activity {
    private RelativeLayout back;
    private Banner banner;
    private Button renling;
    private LinearLayout popstart;
    private PopupWindow pop;
    private TextView miaoshu;
    private TextView phone;
    private TextView weizhi;
    /**
     * Read once from the intent in onCreate; only 0 and 2 change the button.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uncompletedetailed);
        back = (RelativeLayout) findViewById(R.id.wwcxxback);
        banner = (Banner) findViewById(R.id.banner_weiwanchengban);
        renling = (Button) findViewById(R.id.wrlxx_fabu);
        miaoshu = (TextView) findViewById(R.id.wrlmiaoshuneirong);
        phone = (TextView) findViewById(R.id.weiwanchengdianhua);
        weizhi = (TextView) findViewById(R.id.weiwanchengweizhi);
        status = getIntent().getIntExtra("status", 0);
        // Status 0 shows the button and 2 hides it, while any other value keeps the visibility
        // from the layout. A missing extra reads as 0 and so shows the button.
        if (status == 0) {
            renling.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            renling.setVisibility(View.GONE);
        }
        // The request is asynchronous, so setClick still runs before any response arrives.
        initData();
        setClick();
    }

    private void initData() {
        UtilBox.showDialog(this, "加载中");
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        map.put("id", getIntent().getIntExtra("id", 0) + "");

        Long timestamp = System.currentTimeMillis();
        // Signs the sorted userId and id with the timestamp, key and endpoint name, which matches
        // the last URL segment. timestamp and sign are added to the sent map only after signing.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "adminbhzTaskListDetail");
        Map<String, String> map2 = UtilsPaixu.sortMap(map);
        map2.put("timestamp", timestamp + "");
        map2.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/adminbhzTaskListDetail")
                .params(map2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(UnCompleteDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        UnCompleteDetailedBean startYeBean = JSON.parseObject(response, UnCompleteDetailedBean.class);
                        // Only result code 0 renders; other codes leave the views as laid out.
                        if (startYeBean.getResultCode() == 0) {
                            initView(startYeBean.getData().getData());
                        }
                    }
                });
    }

    private void initView(UnCompleteDetailedBean.UnCompleteDetailedData.UnCompleteDetailedDataBean data) {
        setbanner(data.getTupian());
        miaoshu.setText(data.getMiaoshu());
        // The phone number gets a fixed label prefix; a null value would be appended as the text
        // "null".
        phone.setText("电话：" + data.getDianhua());
        weizhi.setText(data.getDizhi());
    }

    private void setbanner(String imgs) {
        // Spaces are removed and the string is split on commas, so "/a.jpg, /b.jpg" gives two
        // paths, each then prefixed with the server base.
        List<String> strings = Arrays.asList(imgs.replace(" ", "").split(","));
        List<String> ints = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            ints.add("https://203.0.113.10:8091/doghouse" + strings.get(i));
        }
        List<String> titles = new ArrayList<>();
        titles.add("云朵");
        //设置图片加载器
        banner.setImages(ints);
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

        // Started after every setting above so the banner runs with them applied.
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
                Intent intent = new Intent(UnCompleteDetailed.this, GivePetsRelease.class);
                // Passes status 1 to GivePetsRelease along with this screen's id, which defaults
                // to 0.
                intent.putExtra("status", 1);
                intent.putExtra("id", getIntent().getIntExtra("id", 0));
                // This screen is not finished, so pressing back in GivePetsRelease returns here.
                startActivity(intent);
            }
        });
    }

}
