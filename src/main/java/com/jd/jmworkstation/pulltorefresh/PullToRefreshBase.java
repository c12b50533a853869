package com.jd.jmworkstation.pulltorefresh;

import android.view.View;

/**
 * The pull-to-refresh list's base (absent from the tree, written with the member its screens use):
 * the listener a screen implements to hear a pull.
 */
public abstract class PullToRefreshBase<T extends View> {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
