/*
 * Runs the launch splash. Once all five listed permissions are granted, it fetches start pictures
 * from the server and shows them in a ConvenientBanner, where each page stays for its own time.
 * After the last page's time has passed, it moves to MainActivity_first. The skip button cancels
 * any pending move on mHandler and opens MainActivity_first at once. mHandler is created only in
 * init, and list is filled only by the response callback before setBanner reads it.
 */
package com.belvoro.house.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belvoro.house.R;
import com.belvoro.house.bean.BannerBean;
import com.belvoro.house.bean.StartPicBean;
import com.belvoro.house.utils.NetworkImageHolderView;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartActivity extends BaseActivity {

    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.jump_btn)
    TextView jump_btn;
    @BindView(R.id.startBanner)
    ConvenientBanner mStartBanner;      //启动页最新版本的图片积循环
    /**
     * Schedules the delayed move to the main screen. Its callbacks are cleared before each new
     * schedule, so only one move is pending at a time.
     */
    private Handler mHandler;
    /**
     * Holds one entry per start picture in server order, with its link, image and display time in
     * ms. setBanner and its listeners index into it by page position.
     */
    private List<BannerBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // 设置主界面为无白屏方式
        start.setImageResource(R.color.line);

        // Startup continues in init only through this check, or through onRequestPermissionsResult
        // after the user answers.
        getPermission();


        jump_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mHandler is still null here when init never ran because permissions were
                // refused.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                startActivity(new Intent(StartActivity.this, MainActivity_first.class));
                finish();
            }
        });

    }

    public void getPermission() {
        // All five must already be granted to skip the dialog; if any one is missing, the whole
        // set is requested again under code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
        {
            init();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CALL_PHONE
            }, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Requires at least five results in request order. If any is denied, only a toast is
            // shown and the splash stays without loading pictures or scheduling a move, so the
            // skip button is the way on.
            if (grantResults.length >= 5 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED&&grantResults[3] == PackageManager.PERMISSION_GRANTED&&
                    grantResults[4] == PackageManager.PERMISSION_GRANTED) {
               //已获取到所需权限
                init();
            } else {
                ToastUtils.showToast(mContext, "请手动开启权限,否则某些功能不可用");
            }
        }else {
            // Other request codes go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void init() {
        mHandler = new Handler();

        //从网络获取手机的启动页
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取启动页宣传广告图
     **/
    private void initData() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("", "");
        /* 时间戳 */
        Long timestamp = System.currentTimeMillis();//时间戳
        String paramsSort = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(paramsMap));//排序后的参数
        String sign = UtilsSign.getSign(timestamp, paramsSort, UtilsSign.getKey(), "getStartPic");// 加密用到的key
        Map<String, String> paramsMap2 = UtilsPaixu.sortMap(paramsMap);
        paramsMap2.put("timestamp", "" + timestamp);
        paramsMap2.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/getStartPic")
                .params(paramsMap2)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String picBean) {
                        try{
                            UtilBox.dismissDialog();
                            Log.e("获取启动页", "onResponse: " + picBean);
                            StartPicBean startPicBean = JSON.parseObject(picBean, StartPicBean.class);
                            // Only result code 0 with a non-null image view fills the list;
                            // setBanner then runs once with the whole list.
                            if (startPicBean.getResultCode() == 0) {
                                if(start != null){
                                    List<StartPicBean.DataBean.StartPicDataBean> startPic = startPicBean.getData().getStartPic();
                                    for (StartPicBean.DataBean.StartPicDataBean startPic1 : startPic) {
                                        BannerBean bannerBean = new BannerBean();
                                        bannerBean.setLink(startPic1.getLink());
                                        bannerBean.setAd_img(startPic1.getContent());
                                        String time = startPic1.getMessage2();
                                        // Display time is given in seconds: message2 when not
                                        // empty, otherwise 3. For example, "5" gives 5000 ms and
                                        // "" gives 3000 ms. A non-numeric value throws
                                        // NumberFormatException, which the catch below absorbs.
                                        int t = 3;
                                        if(!TextUtils.isEmpty(time)){
                                            t = Integer.valueOf(time);
                                        }
                                        bannerBean.setTime(t*1000);
                                        list.add(bannerBean);
                                    }
                                    setBanner();
                                }
                            }
                        }catch (Exception e){
                            // Any failure in parsing or building the list ends here with a log
                            // line only; setBanner is skipped, so no move to the main screen gets
                            // scheduled.
                            Log.e("启动页","启动页接口加载出错");
                        }
                    }
                });
    }

    /**
     * 设置轮播图
     */
    private void setBanner() {
        //网络加载例子
        mStartBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                // A new NetworkImageHolderView is created for each page holder the banner asks
                // for.
                return new NetworkImageHolderView();
            }
        }, list)
                //设置指示器可见
                .setPointViewVisible(true)
                //设置自动切换（同时设置了切换时间间隔）
                .startTurning(list.isEmpty() ? 2000 : list.get(0).getTime())
                //设置指示器图片（两张图片分别对应非选中与选中的指示点）
                .setPageIndicator(new int[]{R.drawable.banner_gray, R.drawable.banner_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setManualPageable(true);


        //item点击的监听器
        mStartBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only http and https links are opened; any other scheme, or a link with no
                // scheme, is ignored.
                Uri uri = Uri.parse(list.get(position).getLink());
                String scheme = uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector and adding the BROWSABLE category leave the
                // choice of target to the system, among browsable activities for that URI.
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
            }
        });
        // Looping is off, so paging stops at the last picture. The first page turns after its own
        // time (2000 ms when list is empty), and from then on onPageSelected sets each page's
        // time.
        mStartBanner.setCanLoop(false);

        mStartBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The turn interval is reset to the newly shown page's time, so a page with 5000
                // ms stays about 5 s before the next turn.
                mStartBanner.startTurning(list.get(position).getTime());
                // On the last page, the move to the main screen is scheduled after that page's
                // time and replaces any move scheduled earlier.
                if (position == list.size() - 1) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(StartActivity.this, MainActivity_first.class));
                            finish();
                        }
                    }, list.get(position).getTime());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first page is never reported as selected, so a single page (or none) exits here.
        if (list.size() <= 1) {
            // With one picture the move fires after its time, e.g. 3000 ms; with none it fires at
            // once.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(StartActivity.this, MainActivity_first.class));
                    finish();
                }
            }, list.isEmpty() ? 0 : list.get(0).getTime());
        }

    }

    @Override
    public int setBaseView() {
        // Layout for this screen, which supplies the views bound by ButterKnife in onCreate.
        return R.layout.activity_start;
    }

    @Override
    public String setTitleText() {
        // The splash has no title text.
        return null;
    }
}
