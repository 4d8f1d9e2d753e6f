// Replacement for the unserved layoutmanagergroup library: only what this app calls.
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {
    /** The first page has been laid out. */
    void onInitComplete();

    /** A page left the screen; isNext: the list moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** A swipe settled on a page; isBottom: it is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
