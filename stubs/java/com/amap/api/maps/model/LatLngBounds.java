/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model): a bounding box; the app only makes builders.
 */
package com.amap.api.maps.model;

public class LatLngBounds {

    public static final class Builder {
        public Builder() {
        }
    }
}
