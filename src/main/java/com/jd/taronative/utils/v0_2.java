package com.jd.taronative.utils;

import android.os.Looper;

/**
 * The renderer's helpers under the short names the pager and the text input's property call them by.
 */
public final class v0_2 {
    private v0_2() {
    }

    /** The template's dp as pixels, as {@link TrackingHelper#dpToPx} gives them. */
    public static float D(float dp) {
        return TrackingHelper.dpToPx(dp);
    }

    /** Whether this runs on the main thread, where a view may be changed at once. */
    public static boolean W() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Whether a view's change is applied at once where it may be; on: otherwise it is posted to the view. */
    public static boolean v1() {
        return true;
    }
}
