package com.jd.aips.common.utils;

import android.content.Context;

/**
 * Sizes of the identity screens' drawn shapes; whether the app shows in a tablet's two-pane "magic window".
 */
public class MiscUtils {

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The window configuration of a magic window names it (hw-magic-windows). */
    public static boolean isInMagicWindow(Context context) {
        return context.getResources().getConfiguration().toString().contains("hw-magic-windows");
    }
}
