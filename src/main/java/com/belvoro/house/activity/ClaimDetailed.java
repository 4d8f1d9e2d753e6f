/*
 * Shows one organisation's details and lets the user give up its claim or go on to report it.
 * initData sends a signed POST with the intent's id and the stored userId. When the parsed
 * resultCode is 0, initView fills the banner and text views and only then wires the two buttons,
 * because their handlers need the loaded record. Giving up sends a second signed POST with that
 * record's id and closes the screen on success; reporting opens TipOff. A loading dialog is shown
 * before each request and dismissed in both callbacks.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.bean.ClaimDetailedBean;
import com.belvoro.house.popupwindow.Dialog5;
import com.belvoro.house.utils.SharedPreferenceUtil;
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

//认领机构 详细信息
public class ClaimDetailed extends Activity {


    private RelativeLayout back;
    private Banner banner;
    private TextView miaoshu;
    private TextView jigouname;
    private TextView jigouphone;
    private Button fangqi;
    private Button jubao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimdetailed);
        back = (RelativeLayout) findViewById(R.id.rlxxback);
        banner = (Banner) findViewById(R.id.banner_rlxx);
        miaoshu = (TextView) findViewById(R.id.rlmiaoshuneirong);
        jigouname = (TextView) findViewById(R.id.jigouname);
        jigouphone = (TextView) findViewById(R.id.jigouphone);
        jubao = (Button) findViewById(R.id.bt_jubao);
        fangqi = (Button) findViewById(R.id.fangqirenling);
        initData();
        setClick();
    }

    private void initData() {
        UtilBox.showDialog(ClaimDetailed.this, "加载中");
        HashMap<String, String> map = new HashMap<>();
        // If the extra is missing, the request is still sent with id 0.
        map.put("id", "" + getIntent().getIntExtra("id", 0));
        map.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        Long timestamp = System.currentTimeMillis();
        // The sign is computed over the sorted id and userId pairs together with the timestamp,
        // the key and the endpoint name. The same timestamp value is then sent as its own
        // parameter, so both come from this one reading of the clock.
        String signs = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "dianjitongyi");
        // sortMap is applied again, and the timestamp and sign entries are added to its result
        // before it is sent as the request parameters.
        Map<String, String> stringMap = UtilsPaixu.sortMap(map);
        stringMap.put("timestamp", "" + timestamp);
        stringMap.put("sign", signs);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/dianjitongyi")
                .params(stringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(ClaimDetailed.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        ClaimDetailedBean xq = JSON.parseObject(response, ClaimDetailedBean.class);
                        // Any other resultCode leaves the views unfilled and the buttons without
                        // listeners; the loading dialog has already been dismissed above.
                        if (xq.getResultCode() == 0) {
                            initView(xq.getData().getData());
                        }
                    }
                });
    }

    /**
     * data is captured by the click handlers below, so both buttons act on the record that was
     * loaded and shown.
     */
    private void initView(ClaimDetailedBean.ClaimDetailedData.ClaimDetailedDataBean data) {
        setbanner(data.getBhzfabImgs());
        miaoshu.setText(data.getBhzfabContext());
        jigouphone.setText("电话：" + data.getBhzfabPhone());
        jigouname.setText(data.getBhzfabName());

        fangqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // post() queues the dialog on the view's message queue, so it is built after this
                // click handler has returned.
                fangqi.post(new Runnable() {
                    @Override
                    public void run() {
                        new Dialog5(ClaimDetailed.this, "放弃", "是否放弃认领", new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                UtilBox.showDialog(ClaimDetailed.this, "加载中");
                                HashMap<String, String> map = new HashMap<>();
                                // The give-up request names the organisation by bhzfabId rather
                                // than by the intent's id, and it sends no userId.
                                map.put("id", "" + data.getBhzfabId());
                                Long timestamp = System.currentTimeMillis();
                                String signs = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "fangqi");
                                Map<String, String> stringMap = UtilsPaixu.sortMap(map);
                                stringMap.put("timestamp", "" + timestamp);
                                stringMap.put("sign", signs);
                                OkHttpUtils
                                        .post()
                                        .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/fangqi")
                                        .params(stringMap)
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                                UtilBox.TER(ClaimDetailed.this);
                                                UtilBox.dismissDialog();
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                UtilBox.dismissDialog();
                                                Log.e("获取启动页", "onResponse: " + response);
                                                ClaimDetailedBean xq = JSON.parseObject(response, ClaimDetailedBean.class);
                                                if (xq.getResultCode() == 0) {
                                                    ToastUtils.showToast(ClaimDetailed.this, "放弃成功");
                                                    // The screen closes only after a resultCode of 0;
                                                    // other codes leave it open without a message.
                                                    finish();
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
            }
        });

        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jubao.post(new Runnable() {
                    @Override
                    public void run() {
                        new Dialog5(ClaimDetailed.this, "举报", "举报该机构？", new Dialog5.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ClaimDetailed.this, TipOff.class);
                                // TipOff receives the record's mId under the key bjbId.
                                intent.putExtra("bjbId", data.getmId());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });


    }


    /**
     * Turns the comma-separated image path string into full image addresses for the banner. Spaces
     * are removed before splitting, so " /a.jpg, /b.jpg" becomes two paths, and each is prefixed
     * with the server's base path. An empty string still yields one entry, which is the bare base
     * path.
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


    private void setClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
