/*
 * Shop screen with a banner of rotation pictures, a search field, category tabs and a product
 * grid, each filled by its own signed POST. onCreateView queues the banner request and then calls
 * initDatas. initDatas wires up search, fetches the categories and fetches the unfiltered product
 * list. The category reply builds the tabs in initView1. Every product reply, whether from search,
 * a category tab or the first load, ends in initView. initView swaps the grid adapter and rebinds
 * item clicks, so a tap opens ShopDetailed with that product's id. Replies come back in no fixed
 * order, and the grid shows whichever product reply was applied last.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belvoro.house.R;
import com.belvoro.house.adapter.ShopAdapter;
import com.belvoro.house.bean.FirstPageBean;
import com.belvoro.house.bean.ShopBean;
import com.belvoro.house.bean.ShopClassifyBean;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城
 */
public class Shop extends Fragment {


    /**
     * Category tabs; they stay empty until the category reply arrives and initView1 fills them.
     */
    TabLayout tl_shangcheng;
    /**
     * Product grid; initView replaces its adapter and its click listener together.
     */
    GridView gv_shop;
    /**
     * Search field; the reply to each typed query is shown only if it still matches the field's
     * current text.
     */
    SearchView sv_shopsousuo;
    Banner banner_shop;
    /**
     * Heading above the grid, set to the text of the selected category tab.
     */
    TextView liebiaotitle;


    private List<String> shopmDatas;
    /**
     * Adapter for the product list shown most recently.
     */
    ShopAdapter shopAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_shop, container, false);
        tl_shangcheng = (TabLayout) inflate.findViewById(R.id.tl_shangcheng);
        gv_shop = (GridView) inflate.findViewById(R.id.gv_shop);
        sv_shopsousuo = (SearchView) inflate.findViewById(R.id.sv_shopsousuo);
        banner_shop = (Banner) inflate.findViewById(R.id.banner_shop);
        liebiaotitle = (TextView) inflate.findViewById(R.id.liebiaotitle);

        // The banner request carries type "1". The sign covers only this field; timestamp and sign
        // are appended after signing.
        Map<String, String> sendcode = new HashMap<>();
        sendcode.put("type", "1");
        //时间戳
        Long tsLong = System.currentTimeMillis();
        //生成签名
        String resultsign = UtilsSign.getSign(tsLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(sendcode)), UtilsSign.getKey(), "adminHomeRotationPictureList");
        Map<String, String> para = UtilsPaixu.sortMap(sendcode);
        para.put("timestamp", tsLong + "");
        para.put("sign", resultsign);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/homePage/adminHomeRotationPictureList")
                .params(para)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(getActivity());
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        // On code 0 the rotation-picture list is passed to the banner; any other
                        // code leaves the banner unset.
                        FirstPageBean firstPageBean = JSON.parseObject(response, FirstPageBean.class);
                        switch (firstPageBean.getResultCode()) {
                            case 0:
                                initViewbanner(firstPageBean.getData().getLunbotu());
                                break;
                            default:
                                break;
                        }
                    }
                });

        // Runs as soon as the banner request is queued, without waiting for its reply; the two
        // replies do not depend on each other.
        initDatas();

        // Alpha 150 of 255 leaves the search background about 59% opaque.
        sv_shopsousuo.getBackground().setAlpha(150);
        // Spacing between grid cells, in pixels, both across and down.
        gv_shop.setHorizontalSpacing(10);
        gv_shop.setVerticalSpacing(10);

        return inflate;
    }

    /**
     * Builds full image URLs, gives the banner one title per image and starts autoplay with a 5000
     * ms delay between slides.
     */
    private void initViewbanner(List<FirstPageBean.FirstPageData.LunBoTuList> lunbotu) {
        //轮播图片
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < lunbotu.size(); i++) {
            // Each relative path from getLbtFengm is appended to the server's base path to form a
            // full image URL.
            imgs.add("https://203.0.113.10:8091/doghouse" + lunbotu.get(i).getLbtFengm());
        }

        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < lunbotu.size(); i++) {
            // One title per image keeps both lists the same length, so three pictures give three
            // "1" titles.
            titles.add("1");
        }

        banner_shop.setImages(imgs);
        // Images are loaded through ShopBanner, which uses Glide.
        banner_shop.setImageLoader(new ShopBanner());

        //设置轮播的标题内容
        banner_shop.setBannerTitles(titles);
        //设置轮播延时时间
        banner_shop.setDelayTime(5000);
        //设置是否为自动轮播
        banner_shop.isAutoPlay(true);
        //设置指示器位置
        banner_shop.setIndicatorGravity(6);
        //设置轮播样式
        banner_shop.setBannerAnimation(Transformer.Accordion);
        banner_shop.setBannerStyle(1);
        // start comes after all the settings above, so the banner runs with them.
        banner_shop.start();
    }

    /**
     * Banner image loader that passes each path to Glide, which loads it into the ImageView the
     * banner supplies.
     */
    class ShopBanner extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }


    /**
     * Attaches the search listener, then sends two requests: one for the categories and one for
     * all products. Their replies may arrive in either order.
     */
    private void initDatas() {
        sv_shopsousuo.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Pressing search sends the whole query as shoopTitle. The reply fills the grid
                // without being checked against the field's current text.
                Map<String, String> sendcode = new HashMap<>();
                sendcode.put("shoopTitle", s);
                //时间戳
                Long tsLong = System.currentTimeMillis();
                //生成签名
                String resultsign = UtilsSign.getSign(tsLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(sendcode)), UtilsSign.getKey(), "myShangpinList");
                Map<String, String> para = UtilsPaixu.sortMap(sendcode);
                para.put("timestamp", tsLong + "");
                para.put("sign", resultsign);
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinList")
                        .params(para)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(getActivity());
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                ShopBean shopBean = JSON.parseObject(response, ShopBean.class);
                                switch (shopBean.getResultCode()) {
                                    case 0:
                                        initView(shopBean.getData().getMyShangpinList());


                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                // Returning false lets SearchView also carry out its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String s) {
                Map<String, String> sendcode = new HashMap<>();
                sendcode.put("shoopTitle", s);
                //时间戳
                Long tsLong = System.currentTimeMillis();
                //生成签名
                String resultsign = UtilsSign.getSign(tsLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(sendcode)), UtilsSign.getKey(), "myShangpinList");
                Map<String, String> para = UtilsPaixu.sortMap(sendcode);
                para.put("timestamp", tsLong + "");
                para.put("sign", resultsign);
                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinList")
                        .params(para)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(getActivity());
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                ShopBean shopBean = JSON.parseObject(response, ShopBean.class);
                                switch (shopBean.getResultCode()) {

                                    case 0:
                                        // Drops stale replies: if the "a" reply arrives when the
                                        // field already reads "ab", s no longer equals the query,
                                        // so the grid is left alone.
                                        if (s.equals(sv_shopsousuo.getQuery().toString())) {
                                            initView(shopBean.getData().getMyShangpinList());
                                        }


                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                // Returning false leaves SearchView's own default handling for text changes in
                // place.
                return false;
            }
        });

        // Category list request; the map holds only a placeholder entry, so the sign covers no
        // real filter.
        Map<String, String> sendcode = new HashMap<>();
        sendcode.put("", "");
        //时间戳
        Long tsLong = System.currentTimeMillis();
        //生成签名
        String resultsign = UtilsSign.getSign(tsLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(sendcode)), UtilsSign.getKey(), "myShangpinFenLeiList");
        Map<String, String> para = UtilsPaixu.sortMap(sendcode);
        para.put("timestamp", tsLong + "");
        para.put("sign", resultsign);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinFenLeiList")
                .params(para)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(getActivity());
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        ShopClassifyBean shopClassifyBean = JSON.parseObject(response, ShopClassifyBean.class);
                        switch (shopClassifyBean.getResultCode()) {
                            case 0:
                                // Code 0 hands the category list to initView1 to build the tabs;
                                // other codes leave the tabs empty.
                                initView1(shopClassifyBean.getData().getMyShangpinFenLeiList());
                                break;
                            default:
                                break;
                        }
                    }
                });


        // First load of all products, with shoopTitle empty. It reuses the timestamp from the
        // category request, so both requests carry the same time.
        Map<String, String> sendcode1 = new HashMap<>();
        sendcode1.put("shoopTitle", "");
        //生成签名
        String resultsign1 = UtilsSign.getSign(tsLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(sendcode1)), UtilsSign.getKey(), "myShangpinList");
        Map<String, String> para1 = UtilsPaixu.sortMap(sendcode1);
        para1.put("timestamp", tsLong + "");
        para1.put("sign", resultsign1);

        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinList")
                .params(para1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(getActivity());
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取启动页", "onResponse: " + response);
                        ShopBean shopBean = JSON.parseObject(response, ShopBean.class);
                        switch (shopBean.getResultCode()) {

                            case 0:
                                // Fills the grid on first load; a later search or tab reply
                                // replaces it.
                                initView(shopBean.getData().getMyShangpinList());


                                break;
                            default:
                                break;
                        }
                    }
                });


    }

    /**
     * Adds a leading 全部商品 tab with an empty tag, then one tab per category tagged with its id, so
     * two categories give three tabs. The listener is attached after the tabs exist, so the first
     * tab's automatic selection sends no request. The grid's first content comes from the
     * shoopTitle request in initDatas.
     */
    private void initView1(List<ShopClassifyBean.ShopClassifyData.ShopClassifyList> myShangpinFenLeiList) {
        tl_shangcheng.addTab(tl_shangcheng.newTab().setText("全部商品").setTag(""));
        for (int i = 0; i < myShangpinFenLeiList.size(); i++) {
            tl_shangcheng.addTab(tl_shangcheng.newTab().setText(myShangpinFenLeiList.get(i).getShoopflName()).setTag(myShangpinFenLeiList.get(i).getShoopflId()));
        }
        tl_shangcheng.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object tag = tab.getTag();
                //点击事件
                liebiaotitle.setText(tab.getText());
                Map<String, String> sendcode1 = new HashMap<>();
                // shoopflId is the tag as text: empty for 全部商品, otherwise the category id from
                // getShoopflId.
                sendcode1.put("shoopflId", tab.getTag() + "");
                //时间戳
                Long tsLong = System.currentTimeMillis();
                //生成签名
                String resultsign1 = UtilsSign.getSign(tsLong, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(sendcode1)), UtilsSign.getKey(), "myShangpinList");
                Map<String, String> para1 = UtilsPaixu.sortMap(sendcode1);
                para1.put("timestamp", tsLong + "");
                // As elsewhere, timestamp and sign are added after the sign is computed over the
                // sorted category field.
                para1.put("sign", resultsign1);

                OkHttpUtils
                        .post()
                        .url("https://203.0.113.10:8091/doghouse/api/apiShopping/myShangpinList")
                        .params(para1)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                UtilBox.TER(getActivity());
                                UtilBox.dismissDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                UtilBox.dismissDialog();
                                Log.e("获取启动页", "onResponse: " + response);
                                ShopBean shopBean = JSON.parseObject(response, ShopBean.class);
                                switch (shopBean.getResultCode()) {

                                    case 0:
                                        // Code 0 replaces the grid with this category's products;
                                        // other codes keep the products shown before.
                                        initView(shopBean.getData().getMyShangpinList());


                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected sends no request.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Every call rebinds the click listener to this list, so a tapped position always reads the
     * list the new adapter shows. Tapping position 2 opens ShopDetailed with the third product's
     * id as the shopId extra.
     */
    private void initView(final List<ShopBean.ShopData.MyShangpinList> myShangpinList) {
        gv_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopDetailed.class);
                intent.putExtra("shopId", myShangpinList.get(position).getShoopId());
                startActivity(intent);
            }
        });
        // A new adapter is made for each reply, and the field keeps the latest one.
        shopAdapter = new ShopAdapter(getActivity(), myShangpinList);
        gv_shop.setAdapter(shopAdapter);
    }




}
