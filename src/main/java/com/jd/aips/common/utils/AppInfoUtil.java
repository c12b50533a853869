package com.jd.aips.common.utils;

import android.content.Context;

/**
 * The app's facts that the identity screens show.
 */
public class AppInfoUtil {

    /** The app's label. */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
