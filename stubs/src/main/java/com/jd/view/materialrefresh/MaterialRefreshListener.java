package com.jd.view.materialrefresh;

/** Stand-in for the maker's refresh listener (see MaterialRefreshLayout): a pull of the layout. */
public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
