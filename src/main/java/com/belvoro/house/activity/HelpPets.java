/*
 * Shows a map of houses for the city passed in the intent, finds the device position once, and
 * lets the user tap a house marker and then submit a report before navigating. onCreate wires the
 * views and the map, then initData makes two chained signed POSTs: a city-code check and then a
 * home request whose list fills `list` and draws markers through addMarker and setMarkerIcon. A
 * marker tap sets status to 1 and stores the destination coordinates. The jzsongdao handler
 * requires that status before it posts the intent's report extras and opens Navigation. The
 * location callbacks (activate, onLocationChanged, deactivate) fill mLatLng, NowLatitude and
 * NowLongitude, which the marker tap, the jiuzhudingwei button and the submit success path read.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.belvoro.house.R;
import com.belvoro.house.activity.center.XieYiActivity;
import com.belvoro.house.bean.GetCityCodeBean;
import com.belvoro.house.bean.HomeBean;
import com.belvoro.house.bean.ManagementBean;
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

/**
 * Implements LocationSource so the map calls activate and deactivate for the my-location layer,
 * and AMapLocationListener so the location client it creates reports fixes back to this activity.
 */
public class HelpPets extends Activity implements LocationSource, AMapLocationListener {

    /**
     * Taken from mMapView in onCreate; every marker, camera move and location setting in this
     * class goes through it.
     */
    AMap aMap;
    private MapView mMapView;
    private Button jzfabu;
    private Button jzsongdao;
    private RelativeLayout jzback;
    private FrameLayout jiuzhudingwei;
    private FrameLayout jiuzhukefu;
    private FrameLayout jiuzhuhelp;
    /**
     * Rebuilt from each successful home response; addMarker draws one marker per element, and each
     * marker keeps a reference to its element as its object.
     */
    private List<MarkerListBean> list = new ArrayList<>();
    /**
     * Overwritten from the "imgs" intent extra each time the submit button is clicked with a
     * marker chosen.
     */
    String imgs;
    /**
     * Starts at 0 and is set to 1 by a marker tap; the submit button checks for 1, and nothing
     * here resets it, so it stays set for the rest of the activity's life.
     */
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helppet);
        jzfabu = (Button) findViewById(R.id.jzfabu);
        jzsongdao = (Button) findViewById(R.id.jzsongdao);
        jzback = (RelativeLayout) findViewById(R.id.jzback);
        mMapView = (MapView) findViewById(R.id.jiuzhumap);
        jiuzhudingwei = (FrameLayout) findViewById(R.id.jiuzhudingwei);
        jiuzhukefu = (FrameLayout) findViewById(R.id.jiuzhukefu);
        jiuzhuhelp = (FrameLayout) findViewById(R.id.jiuzhuhelp);
        // The service and help frames only open other screens; the help one passes type 6 and
        // state 1 to XieYiActivity.
        jiuzhukefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HelpPets.this, ServerActivity.class));
            }
        });
        jiuzhuhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HelpPets.this, XieYiActivity.class).putExtra("type", 6)
                        .putExtra("state", 1));
            }
        });
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();  //获取mapview地图
        }
        //显示地图比例大小
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        // Registering this activity as the location source makes the map call activate() once
        // my-location is enabled, which starts the location client.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false); //设置true，显示缩放按钮，false不显示
        //自定义定位蓝点图标
        myLocationStyle = new MyLocationStyle();

        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(true);

        BitmapDescriptor bitmapDescriptor =
                BitmapDescriptorFactory.fromResource(R.mipmap.icon_daohang);

        myLocationStyle.myLocationIcon(bitmapDescriptor);
        // The style is set again after its type, visibility and icon changed, so the map receives
        // the updated object.
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {

            }
        });
        //设置marker点击监听
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker arg0) {
                // addMarker attaches a MarkerListBean to every marker it adds, so the cast holds
                // for those markers.
                MarkerListBean data = (MarkerListBean) arg0.getObject();
                status = 1;
                // 点击事件
                String houseId = data.getId();
                destLatitude = data.getLat();
                destLongitude = data.getLng();


                // "ew"/"ej" carry the destination and "sw"/"sj" the current position; the current
                // position is 0.0 while no location fix has arrived, because the double fields
                // default to zero.
                startActivity(new Intent(HelpPets.this, DaoHang.class)
                        .putExtra("houseId", houseId)
                        .putExtra("ew", destLatitude)
                        .putExtra("ej", destLongitude)
                        .putExtra("sw", NowLatitude)
                        .putExtra("sj", NowLongitude));
                // Returning true tells the map this listener has handled the click.
                return true;
            }
        });

        initData();
        setClick();
    }

    /**
     * Posts the city from the "daohangcityid" extra and the stored userId to getCityCode, and on
     * success posts the same city with a fixed county to home. Each request signs the sorted
     * parameter string together with a timestamp, a key and the endpoint name. The timestamp and
     * sign are added only after signing, so they are not part of the signed string. For example,
     * {city, userId} is signed and then sent as four fields.
     */
    private void initData() {
        //城市参数
        String guide_NO = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("city", getIntent().getStringExtra("daohangcityid"));
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));

        Long timestamp = System.currentTimeMillis();
        // The signed string and the sent map come from separate sortMap calls on the same params,
        // so both hold the same fields as long as params is not changed in between.
        String mapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
        String key = UtilsSign.getKey();
        guide_NO = UtilsSign.getSign(timestamp, mapToString, key, "getCityCode");

        Map<String, String> map = UtilsPaixu.sortMap(params);

        map.put("timestamp", timestamp + "");
        map.put("sign", guide_NO);
        OkHttpUtils.post()
                .url("https://203.0.113.10:8091/doghouse/api//homeCenter/getCityCode")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the dialog is dismissed and the markers already on the map
                        // stay as they are.
                        UtilBox.TER(HelpPets.this);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        Log.e("获取城市Code", "onResponse: " + response);
                        GetCityCodeBean bean = JSON.parseObject(response, GetCityCodeBean.class);

                        // A result code of 0 means success; any other code shows the server's
                        // message and skips the home request.
                        if (bean.getResultCode() == 0) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("userId", SharedPreferenceUtil.getStringData("userId"));
                            hashMap.put("city", getIntent().getStringExtra("daohangcityid"));
                            // The county is always sent as this fixed value, whatever the intent
                            // holds.
                            hashMap.put("county", "000000");

                            Long timestamp = System.currentTimeMillis();
                            String mapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(hashMap));
                            String key = UtilsSign.getKey();
                            // The signature uses the name "home", matching the endpoint posted
                            // below.
                            String guide_NO = UtilsSign.getSign(timestamp, mapToString, key, "home");

                            Map<String, String> stringStringMap = UtilsPaixu.sortMap(hashMap);
                            stringStringMap.put("timestamp", timestamp + "");
                            stringStringMap.put("sign", guide_NO);

                            OkHttpUtils.post()
                                    .url("https://203.0.113.10:8091/doghouse/api//homeCenter/home")
                                    .params(stringStringMap)
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Request request, Exception e) {
                                            UtilBox.TER(HelpPets.this);
                                            UtilBox.dismissDialog();
                                            Log.e("首页", "onResponse: " + e.toString());
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            UtilBox.dismissDialog();
                                            Log.e("首页", "onResponse: " + response);
                                            HomeBean homeBean = JSON.parseObject(response, HomeBean.class);

                                            if (homeBean.getResultCode() == 0) {
                                                HomeBean.DataBean data = homeBean.getData();
                                                // The server phone and the auth flag are stored for
                                                // other screens; the flag is saved as true only when
                                                // the value is 1, so 0 or 2 save false.
                                                SharedPreferenceUtil.SaveData("serverPhone", data.getServerPhone());
                                                SharedPreferenceUtil.SaveData("isAuthentication",
                                                        data.getIsAuthentication() == 1 ? true : false);

                                                List<HomeBean.DataBean.ListBean> list_house = data.getList();
                                                // Clearing the list and the map before rebuilding
                                                // keeps repeated responses from stacking markers;
                                                // clear(true) keeps the my-location overlay. An
                                                // empty house list therefore leaves the map with no
                                                // markers.
                                                list.clear();
                                                aMap.clear(true);
                                                if (list_house != null && list_house.size() != 0) {
                                                    for (HomeBean.DataBean.ListBean listBeanY : list_house) {
                                                        MarkerListBean listBean = new MarkerListBean();
                                                        // Coordinates are converted with Double.valueOf. The
                                                        // state, ids and flags become Strings by
                                                        // concatenation with "", so setMarkerIcon can
                                                        // compare text: a state of 2 becomes "2".
                                                        listBean.setLat(Double.valueOf(listBeanY.getLat()));
                                                        listBean.setLng(Double.valueOf(listBeanY.getLng()));
                                                        listBean.setState(listBeanY.getState() + "");
                                                        listBean.setId(listBeanY.getHouseId() + "");
                                                        listBean.setIsYuyue(listBeanY.getIsYuyue());
                                                        listBean.setOrderId(listBeanY.getOrderId() + "");
                                                        listBean.setIsUse(listBeanY.getIsUse() + "");
                                                        listBean.setIsLineUp(listBeanY.getIsLineUp() + "");

                                                        list.add(listBean);
                                                    }
                                                    // Runs only when at least one house came back; the
                                                    // empty case has already been handled by the clear
                                                    // above.
                                                    addMarker();
                                                }
                                            }

                                        }


                                    });
                        } else {
                            ToastUtils.showToast(HelpPets.this, bean.getMsg());
                        }
                    }


                });

    }

    /**
     * 往地图上添加marker
     */
    private void addMarker() {

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // Each bean becomes a flat, draggable marker at its coordinates, with its icon chosen from
        // its state, a z-index of 9 and brought to the top. Its bean is attached for the click
        // listener.
        for (MarkerListBean data : list) {
            MarkerOptions options = new MarkerOptions();
            // When the state matches no case, no icon is set and the marker keeps the SDK's
            // default icon.
            setMarkerIcon(options, data);
            options.position(new LatLng(data.getLat(), data.getLng()));
            options.draggable(true);
            options.setFlat(true);
            Marker marker = aMap.addMarker(options);
            marker.setVisible(true);
            marker.setZIndex(9.0f);
            marker.setToTop();
            marker.setObject(data);
        }

    }

    // 设置marker图标
    private void setMarkerIcon(MarkerOptions option, MarkerListBean data) {
        // The state is never null here because initData builds it by string concatenation, so the
        // String switch cannot throw; an unmatched value such as "5" leaves the options unchanged.
        switch (data.getState()) {
            case "0":
                option.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_kyrz)));
                break;
            // State "1" gets the icon_yd image.
            case "1":
                if ("1".equals(data.getIsYuyue())) {
                    option.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_yd)));
                } else {
                    option.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_yd)));
                }
                break;
            case "2":
                // State "2" depends on isUse: "1" gives icon_syz2, while any other value,
                // including "0" or the text "null", gives icon_yjrz.
                if ("1".equals(data.getIsUse())) {
                    option.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_syz2)));
                } else {
                    option.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_yjrz)));
                }
                break;
            // State "3" shares icon_kyrz with state "0".
            case "3":
                option.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_kyrz)));
                break;
            // State "4" shares icon_yjrz with state "2" when isUse is not "1".
            case "4":
                option.icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_yjrz)));
                break;
        }
    }

    private void setClick() {


        jzsongdao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status becomes 1 only through a marker tap, so without a tap the handler shows a
                // toast instead of posting.
                if (status == 1) {
                    // The loading dialog opens before the request, and both callbacks dismiss it.
                    UtilBox.showDialog(HelpPets.this, "加载中");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userId", SharedPreferenceUtil.getIntData("userId") + "");
                    params.put("status", 1 + "");
                    // The extras are concatenated with "", so a missing extra is sent as the text
                    // "null" rather than left out.
                    params.put("faxPhone", getIntent().getStringExtra("jzphone") + "");
                    imgs = getIntent().getStringExtra("imgs");
                    params.put("faxImgs", imgs + "");
                    params.put("faxContext", getIntent().getStringExtra("jzmiaoshu") + "");
                    params.put("faxAddress", getIntent().getStringExtra("qingxuanzeweizhi") + "");


                    Long timestamp = System.currentTimeMillis();
                    String mapToString = UtilsPaixu.getMapToString(UtilsPaixu.sortMap(params));
                    String key = UtilsSign.getKey();
                    // Signed with the name "faxianjiekou", matching the endpoint posted below.
                    String guide_NO = UtilsSign.getSign(timestamp, mapToString, key, "faxianjiekou");


                    Map<String, String> stringStringMap = UtilsPaixu.sortMap(params);
                    stringStringMap.put("timestamp", timestamp + "");
                    stringStringMap.put("sign", guide_NO);

                    OkHttpUtils.post()
                            .url("https://203.0.113.10:8091/doghouse/api/adminPublicWelfare/faxianjiekou")
                            .params(stringStringMap)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    UtilBox.TER(HelpPets.this);
                                    UtilBox.dismissDialog();
                                }

                                @Override
                                public void onResponse(String response) {
                                    UtilBox.dismissDialog();
                                    Log.e("获取启动页", "onResponse: " + response);
                                    ManagementBean managementBean = JSON.parseObject(response, ManagementBean.class);
                                    if (managementBean.getResultCode() == 0) {
                                        // Navigation gets the destination of the last tapped
                                        // marker and the position from the last fix, which is 0.0
                                        // if no fix has arrived.
                                        Intent intent = new Intent(HelpPets.this, Navigation.class);
                                        intent.putExtra("ew",destLatitude);
                                        intent.putExtra("ej",destLongitude);
                                        intent.putExtra("sw",NowLatitude);
                                        intent.putExtra("sj",NowLongitude);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showToast(HelpPets.this, "送达失败");
                                    }
                                }
                            });
                } else {
                    ToastUtils.showToast(HelpPets.this, "请选择狗屋");
                }
            }
        });

        //定位
        jiuzhudingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mLatLng stays null until the first successful fix, so before that the button
                // does nothing.
                if (mLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(mLatLng), 350, null);
                    // 定位、且将视角移动到地图中心点
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
                }

            }
        });
        jzfabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The back area closes this screen.
        jzback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * The last successful fix as a map point, used to re-center the camera.
     */
    private LatLng mLatLng;
    /**
     * Set by activate and cleared by deactivate; fixes are forwarded to it only while it is set,
     * which lets the map draw the location dot.
     */
    OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    MyLocationStyle myLocationStyle;
    /**
     * The current and destination coordinates are written by onLocationChanged and the marker tap,
     * and read when building intents.
     */
    private double NowLatitude;
    private double NowLongitude;
    private double destLatitude;
    private double destLongitude;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate are ignored because mListener is null by then.
        if (mListener != null && amapLocation != null) {
            // An error code of 0 is a successful fix; any other code is logged with its info and
            // leaves the stored position unchanged.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                mListener.onLocationChanged(amapLocation);
                mLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // These keep the latest fix for the intents sent by the marker tap and the submit
                // success path.
                NowLatitude = amapLocation.getLatitude();
                NowLongitude = amapLocation.getLongitude();
                String cityCode = amapLocation.getCityCode();
                String adCode = amapLocation.getAdCode();


            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("定位Amap" + "Err", errText);
            }
        }
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //只是一次定位
            mLocationOption.setOnceLocation(true);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's lifecycle calls; onResume and onPause here pass
        // them on.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into the bundle that mMapView.onCreate(savedInstanceState) reads
        // when the activity is recreated.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }
}
