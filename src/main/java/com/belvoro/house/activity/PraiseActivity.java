/*
 * Loads and shows the current user's like records in a pull-to-refresh grid. onCreate sends a
 * signed POST with the stored userId, a timestamp and a sign, and wires up the back button, the
 * grid's refresh labels, its listeners and item clicks. A successful response is handed to
 * initView, which builds a new PraiseAdapter over the returned list. Pulling down repeats the same
 * request. Pulling up fetches nothing and only ends the refresh animation after a delay.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.PraiseAdapter;
import com.belvoro.house.bean.PraiseBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraiseActivity extends Activity {

    private ImageView dianzanback;
    /**
     * Both directions of refresh are enabled on this grid; initView reads it, so it must be looked
     * up before any response is applied.
     */
    private PullToRefreshGridView staggeredGridView;
    private PraiseAdapter praiseAdapter;
    /**
     * Created while the activity is constructed on the main thread, so the delayed
     * refresh-complete tasks also run on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise);
        Map<String, String> params = new HashMap<>();
        // The int read from preferences is turned into text by string concatenation; this userId
        // is the only business parameter sent.
        params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        Long time1 = System.currentTimeMillis();
        //获取字符串
        String string = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));//获取sign
        // The sign covers the sorted parameter string (userId only), the same timestamp that is
        // sent, the key from UtilsSign and the endpoint name; timestamp and sign are added
        // afterwards, so neither is part of the signed string.
        String sign = UtilsSign.getSign(time1, string, UtilsSign.getKey(), "myDianZanjilu");
        //加上时间戳和sign
        Map<String, String> params2 = UtilsPaixu.sortMap(params);
        // Reusing time1 here is required: the timestamp sent must equal the one used in the sign.
        params2.put("timestamp", time1 + "");
        params2.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/myDianZanjilu")
                .params(params2)
                .build()

                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure any progress dialog is closed and the grid keeps
                        // whatever it showed before.
                        UtilBox.TER(PraiseActivity.this);
                        UtilBox.dismissDialog();

                    }


                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();

                        Log.e("获取启动页", "onResponse: " + response);
                        PraiseBean bean = JSON.parseObject(response, PraiseBean.class);
                        // Only result code 0 replaces the grid contents; any other code leaves the
                        // view unchanged without notice.
                        if (bean.getResultCode() == 0) {
                            initView(bean.getData().getAdminVideoLikeRecord());
                        }

                    }
                });
        // Pressing the back arrow finishes the activity, returning to the previous screen.
        dianzanback = (ImageView) findViewById(R.id.dianzanback);
        dianzanback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        staggeredGridView = (PullToRefreshGridView) findViewById(R.id.gv_shortvideo);
        //瀑布加上刷新

        staggeredGridView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新时的标签
        ILoadingLayout headerLoadingLayout = staggeredGridView.getLoadingLayoutProxy(true, false);// 设置下拉刷新标签
        // Header labels apply to the pull-down direction, footer labels (set below) to pull-up.
        headerLoadingLayout.setPullLabel("下拉刷新");
        headerLoadingLayout.setRefreshingLabel("正在刷新");
        headerLoadingLayout.setReleaseLabel("刷新完成");
        ILoadingLayout footerLoadingLayout = staggeredGridView.getLoadingLayoutProxy(false, true);// 设置上拉加载标签
        footerLoadingLayout.setPullLabel("上拉下载");
        footerLoadingLayout.setRefreshingLabel("正在加载");
        footerLoadingLayout.setReleaseLabel("加载完成");
        //设置刷新监听
        staggeredGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            //下拉监听
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                //重新加载数据
                Map<String, String> params = new HashMap<>();
                // Same signed request as in onCreate, with a fresh timestamp and therefore a fresh
                // sign.
                params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                Long time1 = System.currentTimeMillis();
                //获取字符串
                String string = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));//获取sign
                String sign = UtilsSign.getSign(time1, string, UtilsSign.getKey(), "myDianZanjilu");
                //加上时间戳和sign
                Map<String, String> params2 = UtilsPaixu.sortMap(params);
                params2.put("timestamp", time1 + "");
                params2.put("sign", sign);

                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/AdminVideos/myDianZanjilu")
                        .params(params2)
                        .build()

                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(PraiseActivity.this);
                                UtilBox.dismissDialog();

                            }


                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();

                                Log.e("获取启动页", "onResponse: " + response);
                                PraiseBean bean = JSON.parseObject(response, PraiseBean.class);
                                if (bean.getResultCode() == 0) {
                                    // Each successful refresh builds a new adapter rather than
                                    // updating the existing one.
                                    initView(bean.getData().getAdminVideoLikeRecord());
                                }

                            }
                        });
                //执行2秒钟假象刷新时间
                handler.postDelayed(new Runnable() {
                    // The refresh indicator is closed after a fixed 2000 ms, whether or not the
                    // request above has returned by then.
                    @Override
                    public void run() {
                        //告诉下拉刷新控件刷新完成
                        staggeredGridView.onRefreshComplete();
                    }
                }, 2000);

            }

            //上拉
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                //执行2秒钟假象刷新时间
                handler.postDelayed(new Runnable() {
                    // Pull-up loads no further page; it only stops the loading footer after 2000
                    // ms.
                    @Override
                    public void run() {
                        //告诉刷新控件刷新完成
                        staggeredGridView.onRefreshComplete();
                    }
                }, 2000);
            }
        });
        //跳转页面监听事件
        staggeredGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PraiseActivity.this, VideoActivityMDZ.class);
                // Only the grid position is passed on, not the clicked record itself, so the next
                // screen receives no data from this list.
                intent.putExtra("index", position);
                startActivity(intent);

            }
        });
    }

    private void initView(List<PraiseBean.PraiseData.PraiseList> list) {
        // The adapter wraps the list passed in from the parsed response; setAdapter then displays
        // it, replacing any earlier adapter.
        praiseAdapter = new PraiseAdapter(PraiseActivity.this, list);
        staggeredGridView.setAdapter(praiseAdapter);
        praiseAdapter.notifyDataSetChanged();

    }

}
