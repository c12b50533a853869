/*
 * Smooth scroller that brings a target item to the center of the list rather than to an edge, with
 * an optional fixed speed. The layout manager creates one for each scroll request, may call
 * setSpeedPerPixel, then sets the target position and starts it.
 */
package com.jd.silk.view.list;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TNCenterSmoothScroller extends LinearSmoothScroller {
    private static final String TAG = "TNCenterSmoothScroller";
    /**
     * Returned as the snap preference for both axes; calculateDtToFit below does not read it.
     */
    private final int snapPreference;
    private final int duration;
    /**
     * Milliseconds per pixel; -1, or any value not above zero, selects the density-based default.
     */
    private float speedPerPixel = -1;
    private final int orientation;

    public TNCenterSmoothScroller(Context context, int snapPreference, int orientation, int duration) {
        super(context);
        this.snapPreference = snapPreference;
        this.duration = duration;
        this.orientation = orientation;
    }

    public void setSpeedPerPixel(float speedPerPixel) {
        this.speedPerPixel = speedPerPixel;
    }

    // Aligns the center of the target view with the center of the parent.
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: box 0..1000 and view 200..400 give 500 - 300 = 200, so the view moves 200 px;
        // integer division truncates odd sizes.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Default is 75 / densityDpi, e.g. 75 / 480 = 0.15625 ms per pixel.
        if (speedPerPixel > 0) {
            return speedPerPixel;
        }
        else {
            return (float) 75 / (orientation == RecyclerView.HORIZONTAL ? displayMetrics.densityDpi : displayMetrics.densityDpi);
        }
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return snapPreference;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return snapPreference;
    }
}
