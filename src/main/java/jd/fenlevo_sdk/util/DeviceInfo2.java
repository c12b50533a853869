package jd.fenlevo_sdk.util;

import android.content.Context;
import android.os.Build;

import jd.fenlevo_sdk.BuildConfig2;

/**
 * The identifiers that name the sign-in SDK's preference file: the app, the device model and the
 * SDK.
 */
public class DeviceInfo2 {

    public static String getAppIdentifier(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getDeviceIdentifier() {
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    public static String getSdkIdentifier() {
        return BuildConfig2.APPLICATION_ID;
    }
}
