package com.jd.jmworkstation.pulltorefresh.internal;

import android.view.View;

/**
 * A list of a pull-to-refresh container that hands its empty view to the container (absent from the
 * tree, written with the members the grid implements): setEmptyView goes to the container, which
 * sets it on the list through setEmptyViewInternal.
 */
public interface EmptyViewAccessor {
    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
