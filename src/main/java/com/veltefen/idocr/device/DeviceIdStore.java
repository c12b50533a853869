/*
 * Keeps one device id string in a static field and in private SharedPreferences, both reached
 * through IconSizeProvider.appContext. getDeviceId prefers the in-memory value and otherwise reads
 * the preferences. It returns "" when there is no context, no entry or an error. saveDeviceId
 * updates both stores.
 */
package com.veltefen.idocr.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class DeviceIdStore {
    public static String DEVICE_ID_KEY = "eid_19234_device_81354_date";
    public static String deviceIdValue;

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceIdValue)) {
            return deviceIdValue;
        }

        try {
            Context ctx = IconSizeProvider.appContext;
            // A value read from the preferences is not put into deviceIdValue, so every call
            // without a cached value reads them again.
            if (ctx != null) {
                SharedPreferences preferences = ctx.getSharedPreferences("eid_26948_device_13467_date", Context.MODE_PRIVATE);
                return preferences.getString(DEVICE_ID_KEY, "");
            }
        } catch (Exception e) {
            LogUtils2.logException(e);
        }

        return "";
    }

    public static void setDeviceId(String deviceId) {
        saveDeviceId(deviceId);
    }

    /**
     * 缓存 deviceId 并写入 SharedPreferences
     *
     * @param deviceId
     */
    public static void saveDeviceId(String deviceId) {
        try {
            // The cache is set before the context check, so the id stays in memory even when no
            // context exists yet; commit writes synchronously.
            deviceIdValue = deviceId;

            Context ctx = IconSizeProvider.appContext;
            if (ctx != null) {
                SharedPreferences preferences = ctx.getSharedPreferences("eid_26948_device_13467_date", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString(DEVICE_ID_KEY, deviceId);
                edit.commit();
            }
            LogUtils2.log("setDeviceId:" + deviceId,LogUtils2.logLevel);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
    }

}
