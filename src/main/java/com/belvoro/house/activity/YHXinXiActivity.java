/*
 * Shows profile data for the userId passed in the intent: a name, three counts, mSex-driven label
 * visibility, an avatar and a video grid, plus two buttons (titlebtgz and yhxxqxgz) that post
 * addGuanZhujilu. onCreate finds every view, then initData posts a signed request, and setToolBar
 * hooks the app bar scroll. The response fills the header and hands its data object to initView,
 * which wires both buttons and fills the grid. That data object is shared state: both button
 * handlers read and flip its guanzhu flag, so the two buttons toggle from one value.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.YHXXLiebiaoAdapter;
import com.belvoro.house.bean.SPGuanLiBean;
import com.belvoro.house.bean.ShortVideoBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:用户信息
 */

public class YHXinXiActivity extends Activity {
    private RelativeLayout back;
    private TextView name, zannum, gznum, fensinum;
    private TextView yhxxguanzhu, yhxxxingbienan, yhxxxingbienv, xingbiebaomi;
    private ImageView imgnv, imgnan;
    private RoundedImageView head;
    private RecyclerView gridView;
    private CollapsingToolbarLayout toolbar_layout;
    private Toolbar toolbar;
    private AppBarLayout appbar;
    private TextView titlename;
    /**
     * titlebtgz is made visible only in the second half of the app bar scroll, while yhxxqxgz
     * fades during the first half; both send the same request.
     */
    private Button titlebtgz, yhxxqxgz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhxinxi);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        back = (RelativeLayout) findViewById(R.id.yhxinxiback);
        name = (TextView) findViewById(R.id.yhxxname);
        zannum = (TextView) findViewById(R.id.yhxxzannum);
        gznum = (TextView) findViewById(R.id.yhxxgznum);
        fensinum = (TextView) findViewById(R.id.yhxxfensinum);
        yhxxguanzhu = (TextView) findViewById(R.id.yhxxguanzhu);
        yhxxxingbienan = (TextView) findViewById(R.id.yhxxxingbienan);
        yhxxxingbienv = (TextView) findViewById(R.id.yhxxxingbienv);
        xingbiebaomi = (TextView) findViewById(R.id.xingbiebaomi);
        head = (RoundedImageView) findViewById(R.id.yhxxhead);
        imgnv = (ImageView) findViewById(R.id.imgnv);
        imgnan = (ImageView) findViewById(R.id.imgnan);
        yhxxqxgz = (Button) findViewById(R.id.yhxxqxgz);
        toolbar_layout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        gridView = (RecyclerView) findViewById(R.id.gv_yhxxvideo);
        titlebtgz = (Button) findViewById(R.id.titlebtgz);
        titlename = (TextView) findViewById(R.id.titlename);
        // Enables nested scrolling on the RecyclerView so that scrolling the grid can drive the
        // collapsing app bar.
        ViewCompat.setNestedScrollingEnabled(gridView, true);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initData only starts the request; setToolBar installs the scroll listener right away,
        // before any data arrives.
        initData();
        setToolBar();
    }

    /**
     * Maps the app bar offset to toolbar fading, with half the total scroll range as the pivot.
     * Below the half, the toolbar loses its title and background and its alpha falls from 1 to 0.
     * Above the half, the alpha rises from 0 to 1, a background image is set and the title views
     * are shown.
     */
    private void setToolBar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when fully expanded and grows negative as the bar collapses,
                // so its absolute value is the distance collapsed.
                int dp = Math.abs(verticalOffset);

                // The half uses integer division, e.g. a range of 401 gives 200. With a range of
                // 400 and dp 50, alpha is (200 - 50) / 200 = 0.75, and yhxxqxgz fades at the same
                // rate. When dp equals the half exactly, neither branch runs and the views keep
                // their last state. With a range of 0, dp is 0 and nothing changes.
                if (dp < appBarLayout.getTotalScrollRange() / 2) {
                    // first half of the scroll: fade the toolbar out
                    toolbar.setTitle("");
                    toolbar.setBackgroundResource(0);
                    toolbar.setAlpha(((appBarLayout.getTotalScrollRange() / 2) - dp * 1f) / (appBarLayout.getTotalScrollRange() / 2));
                    yhxxqxgz.setAlpha(((appBarLayout.getTotalScrollRange() / 2) - dp * 1f) / (appBarLayout.getTotalScrollRange() / 2));
                    titlebtgz.setVisibility(View.GONE);
                    titlename.setVisibility(View.GONE);
                } else if (dp > appBarLayout.getTotalScrollRange() / 2) {
                    // second half of the scroll: fade the toolbar back in with its background
                    float f = ((dp - appBarLayout.getTotalScrollRange() / 2) * 1f / (appBarLayout.getTotalScrollRange() / 2));
                    // With a range of 400, dp 300 gives (300 - 200) / 200 = 0.5, and full collapse
                    // at dp 400 gives 1. The 1f makes the division floating point. yhxxqxgz keeps
                    // the alpha last set by the first branch.
                    toolbar.setAlpha(f);
                    titlebtgz.setVisibility(View.VISIBLE);
                    titlename.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundResource(R.mipmap.beijing);
                }

            }
        });
    }

    private void initData() {

        Map<String, String> mMap = new HashMap<>();
        // The profile requested is the intent's userId, defaulting to 0 when absent; the stored
        // user id from shared preferences is not sent here.
        mMap.put("userId", "" + getIntent().getIntExtra("userId", 0));
        Long time = System.currentTimeMillis();
        // Signed like the other requests: timestamp, sorted parameter string, key and method name
        // go into the signature, and timestamp and sign are added to the map only after signing.
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mMap)), UtilsSign.getKey(), "myAdminVideoList");
        Map<String, String> newmap = UtilsPaixu.sortMap(mMap);
        newmap.put("timestamp", time + "");
        newmap.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/myAdminVideoList")
                .params(newmap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(YHXinXiActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String s) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + s);
                        final SPGuanLiBean bean = JSON.parseObject(s, SPGuanLiBean.class);
                        // isDestroyed keeps the callback from touching views once the activity has
                        // been closed while the request was in flight. A non-zero result code
                        // leaves the header as laid out.
                        if (bean.getResultCode() == 0 && !isDestroyed()) {
                            // The yhxxguanzhu click opens YHXinXiActivity2 with the same intent
                            // userId, and only after a successful response.
                            yhxxguanzhu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(YHXinXiActivity.this, YHXinXiActivity2.class);
                                    intent.putExtra("userId", getIntent().getIntExtra("userId", 0));
                                    startActivity(intent);
                                }
                            });
                            titlename.setText(bean.getData().getmName());
                            // The title name and titlebtgz are filled or wired but hidden until
                            // the scroll listener shows them past half the range.
                            titlename.setVisibility(View.GONE);
                            titlebtgz.setVisibility(View.GONE);
                            name.setText(bean.getData().getmName());
                            zannum.setText(bean.getData().getDianzan() + "");
                            gznum.setText(bean.getData().getGuanzhu() + "");
                            fensinum.setText(bean.getData().getFensi() + "");
                            // mSex 0 and -1 show only xingbiebaomi, 1 shows the yhxxxingbienan
                            // pair, and 2 shows the yhxxxingbienv pair. Any other value leaves the
                            // visibilities from the layout.
                            if (bean.getData().getmSex() == 0) {
                                yhxxxingbienan.setVisibility(View.GONE);
                                imgnan.setVisibility(View.GONE);
                                yhxxxingbienv.setVisibility(View.GONE);
                                imgnv.setVisibility(View.GONE);
                                xingbiebaomi.setVisibility(View.VISIBLE);
                            }
                            if (bean.getData().getmSex() == 1) {
                                yhxxxingbienan.setVisibility(View.VISIBLE);
                                imgnan.setVisibility(View.VISIBLE);
                                yhxxxingbienv.setVisibility(View.GONE);
                                imgnv.setVisibility(View.GONE);
                                xingbiebaomi.setVisibility(View.GONE);
                            } else if (bean.getData().getmSex() == 2) {
                                yhxxxingbienan.setVisibility(View.GONE);
                                imgnan.setVisibility(View.GONE);
                                yhxxxingbienv.setVisibility(View.VISIBLE);
                                imgnv.setVisibility(View.VISIBLE);
                                xingbiebaomi.setVisibility(View.GONE);
                            } else if (bean.getData().getmSex() == -1) {
                                yhxxxingbienan.setVisibility(View.GONE);
                                imgnan.setVisibility(View.GONE);
                                yhxxxingbienv.setVisibility(View.GONE);
                                imgnv.setVisibility(View.GONE);
                                xingbiebaomi.setVisibility(View.VISIBLE);
                            }
                            // getmImg supplies the part of the avatar path that follows the server
                            // base path.
                            Glide.with(YHXinXiActivity.this).load("https://203.0.113.10:8091/doghouse" + bean.getData().getmImg()).into(head);
                            // initView runs after name is set because it stores the name view's
                            // current text under YHXXname.
                            initView(bean.getData());
                        }
                    }
                });

    }

    /**
     * Wires titlebtgz and yhxxqxgz to identical addGuanZhujilu requests that toggle the shared
     * guanzhu flag, then fills the video grid from the same data object.
     */
    private void initView(final SPGuanLiBean.SPGuanLiData adminVideoLikeRecord) {

        SharedPreferenceUtil.SaveData("YHXXname", name.getText());
        titlebtgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, String> mMap = new HashMap<>();
                // The request carries both the viewed profile's mId and the user id stored in
                // shared preferences.
                mMap.put("id", adminVideoLikeRecord.getmId() + "");
                mMap.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                Long time = System.currentTimeMillis();
                String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mMap)), UtilsSign.getKey(), "addGuanZhujilu");
                Map<String, String> newmap = UtilsPaixu.sortMap(mMap);
                newmap.put("timestamp", time + "");
                newmap.put("sign", sign);
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addGuanZhujilu")
                        .params(newmap)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(YHXinXiActivity.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String s) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + s);
                                final ShortVideoBean bean = JSON.parseObject(s, ShortVideoBean.class);
                                // Only a zero result code flips the local flag, 1 to 0 or 0 to 1,
                                // and changes this button's label to match. yhxxqxgz's label is
                                // not touched here, though it reads the same flag, and any other
                                // flag value changes nothing.
                                if (bean.getResultCode() == 0) {
                                    if (adminVideoLikeRecord.getGuanzhu() == 1) {//关注
                                        titlebtgz.setText("关注");
                                        adminVideoLikeRecord.setGuanzhu(0);
                                    } else if (adminVideoLikeRecord.getGuanzhu() == 0) {//取消关注
                                        titlebtgz.setText("已关注");
                                        adminVideoLikeRecord.setGuanzhu(1);
                                    }
                                }
                            }
                        });


            }
        });
        yhxxqxgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, String> mMap = new HashMap<>();
                mMap.put("id", adminVideoLikeRecord.getmId() + "");
                mMap.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
                Long time = System.currentTimeMillis();
                String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mMap)), UtilsSign.getKey(), "addGuanZhujilu");
                Map<String, String> newmap = UtilsPaixu.sortMap(mMap);
                newmap.put("timestamp", time + "");
                newmap.put("sign", sign);
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/addGuanZhujilu")
                        .params(newmap)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(YHXinXiActivity.this);
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String s) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + s);
                                final ShortVideoBean bean = JSON.parseObject(s, ShortVideoBean.class);
                                // The same toggle as titlebtgz, applied to this button's label.
                                // Because the flag is shared, a press here changes what the next
                                // press of titlebtgz does.
                                if (bean.getResultCode() == 0) {
                                    if (adminVideoLikeRecord.getGuanzhu() == 1) {//关注
                                        yhxxqxgz.setText("关注");
                                        adminVideoLikeRecord.setGuanzhu(0);
                                    } else if (adminVideoLikeRecord.getGuanzhu() == 0) {//取消关注
                                        yhxxqxgz.setText("已关注");
                                        adminVideoLikeRecord.setGuanzhu(1);
                                    }
                                }
                            }
                        });

            }
        });
        // A null or empty list only shows a toast and leaves the grid with no adapter.
        if (adminVideoLikeRecord.getAdminVideoLikeRecord() == null || adminVideoLikeRecord.getAdminVideoLikeRecord().size() == 0) {
            ToastUtils.showToast(this, "暂无视频");
        } else {
            YHXXLiebiaoAdapter adapter = new YHXXLiebiaoAdapter(this, adminVideoLikeRecord.getAdminVideoLikeRecord());
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }
}
