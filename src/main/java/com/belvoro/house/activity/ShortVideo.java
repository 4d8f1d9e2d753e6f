/*
 * Shows a short-video feed whose tab is held in the index field: 1 loads a paged list into a
 * staggered grid, 2 first turns the stored city into an id and then loads that city's list into
 * the same grid, and 0 loads the signed-in user's list from AdminVideosGZYHList into a swipe list.
 * Every request builds a parameter map, signs it through UtilsSign with the current time and an
 * action name, adds timestamp and sign, and posts it with OkHttpUtils; replies are parsed with
 * fastjson and acted on only when resultCode is 0. Pulling the grid down reloads the current grid
 * tab from page 0, pulling up appends starting at adapter.num, and the search box repeats the
 * tab's request with the typed text and keeps submitted queries as history. The fields index, page
 * and adapter are shared by all these handlers, and initView, initViewTC and initViewGZ rebuild
 * whatever the visible list shows.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.SearchView;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.etsy.android.grid.StaggeredGridView;
import com.itheima.pulltorefreshlib.ILoadingLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.belvoro.house.R;
import com.belvoro.house.adapter.ShortVideoAdapter;
import com.belvoro.house.adapter.VideoGZAdapter;
import com.belvoro.house.bean.GetCityCodeBean;
import com.belvoro.house.bean.ShortVideoBean;
import com.belvoro.house.bean.VideoGZBean;
import com.belvoro.house.utils.SharedPreferenceUtil;
import com.belvoro.house.utils.ToastUtils;
import com.belvoro.house.utils.UtilBox;
import com.belvoro.house.utils.UtilsPaixu;
import com.belvoro.house.utils.UtilsSign;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A framework android.app.Fragment, so getActivity() inside the network callbacks returns whatever
 * activity hosts it when the reply arrives; all listeners are installed from onCreateView and
 * initDatas.
 */
public class ShortVideo extends Fragment {
    /**
     * Each endpoint path in this class is appended to this base, so a host or port change here
     * moves every request at once; a few paths start with a slash of their own and are
     * concatenated as written.
     */
    private static final String BASE_URL = "https://203.0.113.1:8091/doghouse/api";
    /**
     * faxian switches to tab 1, guanzhu to tab 0, tongcheng to tab 2; bt_fabu opens
     * AnnounceActivity. The selected tab button gets button_selector_videodaohang and the other
     * two get button_selector_videodaohang2, and each handler sets all three so the highlight
     * always follows index.
     */
    Button faxian, tongcheng, guanzhu, bt_fabu;
    /**
     * Hosts tabs 1 and 2; only one of gridview and lv_shortvideo is made visible at a time by the
     * tab and refresh handlers.
     */
    private PullToRefreshStaggeredGridView gridview;
    /**
     * Created anew by initView and initViewTC on each full load, so it always belongs to the last
     * grid list shown; pull-up reads adapter.num from it and appends pages into it. It stays null
     * until the first grid reply, which is why pull-up checks it first.
     */
    private ShortVideoAdapter adapter;
    // 当前分类：0 关注，1 发现，2 同城
    int index = 1;
    /**
     * Page index sent with list requests. Reset to 0 by pull-down and by the faxian and tongcheng
     * buttons, and set from adapter.num on pull-up; the search handlers send whatever value it
     * holds at that moment, and the city requests read it only when the city-code reply arrives.
     */
    int page = 0;
    /**
     * Page size. Some requests send this field and others a literal "10"; the two agree only while
     * this stays 10. It is also passed to the video activities opened from the grid.
     */
    int rows = 10;
    private TabLayout my_tab;
    /**
     * Bound to the looper of the thread that constructs the fragment; used only to close the
     * pull-to-refresh indicator, either immediately or after a delay.
     */
    private Handler handler = new Handler();
    /**
     * Shown only for tab 0, with the grid hidden; the grid tabs hide it again.
     */
    private SwipeMenuListView lv_shortvideo;
    /**
     * Search history backing the autocomplete suggestions; loaded here and reloaded after every
     * submitted query.
     */
    private List<String> mDatas;
    SearchView videosousuo;
    /**
     * Empty-result image: each initView method shows it when the list it receives has size 0 and
     * hides it otherwise, so it reflects only the latest full load, not appended pages.
     */
    ImageView zanwushuju;

    /**
     * Inflates the layout, binds the views, wires the search history suggestions and both refresh
     * directions, then hands off to initDatas, which sends the first tab-1 request and installs
     * the button and search listeners before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_shortvideo, container, false);
        bt_fabu = (Button) view.findViewById(R.id.bt_fabu);
        faxian = (Button) view.findViewById(R.id.faxian);
        guanzhu = (Button) view.findViewById(R.id.guanzhu);
        tongcheng = (Button) view.findViewById(R.id.tongcheng);
        gridview = (PullToRefreshStaggeredGridView) view.findViewById(R.id.gv_shortvideo);
        lv_shortvideo = (SwipeMenuListView) view.findViewById(R.id.lv_shortvideo);
        videosousuo = (SearchView) view.findViewById(R.id.videosousuo);
        zanwushuju = (ImageView) view.findViewById(R.id.zanwushuju);
        // BOTH enables the header and the footer, so onPullDownToRefresh and onPullUpToRefresh
        // below can each fire.
        gridview.setMode(PullToRefreshBase.Mode.BOTH);
        // History must be loaded before the suggestion adapter is built on it.
        mDatas = SharedPreferenceUtil.getSearchArrayList(getActivity());
        // The SearchView's text field is not exposed directly, so its platform id is looked up by
        // name and used to find the AutoCompleteTextView inside it; getIdentifier returns 0 when
        // no such id exists.
        int search_src_text_id = videosousuo.getResources().getIdentifier("android:id/search_src_text", null, null);
        final AutoCompleteTextView completeText = (AutoCompleteTextView) videosousuo.findViewById(search_src_text_id);
        // The adapter is built on the list mDatas points to now; because the submit handler later
        // reassigns mDatas to a freshly loaded list, it has to build a new adapter rather than
        // notify this one.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_lishi, R.id.lishitext, mDatas);
        completeText.setAdapter(arrayAdapter);
        // Picking a history entry calls setQuery with submit set to true, which routes through
        // onQueryTextSubmit, so the search request and the history save both happen exactly as for
        // a typed query.
        completeText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition reads from the adapter currently attached, so the text comes
                // from the latest history list even after the adapter has been swapped.
                videosousuo.setQuery((String) parent.getItemAtPosition(position), true);
            }
        });
        // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions appear once a
        // single character is typed.
        completeText.setThreshold(0);

        // The (true, false) proxy changes only the header labels shown while pulling down; the
        // (false, true) proxy below changes only the footer labels shown while pulling up.
        ILoadingLayout startLabe = gridview.getLoadingLayoutProxy(true, false);
        startLabe.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabe.setRefreshingLabel("正在刷新");// 刷新时
        startLabe.setReleaseLabel("刷新完成");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = gridview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉下载");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载");// 刷新时
        endLabels.setReleaseLabel("加载完成");// 上拉达到一定距离时，显示的提示
        // OnRefreshListener2 gives a separate callback for each pull direction, which lets
        // pull-down restart at page 0 while pull-up appends.
        gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<StaggeredGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
                // Reset before branching so both grid tabs ask for the first page, and so later
                // pull-ups and searches start from 0 again.
                page = 0;
                // Tab 1 branch repeats what the faxian button does: grid visible, list hidden,
                // faxian highlighted, then the AdminVideosList request.
                if (index == 1) {
                    lv_shortvideo.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    guanzhu.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                    faxian.setBackgroundResource(R.drawable.button_selector_videodaohang);
                    tongcheng.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                    HashMap<String, String> map = new HashMap<>();
                    // When the stored userId string is empty the request carries only page and
                    // rows; otherwise userId is added, taken from getIntData under the same key
                    // rather than from the string checked here.
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                        map.put("page", page + "");
                        map.put("rows", "10");
                    } else {
                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                        map.put("page", page + "");
                        map.put("rows", "10");
                    }
                    // The sign is computed from the business parameters before timestamp and sign
                    // are put into the map, so those two keys travel with the request but are not
                    // part of the string passed to getSign. For example, with page 0 and no user,
                    // getMapToString receives the map holding page=0 and rows=10, together with
                    // this timestamp, the key and the action name AdminVideosList.
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList");
                    // sortMap is called a second time on the same input to get the map that is
                    // actually posted; timestamp and sign are then added only to this second map.
                    final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                    sortMap.put("timestamp", timestamp + "");
                    sortMap.put("sign", sign);
                    // An asynchronous POST; the refresh method returns at once and the grid
                    // changes only when onResponse runs.
                    OkHttpUtils.post()
                            .url(BASE_URL + "/AdminVideos/AdminVideosList")
                            .params(sortMap)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    // On a network failure the grid keeps its current contents;
                                    // UtilBox handles the user notice and the loading dialog.
                                    UtilBox.TER(getActivity());
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    // A resultCode other than 0 is ignored silently and the grid
                                    // keeps its old contents.
                                    ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                    if (shortVideoBean.getResultCode() == 0) {
                                        // initView builds a new adapter from this page alone, so
                                        // any pages appended earlier by pull-up are dropped and
                                        // the grid shows only page 0.
                                        initView(shortVideoBean.getData().getAdminVideosList());
                                    }
                                }
                            });

                } else {
                    // Tab 2 needs two requests in a row: getCityCode turns the stored city into an
                    // id, and only its successful reply sends the AdminVideosList2 request.
                    if (index == 2) {
                        guanzhu.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                        faxian.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                        tongcheng.setBackgroundResource(R.drawable.button_selector_videodaohang);
                        lv_shortvideo.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        // In this first step userId is sent as the stored string, including an
                        // empty one, unlike the second step, which branches on it.
                        String city = SharedPreferenceUtil.getStringData("city");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("city", city);
                        map.put("userId", SharedPreferenceUtil.getStringData("userId"));

                        Long timestamp = System.currentTimeMillis();
                        // The action name passed to getSign matches the endpoint being called,
                        // here getCityCode; each request in this class follows the same pairing.
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "getCityCode");
                        final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                        sortMap.put("timestamp", timestamp + "");
                        sortMap.put("sign", sign);
                        OkHttpUtils.post()
                                .url(BASE_URL + "//homeCenter/getCityCode")
                                .params(sortMap)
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
                                        Log.e("获取城市Code", "onResponse: " + response);
                                        GetCityCodeBean getCityCodeBean = JSON.parseObject(response, GetCityCodeBean.class);
                                        // Only a resultCode of 0 continues to the list request;
                                        // any other code ends the chain with the grid unchanged.
                                        if (getCityCodeBean.getResultCode() == 0) {
                                            HashMap<String, String> map = new HashMap<>();
                                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                                // getCityId() is concatenated with an empty string,
                                                // so a null city id would be sent as the text null.
                                                // The anonymous user is sent with an empty userId
                                                // instead of omitting it.
                                                map.put("cityName", getCityCodeBean.getData().getCityId() + "");
                                                map.put("userId", "");
                                                // page is read here, when the city reply arrives,
                                                // not when the pull started; a button or pull-up
                                                // that changes page in between changes the page
                                                // requested.
                                                map.put("page", page + "");
                                                map.put("rows", "10");
                                            } else {
                                                map.put("cityName", getCityCodeBean.getData().getCityId() + "");
                                                map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                                map.put("page", page + "");
                                                map.put("rows", "10");
                                            }
                                            Long timestamp = System.currentTimeMillis();
                                            // A new timestamp and sign are made for this second
                                            // request; the first request's signature does not
                                            // cover it.
                                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList2");
                                            final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                                            sortMap.put("timestamp", timestamp + "");
                                            sortMap.put("sign", sign);
                                            OkHttpUtils.post()
                                                    .url(BASE_URL + "/AdminVideos/AdminVideosList2")
                                                    .params(sortMap)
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
                                                            ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                                            if (shortVideoBean.getResultCode() == 0) {
                                                                // initViewTC replaces the grid adapter with this
                                                                // page, so the items open VideoActivityTC instead of
                                                                // VideoActivity.
                                                                initViewTC(shortVideoBean.getData().getAdminVideosList());
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }
                }
                // The indicator closes two seconds after the pull whether or not the requests have
                // finished; a reply that arrives later still updates the grid, and one that fails
                // still leaves the indicator closed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // End the refresh indicator after a fixed delay.
                        gridview.onRefreshComplete();
                    }
                }, 2000);
            }

            // Appends the next page of the current grid tab to the existing adapter instead of
            // replacing it; for tab 0 nothing is requested and only the delayed close runs.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
                // No grid data has been loaded yet, so there is nothing to append to and
                // adapter.num cannot be read; the indicator is closed and the method returns.
                if (adapter == null) {
                    // The close is posted rather than called directly, so it runs after this
                    // refresh callback has returned.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            gridview.onRefreshComplete();
                        }
                    });
                    return;
                }
                // The page number comes from the adapter rather than from a counter here; for
                // example, if adapter.num is 2 the request asks for page 2 with rows 10.
                page = adapter.num;
                // Tab 1 pull-up: the same parameters and signing as the first load, but the reply
                // is appended rather than used to rebuild the grid.
                if (index == 1) {
                    lv_shortvideo.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    guanzhu.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                    faxian.setBackgroundResource(R.drawable.button_selector_videodaohang);
                    tongcheng.setBackgroundResource(R.drawable.button_selector_videodaohang2);

                    HashMap<String, String> map = new HashMap<>();
                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                        map.put("page", page + "");
                        map.put("rows", rows + "");
                    } else {
                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                        map.put("page", page + "");
                        map.put("rows", rows + "");
                    }
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList");
                    final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                    sortMap.put("timestamp", timestamp + "");
                    sortMap.put("sign", sign);
                    OkHttpUtils.post()
                            .url(BASE_URL + "/AdminVideos/AdminVideosList")
                            .params(sortMap)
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
                                    ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                    if (shortVideoBean.getResultCode() == 0) {
                                        // A null or empty page means nothing more to load: a toast
                                        // is shown and the adapter is left as it is, so page stays
                                        // tied to the same adapter.num for the next pull.
                                        if (shortVideoBean.getData().getAdminVideosList() == null || shortVideoBean.getData().getAdminVideosList().size() == 0) {
                                            ToastUtils.showToast(getActivity(), "到底啦！！！");
                                        } else {
                                            // addData extends the adapter's data and
                                            // notifyDataSetChanged makes the grid draw the new
                                            // rows; the item click listener still uses the list
                                            // passed to the last initView call.
                                            adapter.addData(shortVideoBean.getData().getAdminVideosList());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });

                } else {
                    // Tab 2 pull-up uses the same two-step city lookup, then appends the
                    // AdminVideosList2 page to whatever adapter initViewTC created.
                    if (index == 2) {
                        guanzhu.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                        faxian.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                        tongcheng.setBackgroundResource(R.drawable.button_selector_videodaohang);
                        lv_shortvideo.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        String city = SharedPreferenceUtil.getStringData("city");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("city", city);
                        map.put("userId", SharedPreferenceUtil.getStringData("userId"));

                        Long timestamp = System.currentTimeMillis();
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "getCityCode");
                        final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                        sortMap.put("timestamp", timestamp + "");
                        sortMap.put("sign", sign);
                        OkHttpUtils.post()
                                .url(BASE_URL + "//homeCenter/getCityCode")
                                .params(sortMap)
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
                                        Log.e("获取城市Code", "onResponse: " + response);
                                        GetCityCodeBean getCityCodeBean = JSON.parseObject(response, GetCityCodeBean.class);
                                        if (getCityCodeBean.getResultCode() == 0) {
                                            HashMap<String, String> map = new HashMap<>();
                                            if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                                map.put("cityName", getCityCodeBean.getData().getCityId() + "");
                                                map.put("userId", "");
                                                // page here is the adapter.num value set at the
                                                // start of the pull, unless something changed the
                                                // field before this reply arrived.
                                                map.put("page", page + "");
                                                map.put("rows", "10");
                                            } else {
                                                map.put("cityName", getCityCodeBean.getData().getCityId() + "");
                                                map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                                map.put("page", page + "");
                                                map.put("rows", "10");
                                            }
                                            Long timestamp = System.currentTimeMillis();
                                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList2");
                                            final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                                            sortMap.put("timestamp", timestamp + "");
                                            sortMap.put("sign", sign);
                                            OkHttpUtils.post()
                                                    .url(BASE_URL + "/AdminVideos/AdminVideosList2")
                                                    .params(sortMap)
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
                                                            ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                                            if (shortVideoBean.getResultCode() == 0) {
                                                                if (shortVideoBean.getData().getAdminVideosList() == null || shortVideoBean.getData().getAdminVideosList().size() == 0) {
                                                                    ToastUtils.showToast(getActivity(), "到底啦！！！");
                                                                } else {
                                                                    // If adapter was replaced after the pull started,
                                                                    // the new rows go into the replacing adapter, since
                                                                    // the field is read when the reply arrives.
                                                                    adapter.addData(shortVideoBean.getData().getAdminVideosList());
                                                                    adapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }
                }
                // Same fixed two-second close as pull-down, independent of when or whether the
                // replies arrive.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // End the refresh indicator after a fixed delay.
                        gridview.onRefreshComplete();
                    }
                }, 2000);
            }
        });
        initDatas(completeText);
        return view;
    }

    /**
     * Sends the first tab-1 request with page and rows as they stand (0 and 10 on first creation),
     * then installs the tab buttons, the publish button and the search listener; it must run after
     * the views are bound, because every listener captures them.
     */
    private void initDatas(final AutoCompleteTextView completeText) {
        // Only guanzhu and tongcheng are given the unselected background here; faxian keeps the
        // background from the layout, which stands for the tab-1 start state.
        guanzhu.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        tongcheng.setBackgroundResource(R.drawable.button_selector_videodaohang2);
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
            map.put("page", page + "");
            map.put("rows", rows + "");
        } else {
            map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
            map.put("page", page + "");
            map.put("rows", rows + "");
        }
        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList");
        final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
        sortMap.put("timestamp", timestamp + "");
        sortMap.put("sign", sign);
        // The reply goes to initView, which creates the first grid adapter; until it arrives
        // adapter is null and pull-up returns early.
        OkHttpUtils.post()
                .url(BASE_URL + "/AdminVideos/AdminVideosList")
                .params(sortMap)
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
                        ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                        if (shortVideoBean.getResultCode() == 0) {
                            initView(shortVideoBean.getData().getAdminVideosList());
                        }
                    }
                });
        // Switching to tab 1 resets page to 0 and rebuilds the grid from the first page,
        // discarding any appended pages.
        faxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 1;
                page = 0;
                lv_shortvideo.setVisibility(View.GONE);
                gridview.setVisibility(View.VISIBLE);
                guanzhu.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                faxian.setBackgroundResource(R.drawable.button_selector_videodaohang);
                tongcheng.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                HashMap<String, String> map = new HashMap<>();
                // Same userId rule as the refresh path: omitted for an empty stored string,
                // otherwise sent as the int value.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                    map.put("page", page + "");
                    map.put("rows", "10");
                } else {
                    map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                    map.put("page", page + "");
                    map.put("rows", "10");
                }
                Long timestamp = System.currentTimeMillis();
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList");
                final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                sortMap.put("timestamp", timestamp + "");
                sortMap.put("sign", sign);
                OkHttpUtils.post()
                        .url(BASE_URL + "/AdminVideos/AdminVideosList")
                        .params(sortMap)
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
                                ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                if (shortVideoBean.getResultCode() == 0) {
                                    initView(shortVideoBean.getData().getAdminVideosList());
                                }
                            }
                        });
            }
        });
        // Tab 0 shows the swipe list of the signed-in user's entries; it needs a login and sends
        // no page or rows.
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is set before the login check, so when isLogin returns false the tab state
                // is already 0 while the views and highlight stay as they were; pull-down and
                // pull-up then send nothing.
                index = 0;
                if (UtilBox.isLogin(getActivity())) {
                    lv_shortvideo.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                    guanzhu.setBackgroundResource(R.drawable.button_selector_videodaohang);
                    faxian.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                    tongcheng.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                    HashMap<String, String> map = new HashMap<>();
                    // userId is the only business parameter, so the signed string covers just that
                    // value.
                    map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosGZYHList");
                    final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                    sortMap.put("timestamp", timestamp + "");
                    sortMap.put("sign", sign);
                    OkHttpUtils.post()
                            .url(BASE_URL + "/AdminVideos/AdminVideosGZYHList")
                            .params(sortMap)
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
                                    // The raw body is compared with a fixed text before parsing,
                                    // since that reply is plain text rather than JSON; it is shown
                                    // as a toast and nothing else changes.
                                    if (response.equals("sign值不正确")) {
                                        ToastUtils.showToast(getActivity(), response);
                                    } else {
                                        VideoGZBean videoGZBean = JSON.parseObject(response, VideoGZBean.class);
                                        if (videoGZBean.getResultCode() == 0) {
                                            // initViewGZ fills the swipe list and installs its
                                            // unfollow menu; the grid keeps its adapter and is
                                            // only hidden.
                                            initViewGZ(videoGZBean.getData().getSelectGZYH());
                                        }
                                    }

                                }
                            });
                }
            }
        });
        // Switching to tab 2 resets page to 0, shows the grid and starts the two-step city lookup;
        // the grid is rebuilt only after the second reply.
        tongcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 2;
                page = 0;
                guanzhu.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                faxian.setBackgroundResource(R.drawable.button_selector_videodaohang2);
                tongcheng.setBackgroundResource(R.drawable.button_selector_videodaohang);
                lv_shortvideo.setVisibility(View.GONE);
                gridview.setVisibility(View.VISIBLE);
                // The city comes from SharedPreferenceUtil, so it is whatever was stored last;
                // this handler does not refresh it.
                String city = SharedPreferenceUtil.getStringData("city");
                HashMap<String, String> map = new HashMap<>();
                map.put("city", city);
                map.put("userId", SharedPreferenceUtil.getStringData("userId"));

                Long timestamp = System.currentTimeMillis();
                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "getCityCode");
                final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                sortMap.put("timestamp", timestamp + "");
                sortMap.put("sign", sign);
                OkHttpUtils.post()
                        .url(BASE_URL + "//homeCenter/getCityCode")
                        .params(sortMap)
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
                                Log.e("获取城市Code", "onResponse: " + response);
                                GetCityCodeBean getCityCodeBean = JSON.parseObject(response, GetCityCodeBean.class);
                                if (getCityCodeBean.getResultCode() == 0) {
                                    HashMap<String, String> map = new HashMap<>();
                                    if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                        map.put("cityName", getCityCodeBean.getData().getCityId() + "");
                                        map.put("userId", "");
                                        // page is read when the city reply arrives; it is 0 here
                                        // unless something changed it in the meantime.
                                        map.put("page", page + "");
                                        map.put("rows", "10");
                                    } else {
                                        map.put("cityName", getCityCodeBean.getData().getCityId() + "");
                                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                        map.put("page", page + "");
                                        map.put("rows", "10");
                                    }
                                    Long timestamp = System.currentTimeMillis();
                                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList2");
                                    final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                                    sortMap.put("timestamp", timestamp + "");
                                    sortMap.put("sign", sign);
                                    OkHttpUtils.post()
                                            .url(BASE_URL + "/AdminVideos/AdminVideosList2")
                                            .params(sortMap)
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
                                                    ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                                    if (shortVideoBean.getResultCode() == 0) {
                                                        // Replaces the grid adapter; from now on pull-up
                                                        // appends into this tab-2 adapter.
                                                        initViewTC(shortVideoBean.getData().getAdminVideosList());
                                                    }
                                                }
                                            });
                                }
                            }
                        });
            }
        });
        // Publishing needs a login; when isLogin returns false nothing happens here.
        bt_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UtilBox.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), AnnounceActivity.class);
                    startActivity(intent);
                }


            }
        });
        // Both callbacks repeat the current tab's request with the query text; submit also stores
        // the query in the history.
        videosousuo.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                int i = index;
                // Tab 1 search sends the query as both spTitle and mName, with no userId, at the
                // current page, which may be above 0 after pull-ups.
                if (index == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("spTitle", query);
                    map.put("mName", query);
                    map.put("page", page + "");
                    map.put("rows", "10");
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList");
                    final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                    sortMap.put("timestamp", timestamp + "");
                    sortMap.put("sign", sign);
                    OkHttpUtils.post()
                            .url(BASE_URL + "/AdminVideos/AdminVideosList")
                            .params(sortMap)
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
                                    ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                    if (shortVideoBean.getResultCode() == 0) {
                                        // A search result rebuilds the grid through initView, so
                                        // it replaces the feed instead of filtering the loaded
                                        // rows.
                                        initView(shortVideoBean.getData().getAdminVideosList());
                                    }
                                }
                            });

                } else {
                    // Tab 0 search switches to the grid, sends the AdminVideosList request with
                    // the user id and the query, and shows the result through initView, like tab
                    // 1; the list view is hidden.
                    if (index == 0) {
                        lv_shortvideo.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                        map.put("spTitle", query);
                        map.put("mName", query);
                        map.put("page", page + "");
                        map.put("rows", "10");
                        Long timestamp = System.currentTimeMillis();
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList");
                        final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                        sortMap.put("timestamp", timestamp + "");
                        sortMap.put("sign", sign);
                        OkHttpUtils.post()
                                .url(BASE_URL + "/AdminVideos/AdminVideosList")
                                .params(sortMap)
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
                                        ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                        if (shortVideoBean.getResultCode() == 0) {
                                            initView(shortVideoBean.getData().getAdminVideosList());
                                        }
                                    }
                                });
                    } else {
                        // Tab 2 search runs the city lookup first and then AdminVideosList2 with
                        // spTitle only, no mName.
                        if (index == 2) {
                            String city = SharedPreferenceUtil.getStringData("city");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("city", city);
                            map.put("userId", SharedPreferenceUtil.getStringData("userId"));

                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "getCityCode");
                            final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                            sortMap.put("timestamp", timestamp + "");
                            sortMap.put("sign", sign);
                            OkHttpUtils.post()
                                    .url(BASE_URL + "//homeCenter/getCityCode")
                                    .params(sortMap)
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
                                            Log.e("获取城市Code", "onResponse: " + response);
                                            GetCityCodeBean getCityCodeBean = JSON.parseObject(response, GetCityCodeBean.class);
                                            if (getCityCodeBean.getResultCode() == 0) {
                                                HashMap<String, String> map = new HashMap<>();
                                                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                                    map.put("spTitle", query);
                                                    // getCityId() is put into the map without
                                                    // concatenation here, so its value is sent as it is.
                                                    map.put("cityName", getCityCodeBean.getData().getCityId());
                                                    map.put("userId", "");
                                                    map.put("page", page + "");
                                                    map.put("rows", "10");
                                                } else {
                                                    map.put("spTitle", query);
                                                    map.put("cityName", getCityCodeBean.getData().getCityId());
                                                    map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                                    map.put("page", page + "");
                                                    map.put("rows", "10");
                                                }
                                                Long timestamp = System.currentTimeMillis();
                                                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList2");
                                                final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                                                sortMap.put("timestamp", timestamp + "");
                                                sortMap.put("sign", sign);
                                                OkHttpUtils.post()
                                                        .url(BASE_URL + "/AdminVideos/AdminVideosList2")
                                                        .params(sortMap)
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
                                                                ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                                                if (shortVideoBean.getResultCode() == 0) {
                                                                    initViewTC(shortVideoBean.getData().getAdminVideosList());
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }
                    }
                }
                // The query is saved through SharedPreferenceUtil and the list is read back, so
                // mDatas now points to the stored history rather than the list the old adapter
                // holds.
                SharedPreferenceUtil.saveArrayList(getActivity(), mDatas, query);
                mDatas = SharedPreferenceUtil.getSearchArrayList(getActivity());
                // A new adapter is required because mDatas was reassigned; the old adapter still
                // holds the previous list.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_lishi, R.id.lishitext, mDatas);
                completeText.setAdapter(arrayAdapter);
                arrayAdapter.notifyDataSetChanged();

                // Returning false lets the SearchView carry out its own default submit handling
                // after this listener.
                return false;
            }

            // Sends the same request as submit on every text change, including an empty string
            // when the box is cleared; each reply rebuilds the grid, so the reply that arrives
            // last decides what is shown. History is not saved here.
            @Override
            public boolean onQueryTextChange(String newText) {
                // Tab 1: spTitle and mName both get the current text, page comes from the field.
                if (index == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("spTitle", newText);
                    map.put("mName", newText);
                    map.put("page", page + "");
                    map.put("rows", "10");
                    Long timestamp = System.currentTimeMillis();
                    String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList");
                    final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                    sortMap.put("timestamp", timestamp + "");
                    sortMap.put("sign", sign);
                    OkHttpUtils.post()
                            .url(BASE_URL + "/AdminVideos/AdminVideosList")
                            .params(sortMap)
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
                                    ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                    if (shortVideoBean.getResultCode() == 0) {
                                        initView(shortVideoBean.getData().getAdminVideosList());
                                    }
                                }
                            });
                } else {
                    // Tab 0 follows the same route as in submit: grid shown, list hidden, result
                    // handled by initView.
                    if (index == 0) {
                        lv_shortvideo.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                        map.put("spTitle", newText);
                        map.put("mName", newText);
                        map.put("page", page + "");
                        map.put("rows", "10");
                        Long timestamp = System.currentTimeMillis();
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList");
                        final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                        sortMap.put("timestamp", timestamp + "");
                        sortMap.put("sign", sign);
                        OkHttpUtils.post()
                                .url(BASE_URL + "/AdminVideos/AdminVideosList")
                                .params(sortMap)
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
                                        ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                        if (shortVideoBean.getResultCode() == 0) {
                                            initView(shortVideoBean.getData().getAdminVideosList());
                                        }
                                    }
                                });
                    } else {
                        // Tab 2 chains the city lookup and AdminVideosList2 on each keystroke, so
                        // one change causes two requests.
                        if (index == 2) {
                            String city = SharedPreferenceUtil.getStringData("city");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("city", city);
                            map.put("userId", SharedPreferenceUtil.getStringData("userId"));

                            Long timestamp = System.currentTimeMillis();
                            String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "getCityCode");
                            final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                            sortMap.put("timestamp", timestamp + "");
                            sortMap.put("sign", sign);
                            OkHttpUtils.post()
                                    .url(BASE_URL + "//homeCenter/getCityCode")
                                    .params(sortMap)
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
                                            Log.e("获取城市Code", "onResponse: " + response);
                                            GetCityCodeBean getCityCodeBean = JSON.parseObject(response, GetCityCodeBean.class);
                                            if (getCityCodeBean.getResultCode() == 0) {
                                                HashMap<String, String> map = new HashMap<>();
                                                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                                                    map.put("spTitle", newText);
                                                    map.put("cityName", getCityCodeBean.getData().getCityId());
                                                    map.put("userId", "");
                                                    map.put("page", page + "");
                                                    map.put("rows", "10");
                                                } else {
                                                    map.put("spTitle", newText);
                                                    map.put("cityName", getCityCodeBean.getData().getCityId());
                                                    map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                                                    map.put("page", page + "");
                                                    map.put("rows", "10");
                                                }
                                                Long timestamp = System.currentTimeMillis();
                                                String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "AdminVideosList2");
                                                final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                                                sortMap.put("timestamp", timestamp + "");
                                                sortMap.put("sign", sign);
                                                OkHttpUtils.post()
                                                        .url(BASE_URL + "/AdminVideos/AdminVideosList2")
                                                        .params(sortMap)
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
                                                                ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                                                if (shortVideoBean.getResultCode() == 0) {
                                                                    initViewTC(shortVideoBean.getData().getAdminVideosList());
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    });

                        }
                    }
                }
                // false leaves the change to the SearchView's default handling, which includes
                // showing suggestions.
                return false;
            }
        });
    }

    private List<String> title;
    private ListPopupWindow listPopupWindow;

    /**
     * Rebuilds the grid for tab 2 from a complete list: updates the empty image, installs a click
     * handler bound to this list and replaces adapter. It calls size() on the argument, so callers
     * pass the list straight from a resultCode 0 reply.
     */
    private void initViewTC(final List<ShortVideoBean.ShortVideoData.VideoList> adminVideosList) {
        if (adminVideosList.size() == 0) {
            zanwushuju.setVisibility(View.VISIBLE);
        } else {
            zanwushuju.setVisibility(View.GONE);
        }
        // The listener is installed before the new adapter and captures this list, so a position
        // is looked up in the list given to this call.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoActivityTC.class);
                intent.putExtra("index", position);
                // The page extra is adapter.num at the moment of the click, together with the
                // clicked position, rows and the item's spId, which VideoActivityTC receives.
                intent.putExtra("page", adapter.num);
                intent.putExtra("rows", rows);
                intent.putExtra("spId", adminVideosList.get(position).getSpId());
                startActivity(intent);
            }
        });
        // Replaces the previous adapter, so pages appended to it by pull-up are no longer shown
        // and later pull-ups append to this one.
        adapter = new ShortVideoAdapter(getActivity(), adminVideosList);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the tab-0 swipe list, opens YHXinXiActivity for a tapped row with that row's mId, and
     * adds a one-item swipe menu whose action sends addGuanZhujilu and, on resultCode 0, removes
     * the row.
     */
    private void initViewGZ(final List<VideoGZBean.VideoGZData.VideoGZList> selectGZYH) {
        if (selectGZYH.size() == 0) {
            zanwushuju.setVisibility(View.VISIBLE);
        } else {
            zanwushuju.setVisibility(View.GONE);
        }
        lv_shortvideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), YHXinXiActivity.class);
                selectGZYH.get(position).getmId();
                // The row's getmId() value is sent as the userId extra to YHXinXiActivity.
                intent.putExtra("userId", selectGZYH.get(position).getmId());
                getActivity().startActivity(intent);

            }
        });
        // Final so the menu reply handler can notify this adapter after removing a row.
        final VideoGZAdapter gzvadapter = new VideoGZAdapter(getActivity(), selectGZYH);
        lv_shortvideo.setAdapter(gzvadapter);
        gzvadapter.notifyDataSetChanged();

        // The creator adds a single item, so the menu click handler only ever sees menu index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                openItem.setBackground(new ColorDrawable(Color.parseColor("#FF0000")));
                // The width is given in pixels, so the button's physical size changes with screen
                // density.
                openItem.setWidth(320);
                openItem.setTitle("取消关注");
                openItem.setTitleColor(Color.parseColor("#ffffff"));
                openItem.setTitleSize(18);
                menu.addMenuItem(openItem);
            }
        };
        lv_shortvideo.setMenuCreator(creator);
        // Handles taps on the swipe menu button of a row.
        lv_shortvideo.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // This index is the menu item's position from the callback parameter, which hides
                // the tab field of the same name inside this method.
                switch (index) {
                    case 0:
                        ToastUtils.showToast(getActivity(), "取消关注");
                        HashMap<String, String> map = new HashMap<>();
                        // The row's mId is sent as id, and the signed-in user as userId, under the
                        // action name addGuanZhujilu.
                        map.put("id", selectGZYH.get(position).getmId() + "");
                        map.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                        Long timestamp = System.currentTimeMillis();
                        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(map)), UtilsSign.getKey(), "addGuanZhujilu");
                        final Map<String, String> sortMap = UtilsPaixu.sortMap(map);
                        sortMap.put("timestamp", timestamp + "");
                        sortMap.put("sign", sign);
                        OkHttpUtils.post()
                                .url(BASE_URL + "/AdminVideos/addGuanZhujilu")
                                .params(sortMap)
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
                                        // The reply is parsed as ShortVideoBean only to read its
                                        // resultCode.
                                        ShortVideoBean shortVideoBean = JSON.parseObject(response, ShortVideoBean.class);
                                        if (shortVideoBean.getResultCode() == 0) {
                                            // position was captured when the menu was tapped; the
                                            // row is removed from selectGZYH and gzvadapter is
                                            // notified so the list redraws.
                                            selectGZYH.remove(position);
                                            gzvadapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                        break;
                }
                // Returning false lets the swipe list close the menu after the tap.
                return false;
            }
        });
    }
    /**
     * Rebuilds the grid for tab 1 and for searches: same steps as initViewTC, but rows open
     * VideoActivity.
     */
    private void initView(final List<ShortVideoBean.ShortVideoData.VideoList> adminVideosList) {
        if (adminVideosList.size() == 0) {
            zanwushuju.setVisibility(View.VISIBLE);
        } else {
            zanwushuju.setVisibility(View.GONE);
        }
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Receives the same extras as the tab-2 activity: the clicked position,
                // adapter.num as page, rows, and the spId from the list given to this call.
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("page", adapter.num);
                intent.putExtra("rows", rows);
                intent.putExtra("spId", adminVideosList.get(position).getSpId());
                startActivity(intent);
            }
        });
        // Replaces adapter, which resets the appended pages and gives pull-up a new adapter.num to
        // read.
        adapter = new ShortVideoAdapter(getActivity(), adminVideosList);
        gridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
