/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model): a named place, start or end of a route.
 */
package com.amap.api.maps.model;

public class Poi {

    final String name;
    final LatLng coordinate;
    final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }
}
