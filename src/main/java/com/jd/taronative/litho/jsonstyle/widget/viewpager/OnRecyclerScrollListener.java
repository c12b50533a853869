package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives the raw RecyclerView scroll callbacks forwarded by {@link TNViewPagerScrollAdapter}.
 */
public interface OnRecyclerScrollListener {
    /**
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);

    /**
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state.
     */
    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);
}
