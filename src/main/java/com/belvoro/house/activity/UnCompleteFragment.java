/*
 * Loads the stored user's task list with a signed POST request, then shows either the list or an
 * empty-state layout. onCreateView binds the list and empty-state views and then calls initData.
 * initData shows a loading dialog, builds sorted parameters, signs them with a timestamp and posts
 * them. A zero result code passes the response's nested list to initView, which fills an adapter
 * and opens a detail screen for a tapped row.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.UnCompleteFragmentAdapter;
import com.belvoro.house.bean.UnClaimFragmentBean;
import com.belvoro.house.bean.UnCompleteFragmentBean;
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

public class UnCompleteFragment extends Fragment {

    private ListView listView;
    private List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> list;
    private RelativeLayout zwsj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unclaim, container, false);
        listView = (ListView) view.findViewById(R.id.claimlist);
        zwsj = (RelativeLayout) view.findViewById(R.id.wrlzwsj);
        // initData must run after both views are looked up, because the response callback reaches
        // initView, which uses zwsj and listView.
        initData();
        setClick();
        return view;
    }


    private void setClick() {

    }

    private void initData() {
        UtilBox.showDialog(getActivity(), "加载中");
        HashMap<String, String> params = new HashMap();
        // The user id is read from shared preferences as an int and sent as a string.
        params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
        params.put("quName","");
        params.put("cityName","");
        // 获取当前时间戳
        Long getTimestamp = System.currentTimeMillis();
        // The sign is computed over the sorted parameters before timestamp and sign are added, so
        // neither of those is part of the signed string.
        String sign = UtilsSign.getSign(getTimestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)),
                UtilsSign.getKey(), "adminbhzTaskList");

        Map sortMap = UtilsPaixu
                .sortMap(params);

        // The same timestamp value goes into the sign and into the sent field, so the two always
        // match.
        sortMap.put("timestamp", getTimestamp + "");
        sortMap.put("sign", sign);

        OkHttpUtils.post()//
                .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/adminbhzTaskList")//
                .params(sortMap)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the dialog is closed, and the list and empty-state views keep
                        // whatever they showed before.
                        UtilBox.TER(getActivity());
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        UnCompleteFragmentBean bean = JSON.parseObject(response, UnCompleteFragmentBean.class);
                        // A non-zero result code only closes the dialog, leaving the views
                        // unchanged.
                        if (bean.getResultCode() == 0) {
                            initView(bean.getData().getData());
                        }
                    }
                });

    }

    private void initView(final List<UnCompleteFragmentBean.UnCompleteFragmentData.UnCompleteFragmentList> data) {
        // A null or empty list shows the empty-state view without clearing any adapter set by an
        // earlier load.
        if (data==null||data.size()==0){
            zwsj.setVisibility(View.VISIBLE);
        }else {
            zwsj.setVisibility(View.GONE);
            UnCompleteFragmentAdapter unClaimFragmentAdapter = new UnCompleteFragmentAdapter(getActivity(),data);
            listView.setAdapter(unClaimFragmentAdapter);
            unClaimFragmentAdapter.notifyDataSetChanged();
            // The listener captures the final data list, so position indexes the same list the
            // adapter displays, and id and status are taken from that row.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(),UnCompleteDetailed.class);
                    intent.putExtra("id",data.get(position).getId());
                    intent.putExtra("status",data.get(position).getRenwuStatus());
                    startActivity(intent);
                }
            });
        }

    }
}
