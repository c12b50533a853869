package com.jd.picturemaster.utils;

/** Tells a second tap within half a second of the last one, which the picture-master pages ignore. */
public class NoDoubleClickUtils {
    private static final long SPAN = 500;
    private static long lastClickTime;

    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < SPAN) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
