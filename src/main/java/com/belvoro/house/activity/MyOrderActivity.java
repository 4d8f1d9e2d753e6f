/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. onCreateView finds
 * the refresh layout, the list and the empty-state image and passes them to initView, which wires
 * the callbacks and the adapter, and to initData, which posts a signed request for the current
 * page. page and list are shared: a refresh resets page to 1, load-more advances it, and each
 * response either replaces or extends the list. Tapping an order opens its detail screen, or a
 * payment screen when its status is 5.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.house.R;
import com.belvoro.house.adapter.MyOrderAdapter;
import com.belvoro.house.bean.MyOrderBean;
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

//我的订单页面
    public class MyOrderActivity extends Fragment {


    /**
     * Built once in initView over list, so it reads the same list object that the responses clear
     * and refill.
     */
    private MyOrderAdapter mAdapter;
    /**
     * Page number sent with each request, starting at 1. Load-more raises it before the call, and
     * a failed call lowers it again.
     */
    private int page=1;
        /**
         * Orders from every page loaded so far. The list is never reassigned, only cleared and
         * appended to, so the adapter always sees its current contents.
         */
        private List<MyOrderBean.DataBeanX.DataBean> list = new ArrayList<>();
        ImageView emptyData;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_my_order,container,false);
            ButterKnife.bind(getActivity());
            TwinklingRefreshLayout mRefresh = (TwinklingRefreshLayout) view.findViewById(R.id.dingdanshuxin);
            RecyclerView mMyOrderListRv = (RecyclerView) view.findViewById(R.id.my_order_list_rv);
            ImageView emptyData = (ImageView) view.findViewById(R.id.emptyData);

            initView(mRefresh,mMyOrderListRv,emptyData);
            initData(mRefresh,mMyOrderListRv,emptyData);
            return view ;
    }

        /**
         * 初始化View
         * */
        private void initView(TwinklingRefreshLayout mRefresh,RecyclerView mMyOrderListRv,ImageView emptyData) {
            mRefresh.setHeaderView(new SinaRefreshView(getActivity()));
            mRefresh.setBottomView(new BallPulseView(getActivity()));

            // Both callbacks call initData and differ only in the page value. A refresh asks for
            // page 1, and each load-more asks for the next page: with pages 1 and 2 shown, the
            // next load-more requests page 3.
            mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    page=1;
                    initData(mRefresh,mMyOrderListRv,emptyData);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                   page++;
                    initData(mRefresh,mMyOrderListRv,emptyData);
                }
            });


            mAdapter = new MyOrderAdapter(getActivity(), list);
            mMyOrderListRv.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Status 5 goes to PayActivity2 with only the order id. Any other status opens
                    // MyOrderDetailActivity with the order id, house id, end time and house code.
                    if (list.get(position).getOrderStatus()!=5) {
                        startActivity(new Intent(getActivity(), MyOrderDetailActivity.class)
                                .putExtra("orderId", ""+list.get(position).getOrderId())
                                .putExtra("houseId", list.get(position).getHouseId())
                                .putExtra("endTime",list.get(position).getEndTime())
                                .putExtra("houseCode", ""+list.get(position).getHouseCode())

                        );
                    }else {
                        startActivity(new Intent(getActivity(), PayActivity2.class)
                                .putExtra("orderId", ""+list.get(position).getOrderId())
                        );
                    }

                }
            });
        }

        /**
         * 初始化数据
         * */
        private void initData(TwinklingRefreshLayout mRefresh,RecyclerView mMyOrderListRv,ImageView emptyData) {
           // Only userId, page and rows (10 per page) are signed. The map is sorted, turned into a
           // string and signed together with the timestamp, the key and the name orderList.
           // timestamp and sign are added to the sorted map after the signature is computed.
           Map<String,String> map =new HashMap<>();
            map.put("userId", SharedPreferenceUtil.getStringData("userId"));
           map.put("page",""+page);
            map.put("rows","10");
            Long timestamp=System.currentTimeMillis();
            String sign= UtilsSign.getSign(timestamp,UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)),UtilsSign.getKey(),"orderList");
            Map<String,String> map2=UtilsPaixu.sortMap(map);
            map2.put("timestamp", ""+timestamp);
            map2.put("sign",sign);
            OkHttpUtils
                    .post()
                    .url("https://203.0.113.1:8091/doghouse/api//homeCenter/orderList")
                    .params(map2)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            UtilBox.TER(getActivity());
                            // Lowers page after a failed load-more so the next attempt asks for
                            // the same page. For example, page 2 fails, page returns to 1, and the
                            // next load-more requests 2 again. A failed refresh leaves page at 1.
                            if(page>1){
                                page--;
                            }
                            UtilBox.dismissDialog();
                            // Both finish calls run on success and on failure, so the header or
                            // footer animation stops whichever gesture started the request.
                            if(mRefresh!=null){
                                mRefresh.finishLoadmore();
                                mRefresh.finishRefreshing();
                            }
                            Log.e("我的订单", "onResponse: " + e.toString());
                        }

                        @Override
                        public void onResponse(String response) {
                            UtilBox.dismissDialog();
                            if(mRefresh!=null){
                                mRefresh.finishLoadmore();
                                mRefresh.finishRefreshing();
                            }
                            Log.e("我的订单", "onResponse: " + response);
                            MyOrderBean bean = JSON.parseObject(response, MyOrderBean.class);
                            // A resultCode of 0 counts as success. Any other code only shows the
                            // server's message and leaves the list as it was.
                            if(bean.getResultCode()==0){
                                // Page 1 replaces the list, so a refresh drops the older pages;
                                // later pages are appended after the existing orders.
                                if(page==1){
                                    list.clear();
                                }

                                list.addAll(bean.getData().getData());

                                mAdapter.notifyDataSetChanged();
                                    // The empty image appears only when the merged list holds no
                                    // orders, such as after a refresh that returns none.
                                    if (list.size()==0){
                                        emptyData.setVisibility(View.VISIBLE);

                                    }else {
                                        emptyData.setVisibility(View.GONE);

                                    }
                            }else {
                                ToastUtils.showToast(getActivity(),bean.getMsg());
                            }
                        }
                    });
        }
    }
