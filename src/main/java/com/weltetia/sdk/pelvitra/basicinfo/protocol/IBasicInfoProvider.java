package com.weltetia.sdk.pelvitra.basicinfo.protocol;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The device facts a crash report carries (pelvitra.device.DefaultBasicInfoProvider reads them
 * from the system).
 */
public interface IBasicInfoProvider {
    String getAndroidId();

    int getAndroidSDKVersion();

    String getAndroidVersion();

    int getAppVersionCode();

    String getAppVersionName();

    String getBatteryLevel();

    int getBatteryPlugged();

    int getBatteryStatus();

    float getDensity();

    String getDeviceBrand();

    String getDeviceManufacture();

    String getDeviceModel();

    String[] getDeviceSuppportedABIs();

    String getDisplayMetrics();

    String getDisplayMetricsWithNavigationBar();

    long getInternalStorageSize();

    long getMemAvailSize();

    long getMemTotalSize();

    String getNetworkType();

    String getOSFingerprint();

    String getOSName();

    String getRomName();

    List<ActivityManager.RunningServiceInfo> getRunningServices(Context context);

    boolean isRoot();
}
