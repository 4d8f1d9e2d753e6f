/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): the map view of a layout, drawing no map tiles
 * (no renderer here), holding its AMap and taking the activity's lifecycle calls.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap mMap = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE9E5DC);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** The map goes away: its my-location layer is switched off, so the LocationSource is deactivated. */
    public void onDestroy() {
        mMap.setMyLocationEnabled(false);
    }
}
