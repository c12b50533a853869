package com.jd.sdk.imcore.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;

/**
 * The device id that packets carry, and the wake lock that keeps the CPU up while an account logs
 * in.
 */
public final class TelephoneUtils {

    private static final long WAKE_LOCK_TIMEOUT = 60_000L;

    private static PowerManager.WakeLock sWakeLock;

    private TelephoneUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceID() {
        Context context = IMCoreApp.getApplication();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public static synchronized void acquireWakeLock(Context context) {
        if (context == null || (sWakeLock != null && sWakeLock.isHeld())) {
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        sWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "imcore:login");
        sWakeLock.acquire(WAKE_LOCK_TIMEOUT);
    }

    public static synchronized void releaseWakeLock() {
        if (sWakeLock != null && sWakeLock.isHeld()) {
            sWakeLock.release();
        }
        sWakeLock = null;
    }
}
