/*
 * Replacement for the pull-to-refresh library (com.itheima.pulltorefreshlib), written from the app's
 * callers. A vertical LinearLayout holds a header, the refreshable view and a footer. Pulling down
 * at the top (or up at the bottom) when the mode allows it opens the header (footer); released past
 * the threshold it shows the refreshing label, calls the listener and stays open until
 * onRefreshComplete(). Only vertical pulling is built: the direction the app uses.
 */
package com.itheima.pulltorefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permits(boolean fromStart) {
            return this == BOTH || this == (fromStart ? PULL_FROM_START : PULL_FROM_END);
        }
    }

    public enum AnimationStyle { ROTATE, FLIP }

    public enum Orientation { VERTICAL, HORIZONTAL }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    T mRefreshableView;
    private LoadingLayout mHeader;
    private LoadingLayout mFooter;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private LoadingLayout mPulling;
    private boolean mRefreshing;
    private float mDownY;
    private int mOffset;
    private int mTouchSlop;
    private int mThreshold;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        init(context, null);
        mMode = mode;
    }

    /**
     * The animation style is ignored: the library picks its rotating or flipping header by it,
     * while this stub has one plain text strip.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    /**
     * The attributes go only to the inner view; the library also reads its mode and other settings
     * from them.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60dp threshold, where the library switches to release-to-refresh once the pull
        // reaches the header's own size.
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        // Fixed English labels, where the library reads them from its string resources.
        mHeader = new LoadingLayout(context, "Pull to refresh", "Release to refresh", "Refreshing...");
        mFooter = new LoadingLayout(context, "Pull to load more", "Release to load more", "Loading...");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final LoadingLayout start = includeStart ? mHeader : null;
        final LoadingLayout end = includeEnd ? mFooter : null;
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (start != null) start.setLabel(LoadingLayout.PULL, label);
                if (end != null) end.setLabel(LoadingLayout.PULL, label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (start != null) start.setLabel(LoadingLayout.RELEASE, label);
                if (end != null) end.setLabel(LoadingLayout.RELEASE, label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (start != null) start.setLabel(LoadingLayout.REFRESHING, label);
                if (end != null) end.setLabel(LoadingLayout.REFRESHING, label);
            }
        };
    }

    /** Closes the header or footer shown since the last refresh. */
    public final void onRefreshComplete() {
        // Closes at once, where the library scrolls the header back in an animation.
        mRefreshing = false;
        mPulling = null;
        mOffset = 0;
        mHeader.show(0, LoadingLayout.PULL);
        mFooter.show(0, LoadingLayout.PULL);
    }

    /** Tells the listener of a pull released past the threshold; false when no listener is set. */
    protected boolean onPullRefresh(boolean fromStart) {
        if (mOnRefreshListener2 == null) return false;
        if (fromStart) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        } else {
            mOnRefreshListener2.onPullUpToRefresh(this);
        }
        return true;
    }

    private boolean isReadyForPull(boolean fromStart) {
        if (!(mRefreshableView instanceof AdapterView)) {
            return !mRefreshableView.canScrollVertically(fromStart ? -1 : 1);
        }
        AdapterView<?> list = (AdapterView<?>) mRefreshableView;
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) return true;
        if (fromStart) {
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() >= adapter.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    /** Starts a pull when the finger has moved past the slop towards an edge the list rests on. */
    private boolean startPull(float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && mMode.permits(true) && isReadyForPull(true)) {
            mPulling = mHeader;
        } else if (dy < -mTouchSlop && mMode.permits(false) && isReadyForPull(false)) {
            mPulling = mFooter;
        }
        return mPulling != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mMode == Mode.DISABLED) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPulling == null) {
            startPull(ev.getY());
        }
        return mPulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mMode == Mode.DISABLED) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPulling == null && !startPull(ev.getY())) return true;
                mOffset = (int) (Math.abs(ev.getY() - mDownY) / FRICTION);
                mPulling.show(mOffset, mOffset >= mThreshold ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling == null) return false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= mThreshold) {
                    mRefreshing = true;
                    mPulling.show(mThreshold, LoadingLayout.REFRESHING);
                    if (onPullRefresh(mPulling == mHeader)) return true;
                }
                onRefreshComplete();
                return true;
        }
        return false;
    }
}
