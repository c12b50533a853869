package com.selroza.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and app facts that the security SDK's reports carry. The certificate reports name them
 * getSdkVersion/getAppInfo/...; the HTTP DNS reports, from another version of the SDK, by the
 * second set of names, which give the same facts.
 */
public class DeviceInfo {

    private static final String SDK_VERSION = "1.0";

    private static volatile DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    public static DeviceInfo newInstance(Context context) {
        return getInstance(context);
    }

    /** Puts name/value pairs into the object in turn; a null value goes in as "". */
    public static void putAll(JSONObject json, Object... namesAndValues) throws JSONException {
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            Object value = namesAndValues[i + 1];
            json.put(String.valueOf(namesAndValues[i]), value == null ? "" : value);
        }
    }

    public static void composeJson(JSONObject json, Object... namesAndValues) throws JSONException {
        putAll(json, namesAndValues);
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String getAppInfo() {
        return context.getPackageName();
    }

    public String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDeviceType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getOsType() {
        return "android";
    }

    public String getOsInfo() {
        return Build.VERSION.RELEASE;
    }

    /** The SDK's last location fix as "latitude,longitude", "" before its first fix. */
    public String getDeviceLocation() {
        android.location.Location location = LocationUtils.newInstance(context).getLocation();
        return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
    }

    public String getSDKVersion() {
        return getSdkVersion();
    }

    public String getAppPackageName() {
        return getAppInfo();
    }

    public String getAppVersionName() {
        return getAppVersion();
    }

    public String getDeviceID() {
        return getDeviceId();
    }

    public String getOS() {
        return getOsType();
    }

    public String getOSVersion() {
        return getOsInfo();
    }
}
