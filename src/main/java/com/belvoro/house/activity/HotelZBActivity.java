/*
 * Shows a map with a marker on a place named by the "jdname" intent extra and the device's own
 * location. onCreate sets up the map, registers this activity as the map's location source and
 * starts an asynchronous geocode of the name. onGeocodeSearched takes the first match, stores it
 * in latitude/longititude, adds a marker and pans there. Once the location layer is enabled the
 * map calls activate, which starts a one-shot high-accuracy location client; onLocationChanged
 * forwards fixes to the map and keeps the latest in mLatLng. Two buttons pan back to the place or
 * to the own-location fix, and each does nothing until its coordinates exist.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belvoro.house.R;

public class HotelZBActivity extends Activity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private double NowLatitude, NowLongitude;
    // 地图控制器对象
    AMap aMap;
    private MapView mMapView;
    // 定位需要的声明
    AMapLocationClient mlocationClient;//声明了一个定位服务对象
    AMapLocationClientOption mLocationOption;
    LocationSource.OnLocationChangedListener mListener;
    MyLocationStyle myLocationStyle;
    /**
     * Geocoded coordinates of the named place; both stay 0 until onGeocodeSearched fills them, and
     * the shop button reads 0,0 as not found yet.
     */
    private double latitude, longititude;
    private RelativeLayout back;
    private FrameLayout jddwmine;
    /**
     * Last successful own-location fix; null until the first fix arrives, which keeps the
     * my-location button inert.
     */
    private LatLng mLatLng;
    private LinearLayout chakanshangjia;
    /**
     * Replaced in onCreate by the intent extra, which is null if the extra is absent, and then
     * used as the geocoding address.
     */
    private String jdname = "";
    private GeocodeSearch geocoderSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotelzb);
        jdname = getIntent().getStringExtra("jdname");
        back = (RelativeLayout) findViewById(R.id.zbback);
        mMapView = (MapView) findViewById(R.id.zbmap);
        jddwmine = (FrameLayout) findViewById(R.id.jddwmine);
        chakanshangjia = (LinearLayout) findViewById(R.id.chakanshangjia);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chakanshangjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A point of exactly 0,0 counts as not yet geocoded, so taps made before the
                // search result arrives are ignored.
                if (latitude == 0 && longititude == 0) {
                    return;
                }
                aMap.animateCamera(CameraUpdateFactory
                        .changeLatLng(new LatLng(latitude, longititude)), 350, null);
            }
        });
        jddwmine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLatLng == null) {
                    return;
                }
                // Pans to the fix over 350 ms, then the second animation centres it at zoom 14;
                // the map starts at zoom 12 in onCreate.
                aMap.animateCamera(CameraUpdateFactory
                        .changeLatLng(mLatLng), 350, null);
                aMap.animateCamera(CameraUpdateFactory
                        .newLatLngZoom(mLatLng, 14));
            }
        });
        //创建地图
        mMapView.onCreate(savedInstanceState);
        // 初始化地图控制器对象
        if (aMap == null) {
            // The controller is taken only after mMapView.onCreate has run, because the map view
            // must be created before its map is used.
            aMap = mMapView.getMap();
        }
        //设置缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        //设置定位资源
        aMap.setLocationSource(this);
        // 启用定位图层
        aMap.setMyLocationEnabled(true);
        //设置是否显示缩放控件
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置定位的类型为定位模式：
        //定位(AMap.LOCATION_TYPE_LOCATE)、
        //跟随(AMap.LOCATION_TYPE_MAP_FOLLOW)、
        //地图根据面向方向旋转(AMap.LOCATION_TYPE_MAP_ROTATE)
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_daohang);
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        // Sets the style again now that its type, visibility and custom icon are configured.
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {

            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes every marker tap, so the map's default marker reaction
                // does not run.
                return true;
            }
        });
        // The search runs asynchronously; its result reaches onGeocodeSearched, which places the
        // marker and moves the camera.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(jdname, "");//第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Adds one flat, draggable marker at the current latitude/longititude with z-index 9, brought
     * to the top; it is called once per non-empty geocode result.
     */
    private void addmarker() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
//构建Marker的一个选项类
        MarkerOptions markerOptions = new MarkerOptions();
//设置图标
        setMarkerIcon(markerOptions);
//设置位置
        LatLng ll = new LatLng(latitude, longititude);
        markerOptions.position(ll);
//设置为可拖拽
        markerOptions.draggable(true);
//设置为平贴地面
        markerOptions.setFlat(true);
//在地图上增加一个覆盖物Marker
        Marker marker = aMap.addMarker(markerOptions);
//设置可显示
        marker.setVisible(true);
        marker.setZIndex(9.0f);
        marker.setToTop();
    }

    /**
     * Decodes the marker bitmap from resources on each call and sets it as the icon of the given
     * options.
     */
    private void setMarkerIcon(MarkerOptions markerOptions) {
        Bitmap pointMarker = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dingweilan);
//设置图标
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(pointMarker));
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are forwarded only while the map holds a listener, that is between activate and
        // deactivate.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation); // 显示系统小蓝点
                // This stored fix is the point the my-location button pans to.
                mLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                NowLatitude = amapLocation.getLatitude();
                NowLongitude = amapLocation.getLongitude();
                amapLocation.getCityCode();
                amapLocation.getAdCode();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode()
                        + ": " + amapLocation.getErrorInfo();
                Log.e("定位Amap" + "Err", errText);
            }
        }
    }

    /**
     * 激活定位
     *
     * @param listener
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Stores the map's listener; a client is built and started only when none exists, so while
        // one exists activate only swaps the listener.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(this);
            // 设置为单次定位
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//同时请求定位

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void deactivate() {
        // The listener is cleared first so that late callbacks are dropped by onLocationChanged;
        // nulling the client afterwards lets a later activate build a fresh one.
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
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Releases the client if deactivate has not already done so.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null) {
            return;
        }
        int size = geocodeResult.getGeocodeAddressList().size();
        // 未查到地址时不添加标记
        if (size == 0) {
            return;
        }
        // Only the first match is used; if the name matches three addresses, the marker goes on
        // the first.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        latitude = geocodeAddress.getLatLonPoint().getLatitude();
        longititude = geocodeAddress.getLatLonPoint().getLongitude();
        addmarker();
        // Pans over 350 ms without changing the zoom.
        aMap.animateCamera(CameraUpdateFactory
                .changeLatLng(new LatLng(latitude, longititude)), 350, null);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
