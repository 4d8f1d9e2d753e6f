/*
 * Extends the flow layout with an adapter as the source of children and with touch-driven
 * selection. A registered observer rebuilds all children whenever the adapter reports a change. On
 * each finger lift, the touched child's selected state is updated for the current mode before the
 * event goes on to the children. Modes are 0 none, 1 single and 2 multi, passed as plain ints
 * because the constants are private.
 */
package com.belvoro.house.view.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.belvoro.house.utils.XCFlowLayout;

/**
 * 标签流式布局：子 View 来自 adapter，adapter 数据变了就重排。
 * 点击交给 adapter 自己的监听，这里只按选择模式改子 View 的选中状态。
 */
public class FlowTagLayout extends XCFlowLayout {

    private static final int FLOW_TAG_CHECKED_NONE = 0;
    private static final int FLOW_TAG_CHECKED_SINGLE = 1;
    private static final int FLOW_TAG_CHECKED_MULTI = 2;

    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the raw int; any value other than 0 or 1 behaves as multi-select.
     */
    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unhooking the old adapter stops it from rebuilding this view later; the new adapter must
        // not be null.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        reloadData();
    }

    private void reloadData() {
        // Each change rebuilds every child with no convertView, so selected states set by touch
        // are lost on reload.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the lift is checked, so wherever the finger ends decides which child is hit.
        if (ev.getAction() == MotionEvent.ACTION_UP && mTagCheckMode != FLOW_TAG_CHECKED_NONE) {
            View hit = null;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                // Child bounds and the event's x and y share this view's coordinates; if children
                // overlap, the last match wins.
                if (ev.getX() >= c.getLeft() && ev.getX() < c.getRight() && ev.getY() >= c.getTop() && ev.getY() < c.getBottom()) {
                    hit = c;
                }
            }
            if (hit != null) {
                for (int i = 0; i < getChildCount(); i++) {
                    View c = getChildAt(i);
                    if (c == hit) {
                        // Single mode always selects the hit child and clears the rest, while
                        // multi mode toggles only the hit child.
                        c.setSelected(mTagCheckMode == FLOW_TAG_CHECKED_SINGLE || !c.isSelected());
                    } else if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                        c.setSelected(false);
                    }
                }
            }
        }
        // Always forwarded afterwards, so the adapter's own click listeners still fire and see the
        // new selected state.
        return super.dispatchTouchEvent(ev);
    }
}
