/*
 * Replacement for the pull-to-refresh library (com.itheima.pulltorefreshlib): the labels of the
 * header or footer, as returned by PullToRefreshBase.getLoadingLayoutProxy.
 */
package com.itheima.pulltorefreshlib;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
