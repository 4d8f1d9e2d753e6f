/*
 * Replacement for the pull-to-refresh library (com.itheima.pulltorefreshlib). The pull engine of
 * PullToRefreshBase takes the drag itself at the list's edge (onInterceptTouchEvent), so an
 * over-scroll of the inner list has nothing left to show; the staggered grid never calls
 * overScrollBy anyway.
 */
package com.itheima.pulltorefreshlib;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, boolean isTouchEvent) {
    }
}
