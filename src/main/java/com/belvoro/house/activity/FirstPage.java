/*
 * Fragment that loads the home page content with one signed POST request and fills four sections
 * from the parsed reply: an auto-playing image banner, a hotel list, a video grid and a goods
 * grid. initDatas sorts the request parameters and signs them with a timestamp and key, then adds
 * the timestamp and sign before sending. The response callback hands each non-empty list to its
 * init method, and each init method hides its section's container when given nothing. Item clicks
 * open a detail screen with the clicked position or the item's id.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.belvoro.house.R;
import com.belvoro.house.adapter.RecommendAdapter;
import com.belvoro.house.adapter.RecommendJiuDianAdapter;
import com.belvoro.house.adapter.RecommendShopAdapter;
import com.belvoro.house.bean.FirstPageBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstPage extends Fragment {

    /**
     * These fields are filled by FirstPage_ViewBinding when ButterKnife.bind runs in onCreateView,
     * so they are null until then.
     */
    @BindView(R.id.banner_firstpage)
    Banner bannerfirstpage;
    @BindView(R.id.tuijianshop)
    GridView tuijianshop;
    @BindView(R.id.tuijianvideo)
    GridView tuijianvideo;
    @BindView(R.id.tuijianjiudian)
    ListView tuijianjiudian;
    @BindView(R.id.sv_firstpage)
    ScrollView sv_firstpage;
    @BindView(R.id.tuijianshipin)
    LinearLayout tuijianshipin;
    @BindView(R.id.tuijianshangpin)
    LinearLayout tuijianshangpin;
    @BindView(R.id.tuijianjiudianll)
    LinearLayout tuijianjiudianll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_firstpage, container, false);
        // Binding must happen before the request is started, because the response callback writes
        // to the bound containers and views.
        ButterKnife.bind(this, view);
        MainActivity_first activity = (MainActivity_first)getActivity();

        // Only starts the request; the sections are filled later, in the callback on success.
        initDatas();

        return view;
    }

    private void initDatas() {
        final Map<String, String> params1 = new HashMap<>();
        // With no stored user id the request still goes out, with type 0 and an empty userId, so
        // the home page loads for a logged-out user too.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))){
            params1.put("type", "0");
            params1.put("userId", "");

        }else {
            params1.put("type", "0");
            params1.put("userId", SharedPreferenceUtil.getIntData("userId")+"");
        }

        Long timestamp = System.currentTimeMillis();
        // The sign covers only the sorted type and userId pairs plus the timestamp, key and
        // endpoint name; timestamp and sign themselves are added to the map afterwards and are not
        // part of the signed string.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params1)), UtilsSign.getKey(), "adminHomeRotationPictureList");
        Map<String, String> params = UtilsPaixu.sortMap(params1);
        params.put("timestamp", timestamp + "");
        params.put("sign", sign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.1:8091/doghouse/api/homePage/adminHomeRotationPictureList")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network failure the dialog is dismissed and no section is touched,
                        // so the views keep their layout defaults.
                        UtilBox.TER(getActivity());
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        FirstPageBean bean = JSON.parseObject(response, FirstPageBean.class);
                        // Any result code other than 0 leaves every section unchanged; the code
                        // reads getData() without a null check once the code is 0.
                        if (bean.getResultCode() == 0) {
                            // Unlike the other three sections, an empty banner list has no else
                            // branch, so the banner is neither hidden nor started.
                            if (bean.getData().getLunbotu()!=null&&bean.getData().getLunbotu().size()!=0){
                                initView(bean.getData().getLunbotu());
                            }

                            if (bean.getData().getJiudian() != null && bean.getData().getJiudian().size() != 0) {
                                initViewjiudian(bean.getData().getJiudian());
                            } else {
                                tuijianjiudianll.setVisibility(View.GONE);
                            }
                            if (bean.getData().getShipin() != null && bean.getData().getShipin().size() != 0) {
                                initViewvideo(bean.getData().getShipin());
                            } else {
                                tuijianshipin.setVisibility(View.GONE);
                            }
                            if (bean.getData().getShangpin() != null && bean.getData().getShangpin().size() != 0) {

                                initViewshop(bean.getData().getShangpin());
                            } else {
                                tuijianshangpin.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    //推荐酒店
    private void initViewjiudian(List<FirstPageBean.FirstPageData.JiuDianList> jiudian) {
        // Repeats the caller's emptiness check so this method can also be called directly.
        if (jiudian == null || jiudian.size() == 0) {
            tuijianjiudianll.setVisibility(View.GONE);
            return;
        }
        tuijianjiudianll.setVisibility(View.VISIBLE);
        RecommendJiuDianAdapter recommendJiuDianAdapter = new RecommendJiuDianAdapter(getActivity(), jiudian);
        tuijianjiudian.setAdapter(recommendJiuDianAdapter);

        // Sums the height of every row so the ListView is sized to show all rows at once; each row
        // is built fresh with getView(i, null, …) and measured unconstrained. Example: 3 rows of
        // 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
        int totalHeight = 0;
        for (int i = 0; i < tuijianjiudian.getAdapter().getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = tuijianjiudian.getAdapter().getView(i, null, tuijianjiudian);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = tuijianjiudian.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (tuijianjiudian.getDividerHeight() * (tuijianjiudian.getAdapter().getCount() - 1));
        //添加间距的方法
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
        // The cast requires the list's layout params to be MarginLayoutParams, otherwise this line
        // throws ClassCastException.
        mp.setMargins(10, 10, 10, 10);//10表示距离上下左右的距离
        tuijianjiudian.setLayoutParams(params);
        recommendJiuDianAdapter.notifyDataSetChanged();
        tuijianjiudian.setFocusable(false);
        tuijianjiudian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the clicked row position travels to the hotel detail screen; no field of
                // the hotel item is passed.
                Intent intentJiudian = new Intent(getActivity(), HotelDetailActivity1.class);
                intentJiudian.putExtra("position", position);
                startActivity(intentJiudian);
            }
        });
    }

    //推荐商品
    private void initViewshop(final List<FirstPageBean.FirstPageData.ShangPinList> shangpin) {
        if (shangpin == null || shangpin.size() == 0) {
            tuijianshangpin.setVisibility(View.GONE);
            return;
        }
        tuijianshangpin.setVisibility(View.VISIBLE);


        // No call to setGridViewHeight is made for this grid, unlike the video grid, so its height
        // stays as the layout defines it.
        tuijianshop.setFocusable(false);

        tuijianshop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //商品位置

                Intent intent = new Intent(getActivity(), ShopDetailed.class);
                shangpin.get(position).getShoopId();
                // The goods item's getShoopId value is sent as the "shopId" extra; position
                // indexes the same list the adapter was built from.
                intent.putExtra("shopId", shangpin.get(position).getShoopId());
                startActivity(intent);
            }
        });

        RecommendShopAdapter recommendAdapter = new RecommendShopAdapter(getActivity(), shangpin);
        tuijianshop.setAdapter(recommendAdapter);
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes a grid to show all its items without its own scrolling, assuming two columns; it must
     * be called after setAdapter, because with no adapter it returns and leaves the height
     * unchanged.
     */
    public static void setGridViewHeight(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        //按每行两项计算，每行取一个子项的高度再加10的间距
        int totalHeight = 0;
        // Only the first item of each row (even indices) is measured and taken as that row's
        // height. Example: 5 items step i through 0, 2 and 4, giving 3 rows; at 200 px each the
        // height is 3 × (200 + 10) = 630 px.
        for (int i = 0; i < listAdapter.getCount(); i += 2) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight() + 10;
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }


    //推荐视频
    private void initViewvideo(final List<FirstPageBean.FirstPageData.ShiPin> shipin) {
        if (shipin == null || shipin.size() == 0) {
            tuijianshipin.setVisibility(View.GONE);
            return;
        }
        tuijianshipin.setVisibility(View.VISIBLE);
        tuijianvideo.setFocusable(false);

        tuijianvideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent_video = new Intent(getActivity(), VideoActivityTJ.class);

                // Both the position and the video's spId are passed, so the video screen receives
                // the index as well as the id.
                intent_video.putExtra("index", position);
                intent_video.putExtra("spId", shipin.get(position).getSpId());
                startActivity(intent_video);
            }
        });

        RecommendAdapter recommendAdapter = new RecommendAdapter(getActivity(), shipin);
        tuijianvideo.setAdapter(recommendAdapter);
        // Comes after setAdapter, because setGridViewHeight reads the adapter and does nothing
        // while it is null.
        setGridViewHeight(tuijianvideo);
        recommendAdapter.notifyDataSetChanged();
    }

    private void initView(List<FirstPageBean.FirstPageData.LunBoTuList> lb) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < lb.size(); i++) {
            // Each picture's relative path from getLbtFengm is appended to the server base, giving
            // one absolute URL per banner entry in list order.
            list.add("https://203.0.113.1:8091/doghouse" + lb.get(i).getLbtFengm());
        }
        // The banner gets three fixed titles whatever the number of images.
        List<String> list1 = new ArrayList<>();
        list1.add("云朵");
        list1.add("乌云");
        list1.add("叉号");
        //设置图片集合
        bannerfirstpage.setImages(list);
        //设置图片加载器
        bannerfirstpage.setImageLoader(new ImageLoadBanner());
        //设置标题集合（当banner样式有显示title时）
        bannerfirstpage.setBannerTitles(list1);
        //设置轮播时间
        bannerfirstpage.setDelayTime(5000);
        bannerfirstpage.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        bannerfirstpage.setIndicatorGravity(6);
        //设置切换动画
        bannerfirstpage.setBannerAnimation(Transformer.Accordion);
        bannerfirstpage.setBannerStyle(1);
        // start() comes last, so that it runs with all the images, loader and settings set above.
        bannerfirstpage.start();
    }


}
