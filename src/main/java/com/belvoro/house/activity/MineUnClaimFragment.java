/*
 * Lists the current user's entries of type 1 in a ListView, loaded from a signed POST, and shows
 * the zwsj placeholder when the returned list is null or empty. onCreateView binds the list and
 * placeholder before initData starts the request, and initView runs from the success callback only
 * when the result code is 0. Tapping a row opens MineUnClaimDetailed with that row's bhzfabId
 * under the "id" extra, the key the detail screen reads.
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
import com.belvoro.house.adapter.MineUnClaimAdapter;
import com.belvoro.house.bean.UnClaimFragmentBean;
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

public class MineUnClaimFragment extends Fragment {

    private ListView listView;
    private List<Integer> list;
    private RelativeLayout zwsj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unclaim, container, false);
        listView = view.findViewById(R.id.claimlist);
        zwsj = view.findViewById(R.id.wrlzwsj);
        // Runs on every onCreateView, so recreating the view sends a new request and shows the
        // loading dialog again.
        initData();
        setClick();
        return view;
    }

    private void initData() {
        UtilBox.showDialog(getActivity(), "加载中");
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + SharedPreferenceUtil.getIntData("userId"));
        // quName and cityName are sent empty and type is fixed at "1"; all four keys take part in
        // the sign.
        params.put("quName", "");
        params.put("cityName", "");
        params.put("type", "1");
        /**
         * 获取加密参数
         */
        String sortString = UtilsSign.getKey();
        Long currentDate = System.currentTimeMillis();
        String sortMap = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
        // Same signing order as the detail request: the sign covers the sorted original params and
        // this endpoint name, then timestamp and sign go into a separate sorted copy.
        String Sign = UtilsSign.getSign(currentDate, sortMap, sortString, "renlingliebiao");
        Map<String, String> params2 = UtilsPaixu.sortMap(params);
        params2.put("timestamp", currentDate + "");
        params2.put("sign", Sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/renlingliebiao").params(params2).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On error only the dialog is closed; the list stays empty and the
                        // placeholder keeps its layout visibility.
                        UtilBox.TER(getActivity());
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        UnClaimFragmentBean fragmentBean = JSON.parseObject(response, UnClaimFragmentBean.class);
                        // A non-zero result code leaves the list and placeholder untouched.
                        if (fragmentBean.getResultCode() == 0) {
                            initView(fragmentBean.getData().getData());
                        }
                    }
                });
    }

    /**
     * data is final because the item listener reads it; the adapter is built from the same list,
     * so row position i indexes data directly.
     */
    private void initView(final List<UnClaimFragmentBean.UnClaimFragmentData.UnClaimFragmentList> data) {
        if (data != null && data.size() != 0) {
            zwsj.setVisibility(View.GONE);
            MineUnClaimAdapter adapter = new MineUnClaimAdapter(getActivity(), data);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(getActivity(), MineUnClaimDetailed.class);
                    intent.putExtra("id", data.get(i).getBhzfabId());
                    startActivity(intent);
                }
            });
        }else{
            // Both a null list and an empty one reach here and show the placeholder.
            zwsj.setVisibility(View.VISIBLE);
        }
    }

    private void setClick() {

    }

}
