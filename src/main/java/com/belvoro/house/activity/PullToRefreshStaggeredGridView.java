/*
 * Wraps a staggered grid in the pull-to-refresh base class so the grid can be pulled vertically to
 * refresh. createRefreshableView builds the inner grid; on API level 9 and above it uses a
 * subclass that hands each over-scroll to OverscrollHelper, so pulling past either end can drive
 * the refresh gesture. Empty-view calls on the inner grid are sent to the wrapper, which can reach
 * the grid's own setEmptyView through setEmptyViewInternal.
 */
package com.belvoro.house.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.etsy.android.grid.StaggeredGridView;
import com.itheima.pulltorefreshlib.OverscrollHelper;
import com.itheima.pulltorefreshlib.PullToRefreshAdapterViewBase;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.internal.EmptyViewMethodAccessor;
import com.belvoro.house.R;

public class PullToRefreshStaggeredGridView extends PullToRefreshAdapterViewBase<StaggeredGridView> {

    public PullToRefreshStaggeredGridView(Context context) {
        super(context);
    }

    public PullToRefreshStaggeredGridView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshStaggeredGridView(Context context, Mode mode,
                                          AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        // The pull gesture runs along the vertical axis only.
        return Orientation.VERTICAL;
    }

    @Override
    protected final StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
        StaggeredGridView gvRefreshAbleView;
        if (Build.VERSION.SDK_INT >= 9) {
            gvRefreshAbleView = new InternalGridViewSDK9(context, attrs);
        } else {
            gvRefreshAbleView = new InternalGridView(context, attrs);
        }

        // The inner grid gets a fixed id from resources.
        gvRefreshAbleView.setId(R.id.gridview);
        return gvRefreshAbleView;
    }

    class InternalGridView extends StaggeredGridView implements EmptyViewMethodAccessor {
        public InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Sends the call up to the wrapper so the empty view is managed there instead of
            // directly by the grid.
            PullToRefreshStaggeredGridView.this.setEmptyView(emptyView);

        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Entry point back into the grid's own setEmptyView for the wrapper.
            super.setEmptyView(emptyView);

        }
    }

    @TargetApi(9)
    final class InternalGridViewSDK9 extends InternalGridView {

        public InternalGridViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // Keeps the grid's own over-scroll result and returns it unchanged after notifying the
            // helper.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshStaggeredGridView.this, deltaX, scrollX, deltaY, scrollY,
                    isTouchEvent);

            return returnValue;
        }
    }
}
