// Replacement for the unserved SwipeMenuListView library: only what this app calls.
package com.baoyz.swipemenulistview;

/** Fills the menu shown behind one row. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
