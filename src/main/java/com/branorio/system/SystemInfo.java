package com.branorio.system;

import android.content.res.Resources;

/**
 * The device's display facts for the payment SDK's layout arithmetic.
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    /**
     * @return the display's density (pixels per dp)
     */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * @return the display's width in pixels
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
