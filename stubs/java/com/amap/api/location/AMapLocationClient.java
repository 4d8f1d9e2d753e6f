/*
 * Stand-in for the AMap location SDK (com.amap.api.location), the location device. It has one fixed
 * position, set by system properties (defaults: a point in Shanghai, Pudong): amap.lat, amap.lng,
 * amap.province, amap.city, amap.district, amap.street, amap.citycode, amap.adcode. startLocation
 * delivers one fix of it to the listener through the main looper.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    private final Runnable mDeliver = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) mListener.onLocationChanged(fix());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mHandler.post(mDeliver);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mDeliver);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private static AMapLocation fix() {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "31.239703")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.lng", "121.499759")));
        location.setTime(System.currentTimeMillis());
        location.province = System.getProperty("amap.province", "上海市");
        location.city = System.getProperty("amap.city", "上海市");
        location.district = System.getProperty("amap.district", "浦东新区");
        location.street = System.getProperty("amap.street", "世纪大道");
        location.poiName = "";
        location.aoiName = "";
        location.cityCode = System.getProperty("amap.citycode", "021");
        location.adCode = System.getProperty("amap.adcode", "310115");
        return location;
    }
}
