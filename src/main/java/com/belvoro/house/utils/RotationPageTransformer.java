/*
 * Drives rotation and scale linearly from the page's offset, clamped to the range -1 to 1.
 */
package com.belvoro.house.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 两边的页按位置绕 Y 轴转一点并缩小。
 */
public class RotationPageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ROTATION = 30f;
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // e.g. position -0.5 gives rotationY 15 and scale 0.925; any page more than one width away
        // looks the same as one at -1 or 1.
        float p = Math.max(-1f, Math.min(1f, position));
        // The pivot sits on the edge that faces the centered page.
        page.setPivotX(p < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(-MAX_ROTATION * p);
        float scale = 1 - (1 - MIN_SCALE) * Math.abs(p);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
