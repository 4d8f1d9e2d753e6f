/*
 * List that reports the full height of all its items, so an enclosing ScrollView does the
 * scrolling instead of the list. Only the height measurement changes; the width spec is passed
 * through as given.
 */
package com.belvoro.house.MyListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView，高度按全部条目算，不自己滚动。
 */
public class ListViewScrollView extends ListView {

    public ListViewScrollView(Context context) {
        super(context);
    }

    public ListViewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Swaps the given height spec for AT_MOST with a very large bound (Integer.MAX_VALUE >> 2
        // stays within a MeasureSpec's size bits), so ListView measures every item rather than one
        // screenful.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
