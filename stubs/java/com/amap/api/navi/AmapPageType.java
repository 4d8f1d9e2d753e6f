/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi): the page the navigation opens on.
 */
package com.amap.api.navi;

public enum AmapPageType {
    NAVI
}
