/*
 * Makes a RecyclerView smooth scroll so that the target item ends up centred in the list, not just
 * scrolled into view, and at a fixed speed that depends on screen density. Each
 * smoothScrollToPosition call creates a new CenterSmoothScroller that carries the target position.
 */
package com.weltetia.jdma.widget.floorsource;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int
            position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView
                .getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        /**
         * @param context Context passed by the RecyclerView.
         */
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance that makes the item's centre match the list's centre, and
            // snapPreference is ignored. For example, with a box of 0..1000 and a view of
            // 100..300, the result is 500 - 200 = 300, so the view moves 300 px toward the end.
            // Integer division truncates odd halves.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) /
                            2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Gives milliseconds per pixel, so covering one inch takes 100 ms. At 480 dpi that is
            // about 0.21 ms per pixel, so 1000 px takes about 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
