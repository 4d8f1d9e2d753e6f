/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi): the kind of route.
 */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
