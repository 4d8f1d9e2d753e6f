/*
 * Loads one claim's details by the "id" intent extra and shows them in three places: its pictures
 * in an auto-rotating banner, its description and address in text views, and a second picture set
 * in a grid. onCreate binds the views, wires the back button and calls initData. The signed
 * request's response feeds initView, which calls setbanner for the banner, and then fills the grid
 * adapter.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.ManagementClaimDetailedAdapter;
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

/**
 * 我的认领详细信息
 */
public class ManagementClaimDetailed extends Activity {

    private RelativeLayout back;//返回
    private Banner banner;//banner

    private TextView miaoshu;//描述
    private TextView weizhirl;//位置

    private GridView gridView;//照片
    private ManagementClaimDetailedAdapter adapter;//适配器
    private List<Integer> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementclaimdetailed);

        back = (RelativeLayout) findViewById(R.id.glzxrlxxback);
        gridView = (GridView) findViewById(R.id.zhaopian);

        banner = (Banner) findViewById(R.id.banner_claimdetailedxx);

        miaoshu = (TextView) findViewById(R.id.miaoshuneirongrl);
        weizhirl = (TextView) findViewById(R.id.weizhirl);

        setClick();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //加载弹框
        UtilBox.showDialog(this, "加载中");
        Map<String, String> map = new HashMap<>();
        // A missing "id" extra is sent as 0, since getIntExtra falls back to its default.
        map.put("id", getIntent().getIntExtra("id", 0) + "");
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        Long timestamp = System.currentTimeMillis();
        String info = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // Signed with the endpoint name xiangqingjiekou, which matches the URL below; timestamp
        // and sign are appended after signing, so they are not part of the signed string.
        String sign = UtilsSign.getSign(timestamp, info, UtilsSign.getKey(), "xiangqingjiekou");
        Map<String, String> sortMap = UtilsPaixu.sortMap(map);
        sortMap.put("timestamp", timestamp + "");
        sortMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xiangqingjiekou")
                .params(sortMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ManagementClaimDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        UnClaimDetailedBean json = JSON.parseObject(response, UnClaimDetailedBean.class);
                        // On a non-zero resultCode only the dialog closes, and the views keep
                        // their layout defaults.
                        if (json.getResultCode() == 0) {
                            initView(json.getData().getData());
                            // The grid's pictures come from the outer data object, not from the
                            // inner detail. Spaces are removed and the string is split on commas,
                            // so "a.jpg, b.jpg" gives [a.jpg, b.jpg]. These paths go to the
                            // adapter without the server prefix that setbanner adds.
                            List<String> pic = Arrays.asList(json.getData().getBhzfaburenlHezhao().replace(" ", "").split(","));
                            if (pic == null || pic.size() == 0) {
                            } else {
                                adapter = new ManagementClaimDetailedAdapter(ManagementClaimDetailed.this, pic);
                                gridView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Fills the banner from bhzfabImgs and the two text views from the inner detail object's
     * content and address.
     */
    private void initView(UnClaimDetailedBean.UnClaimDetailedData.UnClaimDetailedDataBean data) {
        setbanner(data.getBhzfabImgs());
        miaoshu.setText(data.getBhzfabContext());//描述
        weizhirl.setText(data.getBhzfabAddress());//位置
    }

    /**
     * 设置banner图
     */
    private void setbanner(String data) {
        // Uses the same space-stripping comma split as the grid, then prefixes each path with the
        // server's /doghouse base URL. For example, "/img/1.jpg" becomes that base followed by
        // "/img/1.jpg".
        List<String> listAll = Arrays.asList(data.replace(" ", "").split(","));
        List<String> list = new ArrayList<>();
        for (int i = 0; i < listAll.size(); i++) {
            list.add("https://203.0.113.10:8091/doghouse" + listAll.get(i));
        }
        // Only one title is supplied, however many images the banner shows.
        ArrayList<String> title = new ArrayList<>();
        title.add("云朵");
        //设置图片集合
        banner.setImages(list);
        //设置图片加载器
        banner.setImageLoader(new ImageLoadBanner());
        //设置标题
        banner.setBannerTitles(title);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置是否自动轮播按钮
        banner.isAutoPlay(true);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置banner动画
        banner.setBannerAnimation(Transformer.Accordion);
        //设置banner样式
        banner.setBannerStyle(1);
        //banner开始轮播
        banner.start();
    }

    /**
     * 点击事件
     */
    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
