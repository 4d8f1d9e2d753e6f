// Replacement for the unserved TwinklingRefreshLayout library: only what this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrollable child. Pulled down at its top past the header's height it calls
 * onRefresh and stays open until finishRefreshing(); pulled up at its bottom past the footer's
 * height it calls onLoadMore and stays open until finishLoadmore().
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int IDLE = 0, PULLING_DOWN = 1, PULLING_UP = 2, REFRESHING = 3, LOADING = 4;
    private final int barHeight;
    private final int touchSlop;
    private View content;
    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private int state = IDLE;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Header and footer share this fixed 60dp height; the library takes their heights from
        // layout attributes.
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) removeView(header.getView());
        header = headerView;
        addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));
        offset(0);
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) removeView(bottom.getView());
        bottom = bottomView;
        addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        offset(0);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    /** This layout never bounces the content after a fling, so there is nothing to switch. */
    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    public void finishRefreshing() {
        if (state != REFRESHING) return;
        state = IDLE;
        // Snaps back at once, where the library animates the content back into place.
        offset(0);
        header.reset();
    }

    public void finishLoadmore() {
        if (state != LOADING) return;
        state = IDLE;
        offset(0);
        bottom.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                startPull(y);
                if (state == PULLING_DOWN) {
                    float d = Math.max(0, Math.min((y - downY) / 2, 2 * barHeight));
                    offset(d);
                    header.onPullingDown(d / barHeight);
                } else if (state == PULLING_UP) {
                    offset(-Math.max(0, Math.min((downY - y) / 2, 2 * barHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return true;
    }

    private boolean startPull(float y) {
        if (state == IDLE && content != null && listener != null) {
            if (y - downY > touchSlop && header != null && !content.canScrollVertically(-1)) {
                state = PULLING_DOWN;
            } else if (downY - y > touchSlop && bottom != null && !content.canScrollVertically(1) && handlesLoadMore()) {
                state = PULLING_UP;
            }
        }
        return state == PULLING_DOWN || state == PULLING_UP;
    }

    private void release() {
        float d = content == null ? 0 : content.getTranslationY();
        if (state == PULLING_DOWN && d >= barHeight) {
            state = REFRESHING;
            offset(barHeight);
            header.startAnim();
            listener.onRefresh(this);
        } else if (state == PULLING_UP && -d >= barHeight) {
            state = LOADING;
            offset(-barHeight);
            bottom.startAnim();
            listener.onLoadMore(this);
        } else if (state == PULLING_DOWN || state == PULLING_UP) {
            state = IDLE;
            offset(0);
            if (header != null) header.reset();
        }
    }

    /** Screens whose listener keeps the empty onLoadMore have no load-more: no footer there. */
    private boolean handlesLoadMore() {
        // The library shows the footer while load-more is enabled, which is its default; this stub
        // instead checks by reflection whether the listener overrides onLoadMore, so a listener
        // without that override never starts a pull up.
        try {
            return listener.getClass().getMethod("onLoadMore", TwinklingRefreshLayout.class)
                    .getDeclaringClass() != RefreshListenerAdapter.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void offset(float d) {
        if (content != null) content.setTranslationY(d);
        if (header != null) header.getView().setTranslationY(d - barHeight);
        if (bottom != null) bottom.getView().setTranslationY(d + barHeight);
    }
}
