/*
 * Lets the user pick a city and returns it to the caller through setResult with city and id
 * extras, then finishes. On create it fetches the signed city list and history from the server;
 * list keeps the full server list, data is the filtered subset shown in the RecyclerView, and
 * history feeds the FlowTagLayout. Typing in mLocationCityEt rebuilds data from list by substring
 * match. Tapping the current city, a history tag or a list row all end the activity with the same
 * pair of extras.
 */
package com.belvoro.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.HistoryLocationAdapter;
import com.belvoro.house.adapter.LocationCityListAdapter;
import com.belvoro.house.bean.CityListBean;
import com.belvoro.house.utils.OnItemClickListener;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.belvoro.house.view.flowlayout.FlowTagLayout;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 位置城市
 * */
public class LocationActivity extends BaseActivity {

    @BindView(R.id.curCityTv)
    TextView mCurCityTv;
    @BindView(R.id.location_city_et)
    EditText mLocationCityEt;
    @BindView(R.id.location_history_flow)
    FlowTagLayout mLocationHistoryFlow;
    @BindView(R.id.location_city_list_rv)
    RecyclerView mLocationCityListRv;
    @BindView(R.id.location_history_ll)
    LinearLayout mLocationHistoryLl;
    private HistoryLocationAdapter<CityListBean.DataBean.HistoryCityBean> mMSizeTagAdapter;
    private LocationCityListAdapter mAdapter;
    /**
     * list is the unfiltered source, and data is the subset bound to mAdapter; data is cleared and
     * refilled in place, so the adapter keeps the same list reference.
     */
    private List<CityListBean.DataBean.CityListDataBean> list = new ArrayList<>();
    private List<CityListBean.DataBean.CityListDataBean> data = new ArrayList<>();
    private List<CityListBean.DataBean.HistoryCityBean> history = new ArrayList<>();
    /**
     * The layout resource handed to BaseActivity.
     */
    @Override
    public int setBaseView() {
        return R.layout.activity_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which dereferences every @BindView field.
        ButterKnife.bind(this);
        initView();
        initCityList();
    }

    private void initView() {
        mLocationCityListRv.setFocusable(false);
        //当前城市
        mCurCityTv.setText(SharedPreferenceUtil.getStringData("city"));
        mCurCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current city is answered from preferences, with city and cityCode returned
                // as the city and id extras.
                Intent intent = new Intent();
                intent.putExtra("city", SharedPreferenceUtil.getStringData("city"));
                intent.putExtra("id", SharedPreferenceUtil.getStringData("cityCode"));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mMSizeTagAdapter = new HistoryLocationAdapter<>(mContext);
        mLocationHistoryFlow.setTagCheckedMode(1);
        mLocationHistoryFlow.setAdapter(mMSizeTagAdapter);
        mMSizeTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // position indexes history, the list whose items were handed to the tag adapter.
                intent.putExtra("city", history.get(position).getName());
                intent.putExtra("id", history.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mAdapter = new LocationCityListAdapter(mContext, data);
        mLocationCityListRv.setNestedScrollingEnabled(false);
        mLocationCityListRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("city", data.get(position).getName());
                intent.putExtra("id", data.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        /**
         * EditText数据的监听
         */
        mLocationCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list. Otherwise it keeps every city whose name
                // contains the text, case-sensitively; typing one character, for example, keeps
                // only the names that contain that character. Before the server reply fills list,
                // every search gives an empty result.
                if (TextUtils.isEmpty(s.toString())) {
                    data.clear();
                    data.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    data.clear();
                    for (CityListBean.DataBean.CityListDataBean bean : list) {
                        if (bean.getName().contains(s.toString())) {
                            data.add(bean);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    //城市列表
    private void initCityList() {
        UtilBox.showDialog(mContext, "加载中");
        HashMap<String, String> mapString = new HashMap<>();
        // Here userId is read as a string preference.
        mapString.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Long timestamp = System.currentTimeMillis();
        // Same signing scheme as the other requests, using endpoint name cityList; timestamp and
        // sign are added after signing.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(mapString)), UtilsSign.getKey(), "cityList");
        Map<String, String> stringMap = UtilsPaixu.sortMap(mapString);
        stringMap.put("timestamp", "" + timestamp);
        stringMap.put("sign", sign);
        OkHttpUtils.post().url("https://203.0.113.10:8091/doghouse/api//homeCenter/cityList")
                .params(stringMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("城市列表", "onResponse: " + response);
                        CityListBean bean = JSON.parseObject(response, CityListBean.class);
                        if (bean.getResultCode() == 0) {
                            list.clear();
                            list.addAll(bean.getData().getCityList());
                            // The same bean objects go into both list and data, so the select flag
                            // set below survives any later filtering.
                            data.addAll(bean.getData().getCityList());
                            //判断当前列表的城市是否与所选城市相同，选中展示使用
                            for (int i = 0; i < data.size(); i++) {
                                // The launching intent must carry a city extra, since equals is
                                // called on it; only the first exact name match is marked.
                                if (getIntent().getStringExtra("city").equals(data.get(i).getName())) {
                                    data.get(i).setSelect(true);
                                    break;
                                }
                            }
                            history.clear();
                            history.addAll(bean.getData().getHistoryCity());
                            // Hands the fetched history to the tag adapter, and tag clicks read
                            // history by the same positions.
                            mMSizeTagAdapter.onlyAddAll(history);
                            // The history section is hidden when the server returns no history
                            // entries.
                            if (history.size() == 0) {
                                mLocationHistoryLl.setVisibility(View.GONE);
                            } else {
                                mLocationHistoryLl.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public String setTitleText() {
        // Title text supplied to BaseActivity.
        return "选择城市";
    }
}
