/*
 * Shows the detail of one entry whose id arrives in the launching Intent. It fetches the record
 * with a signed POST, then fills an image carousel, a description and a location text. onCreate
 * binds the views and the back button before initData sends the request. initView runs only from
 * the success callback, so the carousel, the texts and the renling button listener stay unset
 * until a result code of 0 arrives; renling then opens BeClaimed with the record's bhzfabId.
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

public class MineUnClaimDetailed extends Activity {
    private Banner banner;
    private RelativeLayout back;
    private Button renling;
    private TextView miaoshu;
    private TextView weizhi;
    private PopupWindow pop;
    private LinearLayout popstart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineunclaimdetailed);

        back = findViewById(R.id.jgglwrlxxback);
        banner = findViewById(R.id.banner_jgglwrlxx);
        renling = findViewById(R.id.wrlxx_beirenling);
        miaoshu = findViewById(R.id.jgglwrlmiaoshuneirong);
        weizhi = findViewById(R.id.jgglwrlweizhi);
        // The back button is wired before the request starts, so it works whether or not the
        // request succeeds.
        setClick();
        initData();
    }

    private void initData() {
        UtilBox.showDialog(this, "加载中");
        Map<String, String> params = new HashMap<>();
        // A missing "id" extra is sent as "0"; values are turned into Strings because the signing
        // helpers work on a String map.
        params.put("id", "" + getIntent().getIntExtra("id", 0));
        params.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        /**
         * 获取加密参数
         */
        String sortString = UtilsSign.getKey();
        Long currentDate = System.currentTimeMillis();
        String sortMap = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
        // The sign is built from the timestamp, the sorted original params, the key and the
        // endpoint name before timestamp and sign join the map, so those two keys are not in the
        // signed string; one currentDate value feeds both the sign and the timestamp param.
        String Sign = UtilsSign.getSign(currentDate, sortMap, sortString, "xiangqingjiekou");
        Map<String, String> params2 = UtilsPaixu.sortMap(params);
        params2.put("timestamp", currentDate + "");
        params2.put("sign", Sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xiangqingjiekou").params(params2).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network error only the dialog is closed; the views keep their
                        // layout defaults.
                        UtilBox.TER(MineUnClaimDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        UnClaimDetailedBean detailedBean = JSON.parseObject(response, UnClaimDetailedBean.class);
                        // Any non-zero result code is ignored, leaving the carousel and texts
                        // empty.
                        if (detailedBean.getResultCode() == 0) {
                            initView(detailedBean.getData().getData());
                        }
                    }
                });
    }

    /**
     * data is final because the click listener captures it; a later successful response would
     * replace the listener with one holding the newer record.
     */
    private void initView(final UnClaimDetailedBean.UnClaimDetailedData.UnClaimDetailedDataBean data) {
        setbanner(data.getBhzfabImgs());
        miaoshu.setText(data.getBhzfabContext());
        weizhi.setText(data.getBhzfabAddress());
        renling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineUnClaimDetailed.this, BeClaimed.class);
                intent.putExtra("id", data.getBhzfabId());
                startActivity(intent);
            }
        });
    }

    /**
     * 设置banner
     *
     * @param bhzfabImgs
     */
    private void setbanner(String bhzfabImgs) {
        // Every space is removed before splitting on commas, so " /a.jpg, /b.jpg" becomes
        // ["/a.jpg", "/b.jpg"]; each path is then prefixed with the server base so the loader
        // receives full URLs.
        List<String> images = Arrays.asList(bhzfabImgs.replace(" ", "").split(","));
        List<String> images2 = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            images2.add("https://203.0.113.10:8091/doghouse" + images.get(i));
        }
        // The title list holds a single entry however many images there are.
        List<String> list = new ArrayList<>();
        list.add("云朵");
        banner.setImages(images2);
        banner.setImageLoader(new ImageLoadBanner());
        banner.setBannerTitles(list);
        // Slides change every 5000 ms.
        banner.setDelayTime(5000);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置指示器显示样式与位置
        banner.setIndicatorGravity(6);
        //设置banner样式
        banner.setBannerAnimation(Transformer.Accordion);
        banner.setBannerStyle(1);
        //开始调用的方法，启动轮播图。
        banner.start();
    }

    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes this activity, returning to whatever launched it.
                finish();
            }
        });
    }
}
