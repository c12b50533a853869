/*
 * A LinearSmoothScroller that uses one snap preference for both axes and adds a fixed pixel offset
 * to each fit distance. Its speed comes from an explicit per-pixel value or a two-way mode.
 */
package com.jd.silk.view.list;

import static com.jd.silk.view.list.TNRecyclerConstants.SLOW_SCROLL_SPEED;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TNSmoothScroller extends LinearSmoothScroller {

    private static final String TAG = "TNSmoothScroller";

    private final int speedMode;

    private final int snapPreference;

    private final int extraDistance;

    // 优先级高于speedMode
    private float speedPerPixel = -1.0f;

    public TNSmoothScroller(Context context, int snapPreference, int speedMode, int extraDistance) {
        super(context);
        this.snapPreference = snapPreference;
        this.extraDistance = extraDistance;
        this.speedMode = speedMode;
    }

    public void setSpeedPerPixel(float speedPerPixel) {
        this.speedPerPixel =  speedPerPixel;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // The offset shifts where the scroll lands: a fit distance of -200 with extraDistance 20
        // gives -180.
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + this.extraDistance;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // A positive value set through setSpeedPerPixel takes priority over speedMode; the default
        // -1 means unset.
        if(speedPerPixel > 0){
            return speedPerPixel;
        }
        // Milliseconds per pixel: at 480 dpi, mode 0 gives 25/480 ≈ 0.052 and any other mode
        // 75/480 ≈ 0.156, so it takes three times longer per pixel.
        return (speedMode == 0? SLOW_SCROLL_SPEED:(SLOW_SCROLL_SPEED * 3))/displayMetrics.densityDpi;
    }


    @Override
    protected int getHorizontalSnapPreference() {
        return this.snapPreference;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return this.snapPreference;
    }


}
