/*
 * Stand-in for the AMap search SDK (com.amap.api.services.geocoder), the online geocoding service,
 * which is not reached from here. It knows one place, the location device's position (system
 * properties amap.lat, amap.lng, amap.city, amap.adcode; same defaults as AMapLocationClient):
 * - a name resolves to that place and its adcode;
 * - a point's address is the city followed by the point's coordinates.
 * Answers reach the listener through the main looper with code 1000 (success).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.Locale;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        LatLonPoint point = new LatLonPoint(Double.parseDouble(System.getProperty("amap.lat", "31.239703")),
                Double.parseDouble(System.getProperty("amap.lng", "121.499759")));
        final GeocodeResult result = new GeocodeResult(query, Collections.singletonList(
                new GeocodeAddress(point, System.getProperty("amap.adcode", "310115"))));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        String address = String.format(Locale.US, "%s %.6f,%.6f", System.getProperty("amap.city", "上海市"),
                query.point.getLatitude(), query.point.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(address));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
