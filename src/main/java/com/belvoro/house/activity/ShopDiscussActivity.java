/*
 * Shows the review list for one shop. onCreate starts a signed POST request for the shop id passed
 * in the intent and wires the back button to finish. When the reply parses with result code 0, its
 * review list is handed to a ShopDiscussAdapter on the list view. A failed request or a non-zero
 * result code leaves the list empty.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.ShopDiscussAdapter;
import com.belvoro.house.bean.ShopDiscussBean;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDiscussActivity extends Activity{
    /**
     * Gets its adapter from initView, and only after a successful response.
     */
    ListView pinglunbiao;
    ImageView shopquanbuback;
    ShopDiscussAdapter shopDiscussAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shopdiscuss);
    // The request is only started here; its callback later fills pinglunbiao, which is looked up
    // on the next line.
    initDatas();
    pinglunbiao = (ListView) findViewById(R.id.lv_shoppinglun);
    shopquanbuback = (ImageView) findViewById(R.id.shopquanbuback);
    shopquanbuback.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
    }

    private void initDatas() {
        //网络请求
        Map<String, String> paramsMap = new HashMap<>();
        // The shop id comes from the "shopId" extra, 0 when absent, and is sent as text under the
        // key "shoopId", e.g. 12 becomes "12".
        paramsMap.put("shoopId", getIntent().getIntExtra("shopId", 0) + "");
        /* 时间戳 */
        Long timestamp = System.currentTimeMillis();//时间戳
        // The signature covers the sorted parameter string, the timestamp, the key and the
        // endpoint name. Timestamp and sign are added to a second sorted map afterwards and are
        // not part of the signed string.
        String paramsSort = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(paramsMap));//排序后的参数
        String sign = UtilsSign.getSign(timestamp, paramsSort, UtilsSign.getKey(), "myShangpinPLNewestAll");// 加密用到的key
        Map<String, String> paramsMap2 = UtilsPaixu.sortMap(paramsMap);
        paramsMap2.put("timestamp", "" + timestamp);
        paramsMap2.put("sign", sign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinPLNewestAll")
                .params(paramsMap2)
                .build()
                .execute(new StringCallback() {

                    @Override

                    public void onError(Request request, Exception e) {
                        // On a network failure nothing is shown in the list; the dialog is
                        // dismissed in both callbacks.
                        UtilBox.TER(ShopDiscussActivity.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String shopDiscuss) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + shopDiscuss);
                        ShopDiscussBean shopDiscussBeans = JSON.parseObject(shopDiscuss, ShopDiscussBean.class);
                        // Any non-zero result code is dropped without feedback, leaving the list
                        // view without an adapter.
                        if(shopDiscussBeans.getResultCode() == 0){
                            initView(shopDiscussBeans.getData().getMyShangpinPLNewestAll());
                        }

                    }
                });
    }

    private void initView(List<ShopDiscussBean.ShopDiscussData.ShopDiscussList> myShangpinPLNewestAll) {
        // A new adapter replaces any earlier one, so the list shows exactly the reviews from this
        // response.
        shopDiscussAdapter = new ShopDiscussAdapter(this,myShangpinPLNewestAll);
        pinglunbiao.setAdapter(shopDiscussAdapter);
    }


}
