package com.jd.sdk.imui.utils;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Whether the screen has a cutout (notch) at the window that holds a view.
 */
public class NotchUtils {

    public static boolean hasNotchScreen(View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
