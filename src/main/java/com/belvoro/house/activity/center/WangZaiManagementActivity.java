/*
 * Lists the user's dogs page by page, with pull-down to reload page 1 and pull-up to fetch the
 * next page of 15 rows. The shared page counter and list tie the flow together. initData posts a
 * signed dogList request for the current page, and its reply either replaces the list (page 1) or
 * appends to it. It then toggles an empty-state image and refreshes the adapter. Item taps open
 * the dog details or ask to confirm a deletion. A successful deletion, like the
 * "updateWangZaiManagementActivity" event, resets to page 1 and reloads.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.adapter.center.WangZaiManagementAdapter;
import com.belvoro.house.bean.MessageEventBean;
import com.belvoro.house.bean.WangZaiManagementActivityBean;
import com.belvoro.house.popupwindow.Dialog;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.OnItemClickListener;
import com.belvoro.house.utils.SharedPreferenceUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 汪仔管理 Activity
 */
public class WangZaiManagementActivity extends BaseActivity {

    @BindView(R.id.management_RecyclerView)
    RecyclerView mManagementRecyclerView;
    @BindView(R.id.management_RefreshLayout)
    TwinklingRefreshLayout mManagementRefreshLayout;
    @BindView(R.id.activity_wang_zai_management)
    RelativeLayout mActivityWangZaiManagement;
    @BindView(R.id.btn_add)
    TextView mBtnAdd;
    @BindView(R.id.emptyData)
    ImageView emptyData;
    /**
     * Holds the same list instance as the field below, so changes to list appear after
     * notifyDataSetChanged.
     */
    private WangZaiManagementAdapter mAdapter;
    /**
     * Backing rows for the adapter. It is cleared only when a page-1 reply succeeds and appended
     * to for later pages.
     */
    private List<WangZaiManagementActivityBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * 1-based page number sent with each list request. Load-more raises it before the request and
     * onError lowers it again.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // initView must run first, because the reply handler in initData uses mAdapter and the
        // refresh layout.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFash(MessageEventBean messageEventBean){
        if ("updateWangZaiManagementActivity".equals(messageEventBean.getType())){
            // Resetting to page 1 makes the reply replace the list rather than append to it.
            page = 1;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mManagementRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new WangZaiManagementAdapter(mContext, list);
        mManagementRecyclerView.setAdapter(mAdapter);
        mManagementRefreshLayout.setHeaderView(new SinaRefreshView(mContext));
        mManagementRefreshLayout.setBottomView(new LoadingView(mContext));
        mManagementRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The counter is raised before the request. On failure onError steps it back, so
                // page 3 failing returns to 2 and the next pull retries 3.
                page++;
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_bianji:
                        // The edit button and a tap on the whole item both open
                        // DogInformationActivity with the dog's id. They differ only in the type
                        // extra: 1 here, 2 for the item tap.
                        startActivity(new Intent(mContext, DogInformationActivity.class).putExtra("id",list.get(position).getId()).putExtra("type",1));
                        break;
                    case R.id.item_del:
                        // Nothing is deleted until the user confirms. The id is read from list at
                        // confirm time, not at tap time.
                        Dialog dialog = new Dialog(WangZaiManagementActivity.this, "确定", "确定删除吗？", new Dialog.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                delDog(list.get(position).getId());
                            }
                        });
                        break;
                    case R.id.item_item:
                        startActivity(new Intent(mContext, DogInformationActivity.class).putExtra("id",list.get(position).getId()).putExtra("type",2));
                        break;
                }
            }
        });
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page",""+ page);
        // Fixed page size of 15 rows per request.
        map.put("rows","15");
        // Here the user id is read as a stored string.
        map.put("userId",SharedPreferenceUtil.getStringData("userId"));
        Long timestamp = System.currentTimeMillis();
        String paramsString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        // The sign covers the sorted page, rows and userId under the "dogList" name. Timestamp and
        // sign are added to a second sorted copy afterwards.
        String sign = UtilsSign.getSign(timestamp, paramsString, UtilsSign.getKey(), "dogList");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", "" + timestamp);
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/dogList")
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(WangZaiManagementActivity.this);
                        // Undoes the load-more increment so a failed fetch does not skip a page. A
                        // failure on page 1 leaves it at 1.
                        if (page > 1) {
                            page--;
                        }
                        if (mManagementRefreshLayout!=null){
                            // Both indicators are stopped, because the request does not track
                            // whether a refresh or a load-more started it.
                            mManagementRefreshLayout.finishLoadmore();
                            mManagementRefreshLayout.finishRefreshing();
                        }

                        Log.e("旺仔管理", "报错: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mManagementRefreshLayout!=null){
                            mManagementRefreshLayout.finishLoadmore();
                            mManagementRefreshLayout.finishRefreshing();
                        }
                        Logger.s("旺仔管理", response);
                        WangZaiManagementActivityBean wangZaiManagementActivityBean = new Gson().fromJson(response, WangZaiManagementActivityBean.class);
                        // Any non-zero result code leaves the list as it was. The indicators have
                        // already been stopped above.
                        if (wangZaiManagementActivityBean.getResultCode() == 0) {
                            // A refresh after three loaded pages clears all 45 rows before adding
                            // the first 15 again.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(wangZaiManagementActivityBean.getData().getData());
                            // The empty image depends on the total list size, so an empty later
                            // page keeps it hidden when earlier rows exist.
                            if (list.size()==0){
                                emptyData.setVisibility(View.VISIBLE);
                            }else {
                                emptyData.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Sends a signed delDog request for one dog id plus the user id, signed under the "delDog"
     * name.
     */
    private void delDog(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dogId", id);
        map.put("userId",SharedPreferenceUtil.getStringData("userId"));
        Long timestamp = System.currentTimeMillis();
        String paramsString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map));
        String sign = UtilsSign.getSign(timestamp, paramsString, UtilsSign.getKey(), "delDog");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(map);
        stringStringMap.put("timestamp", "" + timestamp);
        stringStringMap.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api//userManager/delDog")
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(WangZaiManagementActivity.this);
                        Log.e("旺仔管理", "报错: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("旺仔删除", response);
                        // The delete reply is parsed with the list bean, and only its message and
                        // result code are read.
                        WangZaiManagementActivityBean wangZaiManagementActivityBean = new Gson().fromJson(response, WangZaiManagementActivityBean.class);
                        // The server message is shown whatever the result code is.
                        ToastUtils.showToast(mContext,wangZaiManagementActivityBean.getMsg());
                        if (wangZaiManagementActivityBean.getResultCode() == 0) {
                            // On success the list reloads from page 1, so the deleted dog drops
                            // out and paging starts over.
                            page = 1;
                            initData();
                        }
                    }
                });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_wang_zai_management;
    }

    @Override
    public String setTitleText() {
        return "汪仔管理";
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        // Opens DogInformationActivity without the id and type extras that the item actions pass.
        startActivity(new Intent(mContext,DogInformationActivity.class));
    }
}
