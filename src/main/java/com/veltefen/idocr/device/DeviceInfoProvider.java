package com.veltefen.idocr.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** The device's own numbers for the request id: IMEI and serial, "" when they can't be read. */
public class DeviceInfoProvider {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            Context ctx = IconSizeProvider.appContext;
            if (ctx == null) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            LogUtils2.logException(e);
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            String serial = Build.getSerial();
            return serial == null ? "" : serial;
        } catch (Exception e) {
            LogUtils2.logException(e);
            return "";
        }
    }
}
