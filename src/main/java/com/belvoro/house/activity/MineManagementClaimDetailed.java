/*
 * Shows one claimed welfare item. onCreate finds the views, wires the back button and posts a
 * signed request with the intent's id and the stored userId. On resultCode 0 the item's image
 * paths fill an auto-playing banner, and its content and address fill two text views. The
 * comma-separated bhzfaburenlHezhao string fills the grid through
 * MineManagementClaimDetailedAdapter.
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
import com.belvoro.house.adapter.MineManagementClaimDetailedAdapter;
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

/*领取福利管理详情*/
public class MineManagementClaimDetailed extends Activity{

    private RelativeLayout back;
    private GridView gridView;
    private Banner banner;
    private TextView miaoshu;
    private MineManagementClaimDetailedAdapter adapter;
    private TextView weizhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managementclaimdetailed);

        back = (RelativeLayout) findViewById(R.id.glzxrlxxback);
        gridView = (GridView) findViewById(R.id.zhaopian);
        banner = (Banner) findViewById(R.id.banner_claimdetailedxx);
        miaoshu = (TextView) findViewById(R.id.miaoshuneirongrl);
        weizhi = (TextView) findViewById(R.id.weizhirl);

        // The back button is wired before loading starts, so it works while the dialog is up.
        setClick();

        initData();
    }

    private void initData() {
        UtilBox.showDialog(this,"加载中");
        HashMap<String,String> map = new HashMap<>();

        // A missing id extra falls back to 0, and that value is still signed and sent.
        map.put("id",getIntent().getIntExtra("id",0)+"");
        map.put("userId",SharedPreferenceUtil.getIntData("userId")+"");

        long times = System.currentTimeMillis();
        String mapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String key = UtilsSign.getKey();
        // Signed like the other requests: sorted parameter text, timestamp, key and the action
        // name "xiangqingjiekou"; timestamp and sign are added afterwards.
        String sign = UtilsSign.getSign(times,mapToString,key,"xiangqingjiekou");
        Map<String, String> params = UtilsPaixu.sortMap(map);
        params.put("timestamp",times+"");
        params.put("sign",sign);
        OkHttpUtils.post().url("https://203.0.113.1:8091/doghouse/api/adminPublicWelfare/xiangqingjiekou").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(MineManagementClaimDetailed.this);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                // The dialog closes before the result check, so a non-zero resultCode leaves the
                // screen empty with no message.
                UtilBox.dismissDialog();
                Log.e("获取启动页", "onResponse: "+response );
                UnClaimDetailedBean detailedBean = JSON.parseObject(response, UnClaimDetailedBean.class);
                if (detailedBean.getResultCode() == 0){
                    initView(detailedBean.getData().getData());
                    // Spaces are removed before splitting on commas, so "a.jpg, b.jpg" becomes two
                    // entries in their original order.
                    List<String> list = Arrays.asList(detailedBean.getData().getBhzfaburenlHezhao().replace(" ", "").split(","));
                    if (list != null && list.size()!=0){
                        adapter = new MineManagementClaimDetailedAdapter(MineManagementClaimDetailed.this,list);
                        gridView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * Fills the banner and both text views from the item record.
     */
    private void initView(UnClaimDetailedBean.UnClaimDetailedData.UnClaimDetailedDataBean data) {
        setbanner(data.getBhzfabImgs());
        miaoshu.setText(data.getBhzfabContext());
        weizhi.setText(data.getBhzfabAddress());
    }

    /**
     * Builds full image URLs for the banner. Each comma-separated relative path, with spaces
     * stripped, is prefixed with the server base; for example "/a.jpg,/b.jpg" gives two URLs in
     * that order.
     */
    private void setbanner(String bhzfabImgs) {
        List<String> list = Arrays.asList(bhzfabImgs.replace(" ", "").split(","));
        List<String> img = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            img.add("https://203.0.113.1:8091/doghouse" + list.get(i));
        }

        List<String> title = new ArrayList<>();
        // Only one title is supplied, whatever the number of images.
        title.add("云朵");

        banner.setImages(img);
        banner.setImageLoader(new seekpetImageLoadBanner());
        banner.setBannerTitles(title);
        // Pages advance every 5000 ms while auto-play is on.
        banner.setDelayTime(5000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.setBannerStyle(1);
        // start is called last, after images, loader, titles and style are all set.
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
