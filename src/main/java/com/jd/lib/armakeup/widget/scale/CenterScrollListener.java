package com.jd.lib.armakeup.widget.scale;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Brings the item nearest the middle of a ScaleLayoutManager list to the middle once a scroll stops. */
public class CenterScrollListener extends RecyclerView.OnScrollListener {
    private boolean autoSet = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof ScaleLayoutManager)) {
            return;
        }
        ScaleLayoutManager manager = (ScaleLayoutManager) layoutManager;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (autoSet) {
                autoSet = false;
                return;
            }
            View nearest = manager.findNearestChild();
            if (nearest == null) {
                return;
            }
            int delta = manager.offsetToCenter(nearest);
            if (delta != 0) {
                autoSet = true;
                if (manager.getOrientation() == RecyclerView.HORIZONTAL) {
                    recyclerView.smoothScrollBy(delta, 0);
                } else {
                    recyclerView.smoothScrollBy(0, delta);
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            autoSet = false;
        }
    }
}
