/*
 * Replacement for the pull-to-refresh library (com.handmark.pulltorefresh.library): the labels of
 * the header or footer. Same engine as com.itheima.pulltorefreshlib.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout extends com.itheima.pulltorefreshlib.ILoadingLayout {
}
