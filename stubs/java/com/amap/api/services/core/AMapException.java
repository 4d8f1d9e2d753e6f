/*
 * Stand-in for the AMap search SDK's result codes (com.amap.api.services.core); see GeocodeSearch.
 */
package com.amap.api.services.core;

public class AMapException {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
