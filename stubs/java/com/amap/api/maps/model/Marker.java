/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model): a marker on the map, made by
 * AMap.addMarker; it carries the app's object.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {

    private final List<Marker> mMapMarkers;
    private final MarkerOptions mOptions;
    private boolean mVisible = true;
    private float mZIndex;
    private Object mObject;

    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        mOptions = options;
        mMapMarkers = mapMarkers;
    }

    public LatLng getPosition() {
        return mOptions.position;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
    }

    /** Draws this marker above the others: last in the map's drawing order. */
    public void setToTop() {
        if (mMapMarkers.remove(this)) mMapMarkers.add(this);
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public Object getObject() {
        return mObject;
    }
}
