/*
 * Shows an AMap map that geocodes the address text passed in the intent extra "weizhi", puts a
 * marker on the first match and pans to it, and also gets one location fix for the device.
 * onCreate sets up the map, registers this activity as the map's LocationSource and starts the
 * geocode asynchronously. onGeocodeSearched fills latitude/longititude, sets geocoded and calls
 * addmarker. AMap calls activate to start the location client, and onLocationChanged passes each
 * successful fix to the map and stores it in mLatLng. The chakanweizhi and dwmine taps pan to the
 * geocoded point or to the own fix, and ignore taps until that value exists.
 */
package com.belvoro.house.activity;

import android.app.Activity;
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

public class DWXX extends Activity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private RelativeLayout back;
    private MapView mMapView;
    AMap aMap;
    private LinearLayout chakanweizhi;
    private FrameLayout dwmine;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    /**
     * Listener the map hands over in activate; it is null before activate and after deactivate,
     * and onLocationChanged drops fixes while it is null.
     */
    LocationSource.OnLocationChangedListener mListener;
    /**
     * Last successful device fix; it stays null until the first fix with error code 0, so dwmine
     * taps do nothing before that.
     */
    private LatLng mLatLng;
    MyLocationStyle myLocationStyle;
    private double NowLatitude;
    private double NowLongitude;


    private GeocodeSearch geocoderSearch;
    /**
     * Overwritten in onCreate by the intent extra; getStringExtra gives null when the extra is
     * absent.
     */
    private String weizhi = "";
    /**
     * Together with longititude this is meaningful only once geocoded is true; before that both
     * hold 0.0.
     */
    private double latitude;
    private double longititude;
    private boolean geocoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dwxx);
        chakanweizhi = (LinearLayout) findViewById(R.id.chakanweizhi);
        dwmine = (FrameLayout) findViewById(R.id.dwmine);
        back = (RelativeLayout) findViewById(R.id.dwxxback);
        mMapView = (MapView) findViewById(R.id.dwxxmap);
        // This is the address text sent to the geocoder further down in onCreate.
        weizhi = getIntent().getStringExtra("weizhi");
        chakanweizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this guard, a tap before the geocode result arrives would pan to 0,0.
                if (!geocoded) {
                    return;
                }
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longititude)), 350, null);

            }
        });
        dwmine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLatLng == null) {
                    return;
                }
                // The first call pans over 350 ms at the current zoom, and the second centers on
                // the same point with zoom level 14.
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(mLatLng), 350, null);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // MapView needs the activity lifecycle forwarded to it: onCreate here, before the map is
        // fetched, and onResume, onPause, onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Starting zoom level 12, applied at once without animation.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));

        // 设置定位监听
        aMap.setLocationSource(this);
        // With this activity set as the location source, enabling my-location makes the map call
        // activate.
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(true);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_daohang);
        // The own-position dot is drawn with icon_daohang instead of the default icon.
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {

            @Override
            public void onMyLocationChange(Location location) {

            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the marker tap, so the map's default reaction to a
                // marker click does not run.
                return true;

            }
        });
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // The city argument is empty, so the address text alone drives the search; the result
        // arrives in onGeocodeSearched.
        GeocodeQuery query = new GeocodeQuery(weizhi, "");
        geocoderSearch.getFromLocationNameAsyn(query);
    }


    /**
     * 添加marker
     */
    private void addmarker() {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        MarkerOptions options = new MarkerOptions();
        // Geocoded markers use icon_dingweilan, decoded from resources on each call.
        setMarkerIcon(options);

        options.position(new LatLng(latitude, longititude));
        options.draggable(true);
        options.setFlat(true);

        Marker m = aMap.addMarker(options);
        m.setVisible(true);
        // Z-index 9 and setToTop keep this marker drawn above others on the map.
        m.setZIndex(9.f);
        m.setToTop();


    }

    /**
     * 为marker设置图标
     *
     * @param options
     */
    private void setMarkerIcon(MarkerOptions options) {
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(this.getResources(),
                        R.mipmap.icon_dingweilan)));
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are handled only while the map's listener is attached, and only error code 0
        // counts as success; any other code is logged with its info text.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                // Passing the fix to the map's listener lets the map draw the own-position dot
                // there.
                mListener.onLocationChanged(aMapLocation);
                mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                NowLatitude = aMapLocation.getLatitude();
                NowLongitude =aMapLocation.getLongitude();
                String cityCodeNow = aMapLocation.getCityCode();
                String adCodeNow = aMapLocation.getAdCode();
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode()+ ": " + aMapLocation.getErrorInfo();
                Log.e("定位AmapErr",errText);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is built only on the first activate after creation or deactivate; later calls
        // just replace the listener.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();

        }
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

    @Override
    public void deactivate() {
        // Clearing the listener first makes any fix still in flight be ignored by
        // onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the client lets a later activate build a new one, and stops onDestroy from
        // destroying it twice.
        mlocationClient = null;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client is still non-null here only if deactivate has not run.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }



    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // 地址未解析出结果时不添加marker
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first candidate is used; any further matches are ignored.
        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
        latitude = address.getLatLonPoint().getLatitude();
        longititude = address.getLatLonPoint().getLongitude();
        // Set before the marker is added so that chakanweizhi taps work from here on.
        geocoded = true;
        addmarker();
        // changeLatLng keeps the current zoom and only recenters, over 350 ms.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longititude)), 350, null);
    }
}
