/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi): the colours of the navigation page.
 */
package com.amap.api.navi;

public enum AmapNaviTheme {
    WHITE
}
