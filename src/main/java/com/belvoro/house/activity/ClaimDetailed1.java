/*
 * Shows one managed organisation's details: its photos in both a banner and a grid, its
 * description, and its address, which opens a location screen when tapped. initData sends a signed
 * POST with the intent's id and the stored userId to xiangqingjiekou. On resultCode 0 it fills the
 * views through initView and builds the grid from the same comma-separated image string. setbanner
 * prefixes each path with the server's base path, while the grid adapter receives the paths
 * unprefixed.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.ClaimDetailed1Adapter;
import com.belvoro.house.bean.ClaimDetailedBean;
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

//认领机构 详细信息
public class ClaimDetailed1 extends Activity {

    private RelativeLayout back;
    private Banner banner;
    private TextView miaoshu;
    private TextView weizhirl;
    private GridView gridView;
    private ClaimDetailed1Adapter adapter;
    private RelativeLayout rlweizhi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementclaimdetailed);
        back = (RelativeLayout) findViewById(R.id.glzxrlxxback);
        gridView = (GridView) findViewById(R.id.zhaopian);
        banner = (Banner) findViewById(R.id.banner_claimdetailedxx);
        miaoshu = (TextView) findViewById(R.id.miaoshuneirongrl);
        weizhirl = (TextView) findViewById(R.id.weizhirl);
        rlweizhi = (RelativeLayout) findViewById(R.id.rlweizhi);
        initData();
        setClick();
    }

    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        UtilBox.showDialog(ClaimDetailed1.this, "加载中");
        HashMap<String, String> map = new HashMap<>();
        // The id comes from the launching intent; if it is missing, the request uses 0.
        map.put("id", "" + getIntent().getIntExtra("id", 0));
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        Long timestamp = System.currentTimeMillis();
        // The endpoint name passed to getSign is the last segment of the request URL below. The
        // sign also covers the sorted id and userId pairs and the timestamp, which is then sent as
        // its own parameter.
        String signs = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "xiangqingjiekou");
        Map<String, String> stringMap = UtilsPaixu.sortMap(map);
        stringMap.put("timestamp", "" + timestamp);
        stringMap.put("sign", signs);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xiangqingjiekou")
                .params(stringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ClaimDetailed1.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        ClaimDetailedBean xq = JSON.parseObject(response, ClaimDetailedBean.class);
                        // Any other resultCode leaves the banner, texts and grid empty, and the
                        // address row does nothing when tapped.
                        if (xq.getResultCode() == 0) {
                            initView(xq.getData().getData());
                            // The image string is split here a second time, separately from
                            // setbanner, and the grid gets these raw paths with spaces removed.
                            List<String> strings = Arrays.asList(xq.getData().getData().getBhzfabImgs().replace(" ", "").split(","));
                            if (strings != null && strings.size() != 0) {
                                adapter = new ClaimDetailed1Adapter(ClaimDetailed1.this, strings);
                                gridView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void initView(ClaimDetailedBean.ClaimDetailedData.ClaimDetailedDataBean data) {
        setbanner(data.getBhzfabImgs());
        miaoshu.setText(data.getBhzfabContext());
         weizhirl.setText(data.getBhzfabAddress());
        // The listener is attached only after the data arrives, so tapping the address row before
        // then does nothing.
        rlweizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ClaimDetailed1.this,DWXX.class);
                // DWXX receives the address text under the key weizhi.
                intent.putExtra("weizhi",data.getBhzfabAddress());
                startActivity(intent);
            }
        });
    }



    /**
     * Example: " /a.jpg, /b.jpg" loses its spaces and splits into two paths, and each one is
     * prefixed with the server's base path before it goes to the banner.
     */
    private void setbanner(String data) {
        List<String> strings1 = Arrays.asList(data.replace(" ", "").split(","));
        List<String> images = new ArrayList<>();
        for (int i = 0; i < strings1.size(); i++) {
            images.add("https://203.0.113.10:8091/doghouse" + strings1.get(i));
        }
        List<String> titles = new ArrayList<>();
        titles.add("云朵");
        banner.setImages(images);
        banner.setImageLoader(new ImageLoadBanner());
        //设置banner标题集合（与图片对应）
        banner.setBannerTitles(titles);
        // Pages advance automatically every 5000 ms.
        banner.setDelayTime(5000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Accordion);//效果合集
        banner.setBannerStyle(1);
        banner.start();
    }


}
