package jd.fenlevo_sdk.common.device;

import android.os.Build;

/**
 * The device's facts that a sign-in request carries, under the names the request builder reads:
 * l the device name, b the MAC (not readable by apps: ""), g the model, h the manufacturer, f the
 * brand, d the OS release, e the API level, c the build fingerprint (the device finger).
 */
public class DeviceInfo2 {

    public static String l() {
        return Build.DEVICE;
    }

    public static String b() {
        return "";
    }

    public static String g() {
        return Build.MODEL;
    }

    public static String h() {
        return Build.MANUFACTURER;
    }

    public static String f() {
        return Build.BRAND;
    }

    public static String d() {
        return Build.VERSION.RELEASE;
    }

    public static String e() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String c() {
        return Build.FINGERPRINT;
    }
}
