/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi): the navigation engine, which is not
 * here; the app only names the type.
 */
package com.amap.api.navi;

public class AMapNavi {

    private AMapNavi() {
    }
}
