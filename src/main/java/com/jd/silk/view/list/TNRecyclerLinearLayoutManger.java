/*
 * Linear layout manager whose scrolling is gated by a shared RecyclerViewAttributes object. Its
 * scrollMode chooses a centering or an edge-aligning scroller for smooth scrolls. Until
 * setListAttributes supplies the attributes, scrolling is off on both axes.
 */
package com.jd.silk.view.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.silk.view.list.attribute.RecyclerViewAttributes;

public class TNRecyclerLinearLayoutManger extends LinearLayoutManager {
    private static final String TAG = "TNRecyclerLinearLayoutManger";

    private RecyclerViewAttributes listAttributes;

    public TNRecyclerLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Scrolling is allowed only when attributes exist and scrollEnable is true; otherwise this
        // axis is locked even if the orientation matches.
        if (listAttributes != null && listAttributes.scrollEnable) {
            return super.canScrollHorizontally();
        }else {
            return false;
        }
    }

    @Override
    public boolean canScrollVertically() {
        if (listAttributes != null && listAttributes.scrollEnable) {
            return super.canScrollVertically();
        }else {
            return false;
        }
    }

    public void setListAttributes(RecyclerViewAttributes listAttributes) {
        this.listAttributes = listAttributes;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
    {
        // scrollMode 2 centers the target item; any other mode, or null attributes, uses
        // TNSmoothScroller.
        if (listAttributes != null &&  listAttributes.scrollMode == 2) {
            TNCenterSmoothScroller centerSmoothScroller  = new TNCenterSmoothScroller(recyclerView.getContext(), LinearSmoothScroller.SNAP_TO_START, getOrientation(), 0);
            centerSmoothScroller.setTargetPosition(position);
            // A speed of zero or less keeps the scroller's own default speed.
            if (listAttributes != null && listAttributes.scrollSpeed > 0) {
                centerSmoothScroller.setSpeedPerPixel(listAttributes.scrollSpeed);
            }
            startSmoothScroll(centerSmoothScroller);
        }
        else {
            // Same setup as the centering branch: the speed override and target are applied before
            // startSmoothScroll hands the scroller to RecyclerView.
            TNSmoothScroller linearSmoothScroller =
                    new TNSmoothScroller(recyclerView.getContext(), LinearSmoothScroller.SNAP_TO_START, getOrientation(), 0);
            if (listAttributes != null && listAttributes.scrollSpeed > 0) {
                linearSmoothScroller.setSpeedPerPixel(listAttributes.scrollSpeed);
            }
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }
}
