package com.jd.view.materialrefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the maker's pull-to-refresh layout com.jd.view.materialrefresh (not served): the
 * androidx SwipeRefreshLayout, which hands a pull to the MaterialRefreshListener; finishRefresh ends
 * the refresh. The wave and overlay looks are not drawn.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsOverLay(boolean overlay) {
    }

    public void setWaveShow(boolean show) {
    }

    public void setMaterialRefreshListener(final MaterialRefreshListener listener) {
        setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
