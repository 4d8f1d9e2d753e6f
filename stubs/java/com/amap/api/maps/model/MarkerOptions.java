/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model): what a new marker looks like.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    LatLng position;
    boolean draggable;
    boolean flat;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
