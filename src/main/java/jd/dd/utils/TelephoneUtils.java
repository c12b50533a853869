package jd.dd.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The device and app facts that the chat SDK sends: the device id that the host app hands in, and
 * the app's version.
 */
public class TelephoneUtils {

    private static volatile String sDeviceId = "";

    public static void setDid(Context context, String deviceId) {
        sDeviceId = deviceId == null ? "" : deviceId;
    }

    public static String getDeviceID() {
        return sDeviceId;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getVersionCodeName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Keeps the CPU awake while the connection signs in (the IM SDK's lock, released on its
     * timeout or by releaseWakeLock).
     */
    public static void acquireWakeLock(Context context) {
        com.jd.sdk.imcore.utils.TelephoneUtils.acquireWakeLock(context);
    }

    public static void releaseWakeLock() {
        com.jd.sdk.imcore.utils.TelephoneUtils.releaseWakeLock();
    }
}
