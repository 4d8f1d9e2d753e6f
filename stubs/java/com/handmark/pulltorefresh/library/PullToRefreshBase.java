/*
 * Replacement for the pull-to-refresh library (com.handmark.pulltorefresh.library), reusing the pull
 * engine of com.itheima.pulltorefreshlib.PullToRefreshBase (Mode comes from there); only the
 * listener and the label proxy carry this package's types.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only OnRefreshListener2 can be set here, while the library also accepts the single-callback
 * OnRefreshListener; the label proxy has no last-updated label setter.
 */
public abstract class PullToRefreshBase<T extends View> extends com.itheima.pulltorefreshlib.PullToRefreshBase<T> {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    @Override
    protected boolean onPullRefresh(boolean fromStart) {
        if (mOnRefreshListener2 == null) return false;
        if (fromStart) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        } else {
            mOnRefreshListener2.onPullUpToRefresh(this);
        }
        return true;
    }

    @Override
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final com.itheima.pulltorefreshlib.ILoadingLayout proxy = super.getLoadingLayoutProxy(includeStart, includeEnd);
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                proxy.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                proxy.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                proxy.setReleaseLabel(label);
            }
        };
    }
}
