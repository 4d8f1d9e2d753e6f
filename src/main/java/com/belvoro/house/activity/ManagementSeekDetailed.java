/*
 * Loads one record by the id extra from ManagementSeek and shows its images, text, phone and
 * address. onCreate binds the views and calls initData, which signs and posts the detail request.
 * A zero result code hands the record to initView, which fills the text views, builds the banner
 * through setbanner and wires the phone and address rows. The phone row opens a Dialog5 whose
 * confirm calls the number, and the address row starts DWXX with the address.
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
import com.belvoro.house.bean.ManagementSeekDetailedBean;
import com.belvoro.house.popupwindow.Dialog5;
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
 * 类描述：管理巡狗旗世的详细信息界面
 */
public class ManagementSeekDetailed extends Activity {

    private RelativeLayout back;
    private Banner banner;
    /**
     * miaoshu, phone and weizhi only display the record.
     */
    private TextView miaoshu, phone, weizhi;
    /**
     * xcrphone and xcrweizhi get their click listeners only in initView, so clicks do nothing
     * until the response has arrived.
     */
    private RelativeLayout xcrphone, xcrweizhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementseekdetailed);
        back = (RelativeLayout) findViewById(R.id.glzxxcxxback);
        banner = (Banner) findViewById(R.id.banner_glzxxcxx);
        miaoshu = (TextView) findViewById(R.id.glzxxcmiaoshuneirong);
        phone = (TextView) findViewById(R.id.glzxxcrdianhua);
        weizhi = (TextView) findViewById(R.id.glzxxcweizhi);
        xcrphone = (RelativeLayout) findViewById(R.id.xcrphone);
        xcrweizhi = (RelativeLayout) findViewById(R.id.xcrweizhi);
        initData();
        setClick();
    }

    /**
     * The only parameter is the id; with no extra, getIntExtra yields 0 and the request is sent
     * for id 0. Signing follows the same steps as the list screen: sort, sign with the timestamp,
     * key and endpoint name, then add timestamp and sign.
     */
    private void initData() {
        UtilBox.showDialog(this, "加载中");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getIntExtra("id", 0) + "");
        Long timesamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timesamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "xungouqishiListDetail");
        Map<String, String> finalMap = UtilsPaixu.sortMap(map);
        finalMap.put("timestamp", timesamp + "");
        finalMap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xungouqishiListDetail")
                .params(finalMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ManagementSeekDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // Only resultCode 0 fills the screen; any other code leaves the views
                        // empty after the dialog closes.
                        ManagementSeekDetailedBean managementSeekDetailedBean = JSON.parseObject(response, ManagementSeekDetailedBean.class);
                        if (managementSeekDetailedBean.getResultCode() == 0) {
                            initView(managementSeekDetailedBean.getData().getData());
                        }
                    }
                });

    }

    /**
     * Fills the views from the record. The listeners capture data, so later clicks use this
     * record's phone and address.
     */
    private void initView(final ManagementSeekDetailedBean.ManagementSeekDetailedData.ManagementSeekDetailedDataBean data) {
        setbanner(data.getXungImgs());
        miaoshu.setText(data.getXungContext());
        // The text view shows the number after a fixed label, while the dialog and the call use
        // the raw number.
        phone.setText("电话：" + data.getXungPhone());
        weizhi.setText(data.getXungAddress());

        xcrphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Building the dialog is posted to the row's message queue, so it runs after the
                // current click has been handled.
                xcrphone.post(new Runnable() {
                    @Override
                    public void run() {
                        new Dialog5(ManagementSeekDetailed.this, "呼叫", "联系电话：" + data.getXungPhone(), new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilBox.callPhone(ManagementSeekDetailed.this, data.getXungPhone());
                                new dismisspop();
                            }
                        });
                    }
                });

            }
        });
        xcrweizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ManagementSeekDetailed.this, DWXX.class);
                // DWXX receives the address text under the weizhi key.
                intent.putExtra("weizhi", data.getXungAddress());
                startActivity(intent);
            }
        });

    }

    /**
     * Turns a comma-separated list of relative image paths into full URLs: every space is removed,
     * the text is split on commas and each piece is prefixed with the fixed server base path. For
     * example "/a.jpg, /b.jpg" becomes "/a.jpg,/b.jpg" and then two URLs; an empty string still
     * yields one entry, the base path alone.
     */
    private void setbanner(String xungImgs) {
        xungImgs = xungImgs.replace(" ", "");
        List<String> stringlist = Arrays.asList(xungImgs.split(","));
        List<String> images = new ArrayList<>();
        for (int i = 0; i < stringlist.size(); i++) {
            images.add("https://203.0.113.10:8091/doghouse" + stringlist.get(i));
        }
        ArrayList<String> imagex = new ArrayList<>();
        imagex.add("云朵");

        banner.setImages(images);
        banner.setImageLoader(new seekpetImageLoadBanner());
        banner.setBannerTitles(imagex);
        // Slides advance every 5000 ms, with autoplay on.
        banner.setDelayTime(5000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.setBannerStyle(1);
        // banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Restores the window to full opacity when a popup it is attached to is dismissed.
     */
    class dismisspop implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Applies alpha to the whole activity window through its layout params: 1f is fully opaque and
     * smaller values make it more transparent. setAttributes is what pushes the changed params
     * back to the window.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
