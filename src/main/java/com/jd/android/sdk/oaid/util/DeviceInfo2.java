/*
 * Holds the build's manufacturer and brand strings, read once when the class loads, and helpers
 * that test them case-insensitively.
 */
package com.jd.android.sdk.oaid.util;

import android.os.Build;

public final class DeviceInfo2 {
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String brand = Build.BRAND;

    public static boolean isHonor() {
        return manufacturer.equalsIgnoreCase("HONOR") || brand.equalsIgnoreCase("HONOR");
    }

    public static boolean isMeizu() {
        // Also matches when the build display string contains FLYME in any case, even if
        // manufacturer and brand differ.
        return manufacturer.equalsIgnoreCase("MEIZU") || brand.equalsIgnoreCase("MEIZU") || Build.DISPLAY.toUpperCase().contains("FLYME");
    }

}
