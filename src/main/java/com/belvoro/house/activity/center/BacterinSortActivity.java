/*
 * Lets the user pick one or more inoculation types and returns them to the caller. onCreate may
 * restore an earlier selection from the intent, then initData fetches every type with a signed
 * request. The response rebuilds the flow layout as one tappable chip per type, and each chip
 * flips its entry's isselected flag. The confirm handler gathers the flagged entries and returns
 * them as JSON in the activity result. The list field links these steps, because its flags are set
 * by the preselection, changed by taps and read on confirm.
 */
package com.belvoro.house.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvoro.house.R;
import com.belvoro.house.activity.BaseActivity;
import com.belvoro.house.bean.BacterinSortActivityBean;
import com.belvoro.house.bean.LeiXingBean;
import com.belvoro.house.utils.Logger;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.belvoro.house.utils.XCFlowLayout;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BacterinSortActivity extends BaseActivity {

    @BindView(R.id.activity_bacterin_sort)
    RelativeLayout mActivityBacterinSort;
    @BindView(R.id.bacterin_sort_XCFlowLayout)
    XCFlowLayout mBacterinSortXCFlowLayout;
    /**
     * list holds the server's types and their selection flags, mList is rebuilt on each confirm,
     * and mList2 holds the selection passed in by the caller.
     */
    private List<BacterinSortActivityBean.DataBean> list = new ArrayList<>();
    private List<LeiXingBean> mList = new ArrayList<>();
    private List<LeiXingBean> mList2 = new ArrayList<>();
    private int type;

    @Override
    public int setBaseView() {
        return R.layout.activity_bacterin_sort;
    }

    @Override
    public String setTitleText() {
        return "接种类型";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMoreText("确定");
        // A type of 1 means the caller passed an earlier selection as a JSON array of LeiXingBean
        // under "json". Any other value, including the default 0, starts with nothing preselected.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            String json = getIntent().getStringExtra("json");
            List<LeiXingBean> beanList = new Gson().fromJson(json, new TypeToken<List<LeiXingBean>>() {
            }.getType());
            mList2.clear();
            mList2.addAll(beanList);

        }
        initData();
    }

    @Override
    public void moretextListener() {
        // mList is cleared first, so confirming twice never carries old entries over. Only the id
        // and name of each flagged entry are copied into a new LeiXingBean.
        mList.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isselected()) {
                    LeiXingBean bean = new LeiXingBean();
                    bean.setId(list.get(i).getId());
                    bean.setName(list.get(i).getName());
                    mList.add(bean);
                }
            }

        }
        // If nothing is flagged, the screen stays open with a toast and no result is set.
        if (mList.size() == 0) {
            ToastUtils.showToast(BacterinSortActivity.this, "请至少选择一个接种类型");
            return;
        }
        // The caller gets result code 124 and the JSON under the key "date". For example, if the
        // server returns ids 1, 3 and 5 and the user flagged 3 and 5, the JSON is an array of two
        // beans with those ids and the names the server sent.
        setResult(124, new Intent().putExtra("date", new Gson().toJson(mList)));
        Logger.s("集合",new Gson().toJson(mList));
        finish();

    }

    /**
     * 接种类型
     */
    private void initData() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("", "");

        Long time = System.currentTimeMillis();
        // The signature covers only the sorted map, because timestamp and sign are added to the
        // params afterwards.
        String sign = UtilsSign.getSign(time, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(hashMap)), UtilsSign.getKey(), "inoculationType");

        Map<String, String> params = UtilsPaixu.sortMap(hashMap);
        params.put("timestamp", time + "");
        params.put("sign", sign);

        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api//userManager/inoculationType")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(BacterinSortActivity.this);
                        Log.e("接种类型", "报错: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.s("接种类型", response);

                        BacterinSortActivityBean sortActivityBean = new Gson().fromJson(response, BacterinSortActivityBean.class);
                        // With code 0, list is replaced and every chip is rebuilt. With any other
                        // code, the server's message is shown in a toast and the existing chips
                        // stay as they were.
                        if (sortActivityBean.getCode() == 0) {
                            list.clear();
                            list.addAll(sortActivityBean.getData());
                            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // One MarginLayoutParams object is shared by every chip. Its margins
                            // are in pixels: left 30, top 15, right 0, bottom 30.
                            lp.setMargins(30, 15, 0, 30);
                            // Old chips are removed first, so a second response replaces the chips
                            // instead of adding a second set.
                            mBacterinSortXCFlowLayout.removeAllViews();
                            for (int i = 0; i < list.size(); i++) {
                                TextView tv = new TextView(BacterinSortActivity.this);
                                tv.setText(list.get(i).getName());
                                tv.setTextSize(15);
                                // An entry is flagged when its id equals any id in mList2. For
                                // example, with mList2 ids {3, 5} and server ids {1, 3, 5}, chips
                                // 3 and 5 start red and chip 1 starts gray. This loop only sets
                                // flags to true and never clears one.
                                if (mList2.size() > 0) {
                                    for (int j = 0; j < mList2.size(); j++) {
                                        if (mList2.get(j).getId().equals(list.get(i).getId())) {
                                            list.get(i).setIsselected(true);
                                        }
                                    }
                                }
                                // A chip's colors follow its flag: red with white text when
                                // selected, gray with textColor66 otherwise. The click handler
                                // below uses the same pairs, so both places must change together.
                                if (list.get(i).isselected()) {
                                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_red));
                                    tv.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gray));
                                    tv.setTextColor(getResources().getColor(R.color.textColor66));
                                }
                                mBacterinSortXCFlowLayout.addView(tv, lp);
                                // The loop index is copied into a final local, so each listener
                                // changes its own entry and not the one at the loop's last value.
                                final int position = i;
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // A tap flips the flag in list and restyles only the
                                        // tapped view. Nothing is sent back until the confirm
                                        // handler runs.
                                        if (list.get(position).isselected()) {
                                            list.get(position).setIsselected(false);
                                            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gray));
                                            ((TextView) view).setTextColor(getResources().getColor(R.color.textColor66));
                                        } else {
                                            list.get(position).setIsselected(true);
                                            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_red));
                                            ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                                        }
                                    }
                                });
                            }


                        } else {
                            ToastUtils.showToast(BacterinSortActivity.this, sortActivityBean.getMsg());
                        }

                    }
                });

    }
}
