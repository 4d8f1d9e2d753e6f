/*
 * Replacement for the pull-to-refresh library (com.itheima.pulltorefreshlib.internal). Implemented by
 * an inner list whose setEmptyView goes to its wrapper; the wrapper calls setEmptyViewInternal to
 * set the empty view on the list itself.
 */
package com.itheima.pulltorefreshlib.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
