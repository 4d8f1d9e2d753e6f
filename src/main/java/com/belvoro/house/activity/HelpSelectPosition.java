/*
 * Map screen where the user picks a place for a help request. The map uses this activity as its
 * LocationSource, so enabling my-location calls activate, which starts a single high-accuracy fix.
 * The fix fills the address label and coordinates, saves the city and area code to preferences,
 * and drops a draggable marker. Dragging the marker replaces the coordinates and runs a reverse
 * geocode that rewrites the label, and the search button can replace the label from
 * PoiKeywordSearchActivity. The confirm button returns the label text and coordinates to the
 * caller, and lifecycle calls are forwarded to the MapView.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belvoro.house.R;
import com.belvoro.house.utils.SharedPreferenceUtil;

public class HelpSelectPosition extends Activity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private MapView mMapView;
    AMap aMap;
    MyLocationStyle myLocationStyle;
    OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    /**
     * Picked latitude and longitude, set by a location fix or by the end of a marker drag. They
     * stay 0 until one of these arrives.
     */
    private double weidu = 0;
    private double jingdu = 0;
    /**
     * Address built from the location fix. The label, not this field, is what confirm returns.
     */
    private String dizhi;
    private Button queding;
    private RelativeLayout back;
    private TextView jzdzsousuo, jzxzwzdizhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpposition);
        jzdzsousuo = findViewById(R.id.jzdzsousuo);
        mMapView = findViewById(R.id.jzmap);
        jzxzwzdizhi = findViewById(R.id.jzxzwzdizhi);
        queding = findViewById(R.id.jzxzwzqueren);
        back = findViewById(R.id.jzxzdzback);
        // MapView must receive onCreate with the saved state before getMap and any map setup
        // below.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        // Makes this activity the map's location source, so the map calls activate and deactivate.
        // setMyLocationEnabled(true) on the next line is what triggers activate.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {// 设置marker可拖拽事件监听器
            @Override
            public void onMarkerDrag(Marker arg0) {
            }

            // When a drag ends, the marker's position becomes the picked coordinates at once. The
            // label changes only when the reverse geocode answers in onRegeocodeSearched.
            @Override
            public void onMarkerDragEnd(Marker marker) {
                double latitude = marker.getPosition().latitude;// 获得拖动后地理位置的纬度
                double longitude = marker.getPosition().longitude;// 获得拖动后地理位置的经度
                weidu = latitude;
                jingdu = longitude;
                // 解析
                GeocodeSearch geocoderSearch = new GeocodeSearch(HelpSelectPosition.this);
                geocoderSearch.setOnGeocodeSearchListener(HelpSelectPosition.this);
                LatLonPoint point = new LatLonPoint(latitude, longitude);
                // Asks for the address within 200 meters of the point, with the point given in
                // AMap coordinates ("autonavi").
                RegeocodeQuery query = new RegeocodeQuery(point, 200, "autonavi");
                geocoderSearch.getFromLocationAsyn(query);

            }

            @Override
            public void onMarkerDragStart(Marker arg0) {
            }
        });

        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(true);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {

            }
        });
        setClick();
    }

    /**
     * Request code 100 is the keyword search opened below. Only the label takes its "xzdz" text;
     * weidu and jingdu keep their last values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && requestCode == 100) {
            jzxzwzdizhi.setText(data.getStringExtra("xzdz"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setClick() {
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dizhi", jzxzwzdizhi.getText().toString());
                intent.putExtra("weidu", weidu);
                intent.putExtra("jingdu", jingdu);
                // HelpPetsRelease matches on its request code and on data being present, not on
                // this result code.
                setResult(100, intent);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jzdzsousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpSelectPosition.this, PoiKeywordSearchActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Runs for each fix while the map has an active listener; a fix after deactivate is dropped
     * because mListener is then null. Error code 0 means success, and other codes are only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                String shen = amapLocation.getProvince();//省
                String adCode = "";//区域编码
                String shi = "";//市
                String qu = "";//区
                String jie = "";//街道
                String zhoubian = "";//周边
                String xiangxi = "";//详细地址
                adCode = amapLocation.getAdCode();//获取区域编码
                shi = amapLocation.getCity();//获取市
                qu = amapLocation.getDistrict();//区域
                jie = amapLocation.getStreet();//街道
                zhoubian = amapLocation.getPoiName();//周边
                xiangxi = amapLocation.getAoiName();//详细地址

                String cityCode = amapLocation.getCityCode();//城市编码

                weidu = amapLocation.getLatitude();//定位纬度
                jingdu = amapLocation.getLongitude();//定位经度

                // The label text is province, city, district, street and nearby POI name joined
                // with no separator.
                dizhi = shen + shi + qu + jie + zhoubian;

                // Both keys get the city name. HelpPetsRelease geocodes "daohangcity" and forwards
                // "daohangcityid" and "daohangadcode" to ReleaseSuccess1.
                SharedPreferenceUtil.SaveData("daohangcityid", shi);
                SharedPreferenceUtil.SaveData("daohangcity", shi);
                SharedPreferenceUtil.SaveData("daohangadcode", adCode);
                jzxzwzdizhi.setText(dizhi);
                // Single-fix mode makes this one marker per activation; a later activation adds
                // another.
                addMarker(weidu, jingdu);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("定位AmapErr", errText);
            }
        }
    }

    //在地图添加point
    private void addMarker(double weidu, double jingdu) {
        // The marker is draggable so that moving it reaches onMarkerDragEnd. It is flat, set to
        // z-index 9 and brought to the top over other markers.
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        MarkerOptions markerOptions = new MarkerOptions();
        setMarkerIcon(markerOptions);
        markerOptions.position(new LatLng(weidu, jingdu));
        markerOptions.draggable(true);// 设置Marker可拖动
        markerOptions.setFlat(true);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setVisible(true);
        marker.setZIndex(9);
        marker.setToTop();
    }

    /**
     * Decodes the marker bitmap from resources each time a marker is added.
     */
    private void setMarkerIcon(MarkerOptions markerOptions) {
        markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                                getResources(),
                                R.mipmap.icon_dingwei_hong)));
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The client is built only when none exists, so repeated activation reuses it. deactivate
        // sets it to null, so the next activation builds a new one and gets a fresh fix.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // With once-location set, the client delivers one fix to onLocationChanged and then
            // stops.
            mlocationClient.startLocation();

        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any late fix.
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
        // Releases the client if deactivate has not already destroyed it and set it to null.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Returns without touching the label unless the search succeeded and carried an address.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        jzxzwzdizhi.setText(formatAddress);
    }
}
