/*
 * Grid that reports the full height of all its rows, so an enclosing scroll container does the
 * scrolling instead of the grid. Only the height measurement changes; the width spec is passed
 * through as given.
 */
package com.belvoro.house.MyListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView / ListView 里的 GridView，高度按全部内容算，不自己滚动。
 */
public class CustomeGridView extends GridView {

    public CustomeGridView(Context context) {
        super(context);
    }

    public CustomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the given height spec with AT_MOST and a very large bound (Integer.MAX_VALUE >>
        // 2 stays within the size bits a MeasureSpec allows), so GridView measures every row
        // instead of clipping to the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
