package com.ixvono.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

/**
 * The device's screen state that the rotating screens ask about.
 */
public class LiveDeviceHelper {

    /** Whether the screen is in portrait now (the resources' configuration). */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether the user turned the system's auto-rotate off (Settings.System.ACCELEROMETER_ROTATION 0). */
    public static boolean isSystemRotationLocked(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0;
    }

    /** Whether the device is a tablet: its smallest width is 600dp or more. */
    public static boolean isPad(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
