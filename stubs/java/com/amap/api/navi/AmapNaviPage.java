/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi). There is no navigation engine or route
 * service here, so a navigation page never opens: showRouteActivity reports onInitNaviFailure.
 */
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        if (callback != null) callback.onInitNaviFailure();
    }
}
