package com.jd.sdk.imcore.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version, as the tracker and auth requests report it.
 */
public final class ManifestUtils {

    private ManifestUtils() {
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
