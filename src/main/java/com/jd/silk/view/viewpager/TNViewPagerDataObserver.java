/*
 * Adapter data observer whose six callbacks each call only the RecyclerView.AdapterDataObserver
 * version. In that class the payload form of onItemRangeChanged forwards to the two-argument form,
 * so it reaches the override below.
 */
package com.jd.silk.view.viewpager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TNViewPagerDataObserver extends RecyclerView.AdapterDataObserver {
    private static final String TAG = "TNViewPagerDataObserver";
    @Override
    public void onChanged() {
        super.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
    }
}
