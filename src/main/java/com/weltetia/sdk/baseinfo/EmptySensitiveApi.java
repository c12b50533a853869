/*
 * Implements SensitiveApi with placeholder answers that never query the system: every list method
 * returns a new empty ArrayList, every string method returns an empty string, and getNetworkType
 * returns 0. The Context, flag and limit arguments are ignored, so any caller needing a
 * SensitiveApi can use it without touching installed packages, processes, hardware or network
 * state.
 */
package com.weltetia.sdk.baseinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.jd.android.sdk.coreinfo.SensitiveApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 空实现
 */
public class EmptySensitiveApi implements SensitiveApi {

    @Override
    public List<PackageInfo> getInstalledPackages(Context context, int flag) {
        // A new list is built on each call, so a caller that adds to the result cannot affect what
        // other callers receive.
        return new ArrayList<PackageInfo>();
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        return new ArrayList<ActivityManager.RunningAppProcessInfo>();
    }

    @Override
    public List<ActivityManager.RunningServiceInfo> getRunningServices(Context context, int maxNum) {
        return new ArrayList<ActivityManager.RunningServiceInfo>();
    }

    @SuppressWarnings("deprecation")
    @Override
    public List<ActivityManager.RunningTaskInfo> getRunningTasks(Context context, int maxNum) {
        return new ArrayList<ActivityManager.RunningTaskInfo>();
    }

    @Override
    public String getDeviceName() {
        return "";
    }

    @Override
    public String getHardwareSerialNo() {
        return "";
    }

    @Override
    public int getNetworkType(Context context) {
        // Returned without reading connectivity, whatever the context.
        return 0;
    }

    @Override
    public String getSimSerialNo(Context context) {
        return "";
    }

    @Override
    public String getWifiMacAddress(Context context) {
        return "";
    }

    @Override
    public String getWifiMacAddressForDeviceFinger(Context context) {
        return "";
    }

    @Override
    public String getWifiMacAddressOver23() {
        return "";
    }
}
