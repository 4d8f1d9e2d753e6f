/*
 * Shows an AMap map inside a fragment and centres it on the device's position once. onCreateView
 * sets zoom 12 and starts a one-shot location request with this fragment as the listener. A
 * successful fix is stored in mLatLng and moves the camera there at zoom 14. The location button
 * animates back to that stored point, and the other two buttons open ServerActivity and
 * XieYiActivity. The fragment forwards its lifecycle calls to the MapView, and onDestroyView tears
 * down the map and location client before unbinding.
 */
package com.belvoro.house.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.belvoro.house.R;
import com.belvoro.house.activity.center.XieYiActivity;

/**
 * 地图
 */
public class MapActivity extends Fragment implements AMapLocationListener {

    MapView mMainMap;
    RelativeLayout mActivityMain;
    FrameLayout mMainLocationBtn;
    FrameLayout mMainServerBtn;
    FrameLayout mMainHelpBtn;

    private Unbinder unbinder;
    private AMap aMap;
    private AMapLocationClient mlocationClient;
    /**
     * Null until the first successful fix, so the location button does nothing before then.
     */
    private LatLng mLatLng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        mMainMap.onCreate(savedInstanceState);
        aMap = mMainMap.getMap();
        // Zoom 12 is what the user sees until a fix arrives and replaces it with zoom 14.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        mlocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // With once-location set, the client delivers one result and then stops on its own.
        option.setOnceLocation(true);
        mlocationClient.setLocationListener(this);
        mlocationClient.setLocationOption(option);
        mlocationClient.startLocation();
        return view;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix. The aMap check drops a callback that arrives after
        // onDestroyView has cleared it.
        if (amapLocation != null && amapLocation.getErrorCode() == 0 && aMap != null) {
            mLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
        }
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_location_btn:
                if (mLatLng != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
                }
                break;
            case R.id.main_server_btn:
                startActivity(new Intent(getActivity(), ServerActivity.class));
                break;
            case R.id.main_help_btn:
                // The type and state extras are passed through unchanged to XieYiActivity.
                startActivity(new Intent(getActivity(), XieYiActivity.class).putExtra("type", 6)
                        .putExtra("state", 1));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMainMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMainMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMainMap != null) {
            mMainMap.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMainMap.onDestroy();
        aMap = null;
        mlocationClient.onDestroy();
        unbinder.unbind();
    }
}
