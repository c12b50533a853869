package com.jd.sdk.imui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;

/**
 * The status bar of the chat screens: its colour and whether its icons are dark.
 */
public class ImmersiveModeUtil {

    /** A white status bar with dark icons, as the chat screens show by default. */
    public static void setDefaultImmersiveMode(Activity activity) {
        setStatusBarBgColor(activity, Color.WHITE);
        setStatusBarDarkMode(activity, true);
    }

    public static void setStatusBarBgColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark icons (for a light bar) when dark is true, light ones otherwise. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }
}
