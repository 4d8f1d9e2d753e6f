/*
 * Turns four coordinate extras into a driving navigation request and opens the AMap navigation
 * page. It then finishes, so this screen does not stay on the back stack.
 */
package com.belvoro.house.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.belvoro.house.utils.SharedPreferenceUtil;

/**
 * 导航：起点 (sw, sj) 到终点 (ew, ej)，交给高德导航页面
 */
public class Navigation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so an absent start or end becomes latitude 0, longitude 0.
        LatLng startLatLng = new LatLng(getIntent().getDoubleExtra("sw", 0), getIntent().getDoubleExtra("sj", 0));
        LatLng endLatLng = new LatLng(getIntent().getDoubleExtra("ew", 0), getIntent().getDoubleExtra("ej", 0));
        // The start name comes from the saved address preference, and the end has no name.
        Poi start = new Poi(SharedPreferenceUtil.getStringData("address"), startLatLng, "");
        Poi end = new Poi("", endLatLng, "");
        // The null argument means no waypoints between start and end.
        AmapNaviParams params = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        params.setShowExitNaviDialog(false);
        params.setTheme(AmapNaviTheme.WHITE);
        params.setUseInnerVoice(true);
        AmapNaviPage.getInstance().showRouteActivity(this, params, null);
        finish();
    }
}
