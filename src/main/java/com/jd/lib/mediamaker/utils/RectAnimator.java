package com.jd.lib.mediamaker.utils;

import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;

/**
 * Animates a rectangle from one position and size to another; each update's animated value is
 * the current Rect.
 */
public class RectAnimator extends ValueAnimator {
    public RectAnimator() {
        setEvaluator(new RectEvaluator(new Rect()));
        setObjectValues(new Rect(), new Rect());
    }

    public void setRectValues(Rect start, Rect end) {
        setObjectValues(new Rect(start), new Rect(end));
    }
}
