/*
 * Loads one record's detail from the server and shows it. A signed POST carries the "id" extra
 * from the launching intent, and the JSON reply is mapped by fastjson to
 * ManagementGiveDetailedBean. On result code 0, initView fills the description, phone and address
 * fields and hands the comma-separated image paths to the banner. initView also wires the address
 * row to open DWXX with the address, and the phone row to a Dialog5 confirmation that dials the
 * number. A loading dialog opens before the request and is dismissed in both the error and the
 * response callbacks.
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
import com.belvoro.house.bean.ManagementGiveDetailedBean;
import com.belvoro.house.popupwindow.Dialog5;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理中心-寻主详情
 */

public class ManagementGiveDetailed extends Activity {

    /**
     * Image carousel; it is configured and started only after a successful response, in setbanner.
     */
    private Banner banner;//轮播图
    private RelativeLayout back;
    private TextView miaoshu;
    private TextView phone;
    private TextView weizhi;
    /**
     * Tappable rows; their click listeners are set in initView, so they do nothing until the
     * detail has loaded.
     */
    private RelativeLayout syrphone;
    private RelativeLayout syrweizhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementgivedetailed);

        banner = (Banner) findViewById(R.id.banner_glzxsyxx);
        back = (RelativeLayout) findViewById(R.id.glzxsyxxback);
        miaoshu = (TextView) findViewById(R.id.glzxsymiaoshuneirong);
        phone = (TextView) findViewById(R.id.glzxsyrdianhua);
        weizhi = (TextView) findViewById(R.id.glzxsyweizhi);
        syrphone = (RelativeLayout) findViewById(R.id.syrphone);
        syrweizhi = (RelativeLayout) findViewById(R.id.syrweizhi);
        // Every view is bound above before the request starts, since the response callback writes
        // straight into those fields.
        setClick();
        initData();
    }

    /**
     * 管理中心-寻主详情
     */
    private void initData() {
        UtilBox.showDialog(ManagementGiveDetailed.this, "加载中");
        Map<String, String> map = new HashMap<>();
        // A missing extra falls back to 0, so the request is still sent with id "0".
        map.put("id", "" + getIntent().getIntExtra("id", 0));
        Long timestamp = System.currentTimeMillis();
        // The sorted parameters are flattened to one string for signing. Timestamp and sign are
        // added to a second sorted copy only after the signature is computed. The signed string
        // therefore holds only the business parameters; timestamp, key and endpoint name go to
        // getSign separately.
        Map<String, String> tempMap = UtilsPaixu.sortMap(map);
        String mapTostring = UtilsPaixu.getMapToString(tempMap);

        String sign = UtilsSign.getSign(timestamp, mapTostring, UtilsSign.getKey(), "songyangListDetail");
        Map<String, String> urlParams = UtilsPaixu.sortMap(map);
        urlParams.put("timestamp", timestamp + "");
        urlParams.put("sign", sign);
        OkHttpUtils//
                .post()//
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/songyangListDetail")//
                .params(urlParams)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ManagementGiveDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {

                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        ManagementGiveDetailedBean bean = JSON.parseObject(response, ManagementGiveDetailedBean.class);
                        // Any other result code only closes the loading dialog, leaving the fields
                        // empty.
                        if (bean.getResultCode() == 0) {
                            initView(bean.getData().getData());
                        }

                    }
                });
    }

    /**
     * 显示管理中心-寻主详情
     */
    private void initView(final ManagementGiveDetailedBean.ManagementGiveDetailedData.ManagementGiveDetailedDataBean data) {
        //设置轮播图
        setbanner(data.getSongyImgs());
        miaoshu.setText(data.getSongyContext());
        phone.setText("电话：" + data.getSongyPhone());
        weizhi.setText(data.getSongyAddress());
        syrweizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManagementGiveDetailed.this, DWXX.class);
                intent.putExtra("weizhi", data.getSongyAddress());
                startActivity(intent);
            }
        });
        syrphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting to the row's queue defers building the dialog until after this click has
                // been handled.
                syrphone.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog's button callback dials the same number shown in its message.
                        new Dialog5(ManagementGiveDetailed.this, "呼叫", "联系电话：" + data.getSongyPhone(), new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View view) {
                                UtilBox.callPhone(ManagementGiveDetailed.this, data.getSongyPhone());
                                new dismisspop();
                            }
                        });

                    }
                });
            }
        });
    }


    //设置轮播图
    private void setbanner(String songHdImgs) {
        // Spaces are stripped before splitting, so "/a.jpg, /b.jpg" becomes ["/a.jpg", "/b.jpg"].
        // Each entry is then prefixed with the server's base path to form a full image URL.
        String s = songHdImgs.replace(" ", "");
        final List<String> imglist = Arrays.asList(s.split(",")); //将字符转化为集合

        List<String> photolist = new ArrayList<>();
        for (int i = 0; i < imglist.size(); i++) {
            String photopath = "https://203.0.113.10:8091/doghouse" + imglist.get(i);
            photolist.add(photopath);

        }
        ArrayList listTitle = new ArrayList();
        listTitle.add("云朵");
        //设置图片集合
        banner.setImages(photolist);
        //设置图片加载器
        banner.setImageLoader(new seekpetImageLoadBanner());
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(listTitle);
        //设置轮播间隔与自动轮播
        banner.setDelayTime(5000);
        // With the 5000 ms delay above, each image stays five seconds before the next one slides
        // in.
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置指示器的切换动画
        banner.setBannerAnimation(Transformer.Accordion);
        // 此种方式：不带标题
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //必须最后调用的方法，启动轮播图。
        banner.start();

    }


    /**
     * Changes the opacity of the whole activity window through its layout parameters; applying the
     * attributes again is what makes the new alpha take effect.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Popup dismiss listener that restores the window to full opacity.
     */
    class dismisspop implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    private void setClick() {
        //头部返回按钮
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
