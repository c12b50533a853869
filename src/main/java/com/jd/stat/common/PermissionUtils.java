package com.jd.stat.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Runtime-permission checks of the security SDK's collectors. The one-argument form asks for the
 * phone-state permission that the SIM and device-id readers need.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context) {
        return hasPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        try {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }
}
