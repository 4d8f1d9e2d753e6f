/*
 * Loads one published entry by the intent's "id" extra and shows its description, its location and
 * its claim photos. initData sends a signed request on creation. The callback fills the two text
 * views and then either gives the photo names to the grid or shows the empty-state text.
 */
package com.belvoro.house.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 被认领：我发布的信息的认领情况
 */
public class BeClaimed extends BaseActivity {
    private TextView miaoshu;
    private TextView weizhi;
    private TextView zanwu;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miaoshu = (TextView) findViewById(R.id.beirenling_miaoshu);
        weizhi = (TextView) findViewById(R.id.beirenling_weizhi);
        zanwu = (TextView) findViewById(R.id.beirenling_zanwu);
        gridView = (GridView) findViewById(R.id.beirenling_zhaopian);
        initData();
    }

    private void initData() {
        UtilBox.showDialog(this, "加载中");
        HashMap<String, String> map = new HashMap<>();
        // A missing id extra is sent as 0.
        map.put("id", getIntent().getIntExtra("id", 0) + "");
        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        long times = System.currentTimeMillis();
        // Signed over the sorted id and userId with the method name "xiangqingjiekou". timestamp
        // and sign are added afterwards and are not part of the signed string.
        String sign = UtilsSign.getSign(times, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "xiangqingjiekou");
        Map<String, String> params = UtilsPaixu.sortMap(map);
        params.put("timestamp", times + "");
        params.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/xiangqingjiekou").params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                Log.e("被认领", "onResponse: " + response);
                UnClaimDetailedBean detailedBean = JSON.parseObject(response, UnClaimDetailedBean.class);
                // On any non-zero result code, nothing is filled in and only the dialog is
                // dismissed.
                if (detailedBean.getResultCode() == 0) {
                    // The description and address sit one level deeper (data.data) than the claim
                    // photo field (data).
                    miaoshu.setText(detailedBean.getData().getData().getBhzfabContext());
                    weizhi.setText(detailedBean.getData().getData().getBhzfabAddress());
                    String hezhao = detailedBean.getData().getBhzfaburenlHezhao();
                    // A null or empty photo field shows the placeholder and leaves the grid
                    // without an adapter.
                    if (TextUtils.isEmpty(hezhao)) {
                        zanwu.setVisibility(View.VISIBLE);
                    } else {
                        //认领合照
                        List<String> list = Arrays.asList(hezhao.replace(" ", "").split(","));
                        gridView.setAdapter(new MineManagementClaimDetailedAdapter(BeClaimed.this, list));
                    }
                }
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_beclaimed;
    }

    @Override
    public String setTitleText() {
        return "被认领";
    }
}
