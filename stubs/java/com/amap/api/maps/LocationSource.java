/*
 * Stand-in for the AMap map SDK (com.amap.api.maps): the app's source of "my location" for the map.
 * AMap calls activate when the my-location layer is switched on, deactivate when it goes off.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
