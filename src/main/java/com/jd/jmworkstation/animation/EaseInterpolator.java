package com.jd.jmworkstation.animation;

import android.animation.TimeInterpolator;

/**
 * Eases in and out (a cubic curve): slow at the start and the end of the sweep.
 */
public class EaseInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float t) {
        return t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(-2 * t + 2, 3) / 2;
    }
}
