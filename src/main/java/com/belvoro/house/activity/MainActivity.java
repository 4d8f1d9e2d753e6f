/*
 * Fragment that shows either a map of dog houses or the hotel list, switched by two tab buttons.
 * Once the view is built, it takes one location fix and saves the position and city to
 * preferences. It then chains two signed requests: initData resolves the city code, and getHome
 * fetches the houses, rebuilds list and draws one marker per house. Tapping a marker, scanning a
 * code or entering a code opens HouseDetailActivity. City picks, "refreshMain" events and location
 * results all re-run initData, and aMap is nulled in onDestroyView so that late responses stop
 * touching the map.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belvoro.house.R;
import com.belvoro.house.activity.center.XieYiActivity;
import com.belvoro.house.bean.GetCityCodeBean;
import com.belvoro.house.bean.HomeBean;
import com.belvoro.house.bean.MarkerListBean;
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
 * 出行（狗窝地图 / 酒店）
 */
public class MainActivity extends Fragment implements AMapLocationListener {

    /**
     * Request codes for onActivityResult. REQUEST_CODE is shared by the QR scanner and the
     * code-entry screen, because both return a "houseCode" extra.
     */
    private static final int REQUEST_CITY = 1;
    private static final int REQUEST_CODE = 2;

    /**
     * These view fields get no findViewById here; the code below uses them only after
     * ButterKnife.bind(this, view) has run in onCreateView.
     */
    LinearLayout mActivityMain;
    ImageView mMainsousuoIv;
    TextView mMainLocationTv;
    Button bthouse;
    Button btjiudian;
    ImageView mMainQrBtn;
    FrameLayout mMainLocationBtn;
    FrameLayout mMainServerBtn;
    FrameLayout mMainHelpBtn;
    RelativeLayout saoma;

    private Unbinder unbinder;
    private MapView mMapView;
    private AMap aMap;
    private FrameLayout mMapFl;
    private FrameLayout mHotelFl;
    /**
     * Created the first time the hotel tab is shown, then reused.
     */
    private MainHotel mainHotel;
    private AMapLocationClient mlocationClient;
    /**
     * The last successful fix. It stays null until then, and the recentre button does nothing
     * while it is null.
     */
    private LatLng mLatLng;
    /**
     * House data behind the current markers; it is cleared and refilled on each successful home
     * response.
     */
    private List<MarkerListBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just the view's, so onRefresh checks
        // aMap before loading.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        mMapView = (MapView) view.findViewById(R.id.main_map);
        mMapFl = (FrameLayout) view.findViewById(R.id.main_map_fl);
        mHotelFl = (FrameLayout) view.findViewById(R.id.main_hotel_fl);
        // MapView needs the saved state here and its lifecycle forwarded in onResume, onPause,
        // onSaveInstanceState and onDestroyView.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        //点击狗窝，弹出狗窝详情
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The marker's object is the MarkerListBean attached in addMarker, so getId gives
                // the house id as text.
                MarkerListBean data = (MarkerListBean) marker.getObject();
                startActivity(new Intent(getActivity(), HouseDetailActivity.class)
                        .putExtra("houseId", data.getId()));
                // Returning true marks the click as handled, so the map skips its default marker
                // behaviour.
                return true;
            }
        });
        // The fragment starts on the house map tab.
        showHouse(true);
        bthouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHouse(true);
            }
        });
        btjiudian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHouse(false);
            }
        });
        //酒店搜索栏
        mMainsousuoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon is visible only on the hotel tab, and showing that tab creates
                // mainHotel, so mainHotel is non-null whenever this runs. shuaxinstatus decides
                // whether the search bar is hidden or shown.
                if (mainHotel.shuaxinstatus) {
                    mainHotel.sousuogone();
                } else {
                    mainHotel.sousuovis();
                }
            }
        });
        //输入犬屋号码
        saoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), InputCodeActivity.class), REQUEST_CODE);
            }
        });
        // Shows the last saved city straight away; a successful fix replaces it.
        mMainLocationTv.setText(SharedPreferenceUtil.getStringData("city"));
        startLocation();
        return view;
    }

    //狗窝 / 酒店切换
    private void showHouse(boolean house) {
        // The two buttons swap backgrounds, so the selected tab gets button_selector_videodaohang
        // and the other gets the "2" variant.
        bthouse.setBackgroundResource(house ? R.drawable.button_selector_videodaohang : R.drawable.button_selector_videodaohang2);
        btjiudian.setBackgroundResource(house ? R.drawable.button_selector_videodaohang2 : R.drawable.button_selector_videodaohang);
        mMapFl.setVisibility(house ? View.VISIBLE : View.GONE);
        mHotelFl.setVisibility(house ? View.GONE : View.VISIBLE);
        mMainsousuoIv.setVisibility(house ? View.GONE : View.VISIBLE);
        // Only the first switch to hotels adds MainHotel into main_hotel_fl. Later switches just
        // toggle visibility, so the hotel fragment keeps its state.
        if (!house && mainHotel == null) {
            mainHotel = new MainHotel();
            getChildFragmentManager().beginTransaction().add(R.id.main_hotel_fl, mainHotel).commit();
        }
    }

    private void startLocation() {
        mlocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption option = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        //只是一次定位
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mlocationClient.setLocationOption(option);
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Skips a null result, and also skips the case where the location text view is already
        // gone.
        if (amapLocation == null || mMainLocationTv == null) return;
        // An error code of 0 means the fix succeeded.
        if (amapLocation.getErrorCode() == 0) {
            mLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            //保存当前位置
            SharedPreferenceUtil.SaveData("lat", amapLocation.getLatitude() + "");
            SharedPreferenceUtil.SaveData("lng", amapLocation.getLongitude() + "");
            SharedPreferenceUtil.SaveData("city", amapLocation.getCity());
            SharedPreferenceUtil.SaveData("District", amapLocation.getDistrict());
            SharedPreferenceUtil.SaveData("address", amapLocation.getProvince() + amapLocation.getCity()
                    + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getPoiName());
            mMainLocationTv.setText(amapLocation.getCity());
            // Zooms to 14, closer than the initial 12, once a real position is known.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
            initData();
        } else {
            Log.e("定位AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            // On failure, the house list still loads if an earlier run or a city pick saved a
            // city. With no saved city, nothing is requested.
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getStringData("city"))) {
                initData();
            }
        }
    }

    //城市编码，然后首页狗窝
    private void initData() {
        // Final, so the callback passes this same city to getHome even if the preference changes
        // in the meantime.
        final String city = SharedPreferenceUtil.getStringData("city");
        HashMap<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));

        Long timestamp = System.currentTimeMillis();
        // The signature covers the sorted city and userId plus the method name "getCityCode".
        // timestamp and sign are added to a new sorted map afterwards.
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params)), UtilsSign.getKey(), "getCityCode");
        Map<String, String> map = UtilsPaixu.sortMap(params);
        map.put("timestamp", timestamp + "");
        map.put("sign", sign);
        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/getCityCode")
                .params(map)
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
                        GetCityCodeBean bean = JSON.parseObject(response, GetCityCodeBean.class);
                        // Only a successful code lookup goes on to getHome, so a failed lookup
                        // leaves the current markers in place.
                        if (bean.getResultCode() == 0) {
                            SharedPreferenceUtil.SaveData("cityCode", bean.getData().getCityId());
                            getHome(city);
                        } else {
                            ToastUtils.showToast(getActivity(), bean.getMsg());
                        }
                    }
                });
    }

    private void getHome(String city) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SharedPreferenceUtil.getStringData("userId"));
        hashMap.put("city", city);
        // county is always sent as "000000", whatever district is saved.
        hashMap.put("county", "000000");

        Long timestamp = System.currentTimeMillis();
        String sign = UtilsSign.getSign(timestamp, UtilsPaixu.getMapToString(UtilsPaixu.sortMap(hashMap)), UtilsSign.getKey(), "home");
        Map<String, String> stringStringMap = UtilsPaixu.sortMap(hashMap);
        stringStringMap.put("timestamp", timestamp + "");
        stringStringMap.put("sign", sign);
        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/home")
                .params(stringStringMap)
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
                        Log.e("首页", "onResponse: " + response);
                        HomeBean homeBean = JSON.parseObject(response, HomeBean.class);
                        // aMap is null once the view is destroyed, so a response that arrives
                        // later is dropped.
                        if (homeBean.getResultCode() == 0 && aMap != null) {
                            HomeBean.DataBean data = homeBean.getData();
                            SharedPreferenceUtil.SaveData("serverPhone", data.getServerPhone());
                            // Stored as a boolean that is true only when the server sends 1.
                            SharedPreferenceUtil.SaveData("isAuthentication", data.getIsAuthentication() == 1);
                            list.clear();
                            // Existing markers are removed before redrawing, so repeated refreshes
                            // do not stack duplicates.
                            aMap.clear(true);
                            if (data.getList() != null) {
                                for (HomeBean.DataBean.ListBean listBeanY : data.getList()) {
                                    MarkerListBean listBean = new MarkerListBean();
                                    listBean.setLat(Double.valueOf(listBeanY.getLat()));
                                    listBean.setLng(Double.valueOf(listBeanY.getLng()));
                                    // Numeric fields are turned into strings so that setMarkerIcon
                                    // can switch on them; for example, state 2 becomes "2".
                                    listBean.setState(listBeanY.getState() + "");
                                    listBean.setId(listBeanY.getHouseId() + "");
                                    listBean.setIsYuyue(listBeanY.getIsYuyue());
                                    listBean.setOrderId(listBeanY.getOrderId() + "");
                                    listBean.setIsUse(listBeanY.getIsUse() + "");
                                    listBean.setIsLineUp(listBeanY.getIsLineUp() + "");
                                    list.add(listBean);
                                }
                                // A null list leaves the map empty after the clear above.
                                addMarker();
                            }
                        }
                    }
                });
    }

    /**
     * 往地图上添加marker
     */
    private void addMarker() {
        // Each marker carries its bean via setObject, so the click listener can read the house id.
        for (MarkerListBean data : list) {
            MarkerOptions options = new MarkerOptions();
            setMarkerIcon(options, data);
            options.position(new LatLng(data.getLat(), data.getLng()));
            Marker marker = aMap.addMarker(options);
            marker.setObject(data);
        }
    }

    // 设置marker图标
    private void setMarkerIcon(MarkerOptions option, MarkerListBean data) {
        // The default icon, used for any state other than "1", "2" or "4".
        int icon = R.mipmap.icon_kyrz;
        switch (data.getState()) {
            case "1":
                icon = R.mipmap.icon_yd;
                break;
            case "2":
                // State "2" branches on isUse: "1" gives icon_syz2, and anything else gives
                // icon_yjrz, the same icon as state "4".
                icon = "1".equals(data.getIsUse()) ? R.mipmap.icon_syz2 : R.mipmap.icon_yjrz;
                break;
            case "4":
                icon = R.mipmap.icon_yjrz;
                break;
        }
        // Decodes the drawable resource into a new bitmap for every marker.
        option.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), icon)));
    }

    /**
     * Handles the location text, scan, recentre, server and help views by id; an unmatched id does
     * nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_location_tv:
                //选择城市
                startActivityForResult(new Intent(getActivity(), LocationActivity.class)
                        .putExtra("city", SharedPreferenceUtil.getStringData("city")), REQUEST_CITY);
                break;
            case R.id.main_qr_btn:
                //扫码
                startActivityForResult(new Intent(getActivity(), QrCodeActivity.class), REQUEST_CODE);
                break;
            case R.id.main_location_btn:
                //定位
                if (mLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
                }
                break;
            case R.id.main_server_btn:
                startActivity(new Intent(getActivity(), ServerActivity.class));
                break;
            case R.id.main_help_btn:
                startActivity(new Intent(getActivity(), XieYiActivity.class).putExtra("type", 6)
                        .putExtra("state", 1));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_CITY) {
            String city = data.getStringExtra("city");
            SharedPreferenceUtil.SaveData("city", city);
            // The picker's "id" extra becomes the saved city code, and the district is reset.
            SharedPreferenceUtil.SaveData("cityCode", data.getStringExtra("id"));
            SharedPreferenceUtil.SaveData("District", "所有区县");
            mMainLocationTv.setText(city);
            // Reloads the map for the new city. The hotel list restarts from page 0 only if the
            // hotel tab has been opened.
            initData();
            if (mainHotel != null) {
                mainHotel.page = 0;
                mainHotel.inData();
            }
        } else if (requestCode == REQUEST_CODE) {
            // Scanning and code entry open the detail screen by "houseCode", unlike marker taps,
            // which pass "houseId".
            startActivity(new Intent(getActivity(), HouseDetailActivity.class)
                    .putExtra("houseCode", data.getStringExtra("houseCode")));
        }
    }

    /**
     * Runs on the main thread for any posted String. Only "refreshMain" with a live map triggers a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String flag) {
        if ("refreshMain".equals(flag) && aMap != null) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map and location client are released with the view. aMap is nulled so that pending
        // callbacks and onRefresh skip map work.
        mMapView.onDestroy();
        aMap = null;
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        // Clears the fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
