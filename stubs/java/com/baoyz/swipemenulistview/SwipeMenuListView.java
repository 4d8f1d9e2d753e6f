// Replacement for the unserved SwipeMenuListView library: only what this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left to show the buttons the menu creator made for them; a tap
 * on a button reports (row position, menu, button index).
 */
public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        /** Returning false closes the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private Row touchRow, openRow;
    private float downX, downY;
    private int startOffset;
    private boolean swiping, ignoring;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View v = getChildAt(pointToPosition((int) x, (int) y) - getFirstVisiblePosition());
                touchRow = v instanceof Row ? (Row) v : null;
                if (openRow != null && (touchRow != openRow || x < openRow.getWidth() - openRow.offset)) {
                    // A touch anywhere but on the open buttons only closes them.
                    openRow.setOffset(0);
                    openRow = null;
                    ignoring = true;
                    return true;
                }
                downX = x;
                downY = y;
                startOffset = touchRow == null ? 0 : touchRow.offset;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ignoring) return true;
                float dx = x - downX;
                if (!swiping && touchRow != null && !touchRow.menu.items.isEmpty()
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(y - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touchRow.setOffset(startOffset - (int) dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ignoring) {
                    ignoring = false;
                    return true;
                }
                // On release the row snaps straight to open or closed, judged only by whether it
                // passed half the buttons' width. The library scrolls there smoothly and also
                // opens on a fling.
                if (swiping) {
                    swiping = false;
                    int menuWidth = touchRow.buttons.getMeasuredWidth();
                    boolean open = touchRow.offset > menuWidth / 2;
                    touchRow.setOffset(open ? menuWidth : 0);
                    openRow = open ? touchRow : null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** One list row: the adapter's view, with the menu's buttons just beyond its right edge. */
    private class Row extends ViewGroup {
        final LinearLayout buttons;
        View content;
        SwipeMenu menu;
        SwipeMenuCreator madeBy;
        int position;
        int offset;

        Row(Context context) {
            super(context);
            buttons = new LinearLayout(context);
            addView(buttons);
        }

        void bind(View view, int position) {
            if (view != content) {
                if (content != null) removeView(content);
                content = view;
                addView(view, 0);
            }
            this.position = position;
            if (menu == null || madeBy != menuCreator) {
                madeBy = menuCreator;
                menu = new SwipeMenu();
                if (menuCreator != null) menuCreator.create(menu);
                buttons.removeAllViews();
                for (int i = 0; i < menu.items.size(); i++) buttons.addView(button(menu.items.get(i), i));
            }
            if (openRow == this) openRow = null;
            setOffset(0);
        }

        private TextView button(SwipeMenuItem item, final int index) {
            TextView b = new TextView(getContext());
            b.setLayoutParams(new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            b.setGravity(Gravity.CENTER);
            b.setBackground(item.background);
            b.setText(item.title);
            b.setTextColor(item.titleColor);
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            b.setFocusable(false);
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        setOffset(0);
                        if (openRow == Row.this) openRow = null;
                    }
                }
            });
            return b;
        }

        void setOffset(int offset) {
            this.offset = Math.max(0, Math.min(offset, buttons.getMeasuredWidth()));
            content.setTranslationX(-this.offset);
            buttons.setTranslationX(-this.offset);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = content.getMeasuredHeight();
            buttons.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            content.layout(0, 0, r - l, b - t);
            buttons.layout(r - l, 0, r - l + buttons.getMeasuredWidth(), b - t);
        }
    }

    /** The app's adapter, each view wrapped in a Row. */
    private class RowAdapter implements ListAdapter {
        final ListAdapter adapter;

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.bind(adapter.getView(position, row.content, parent), position);
            return row;
        }

        @Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return adapter.getCount(); }
        @Override public Object getItem(int position) { return adapter.getItem(position); }
        @Override public long getItemId(int position) { return adapter.getItemId(position); }
        @Override public boolean hasStableIds() { return adapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
