package com.jd.jmworkstation.pulltorefresh;

/**
 * A pull of a PullToRefreshBase under the name the older screens implement (absent from the tree):
 * the container's refresh reaches onPullRefresh.
 */
@SuppressWarnings("rawtypes")
public interface OnPullRefreshListener extends PullToRefreshBase.OnRefreshListener {
    void onPullRefresh(PullToRefreshBase refreshView);

    @Override
    default void onRefresh(PullToRefreshBase refreshView) {
        onPullRefresh(refreshView);
    }
}
