/*
 * Static helpers that gather device and app facts for the performance monitor: screen size,
 * package name, data-partition disk usage and first-install time, plus a debug switch and an
 * integer mode held in static fields. The screen fields stay 0 until initScreenSize runs, and the
 * package name is fetched once and then cached; both read the application from ApplicationHolder.
 * Exceptions are swallowed everywhere, so callers get defaults (0, false or an empty string)
 * instead of errors.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weltetia.wireless.jdsdk.perfmonitor.core.ApplicationHolder;
import com.weltetia.wireless.jdsdk.perfmonitor.scan.PageFilter;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class DeviceInfo2 {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Plain int written by setMode and read by getMode; it starts at 0.
     */
    static int mode = 0;
    // 调试开关
    static boolean debug = false;
    /**
     * Empty means not yet loaded; getPackageName2 fills it on the first successful lookup and
     * reuses it afterwards.
     */
    private static String packageName = "";

    public static void setDebug(boolean d){
        debug = d;
    }

    public static String nullToEmpty(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return input;
    }

    /**
     * Reads pixel dimensions from the application's display metrics; call it before reading
     * screenWidth or screenHeight.
     */
    public static void initScreenSize() {
        try {
            DisplayMetrics dm = ApplicationHolder.getApplication().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            if (isDebug()) {
                StringBuilder builder = new StringBuilder("screenWidth = ");
                builder.append(screenWidth);
                builder.append(" ,screenHeight=");
                builder.append(screenHeight);
                builder.append(" ,density = ");
                builder.append(dm.density);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * True only when the fragment's host activity has exactly the fully qualified name compared
     * below; a null fragment, or one not attached to an activity, gives false.
     */
    public static boolean isInMainFrame(Fragment fragment) {
        try {
            if (fragment != null) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    String activityName = activity.getClass().getName();
                    if (isDebug()) {
                        StringBuilder builder = new StringBuilder("acvitiy = ");
                        builder.append(activityName);
                        builder.append(" ,fragment = ");
                        builder.append(fragment.getClass().getName());
                    }
                    return TextUtils.equals("com.weltetia.app.mall.MainFrameActivity", activityName);
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static int getMode() {
        return mode;
    }

    public static String getPackageName2() {
        try {
            if (TextUtils.isEmpty(packageName)) {
                packageName = nullToEmpty(ApplicationHolder.getApplication().getPackageName());
            }
            return packageName;
        } catch (Exception e) {
        }
        return "";
    }

    public static boolean shouldTrack(String klassName) {
        return PageFilter.isTracked(klassName);
    }

    public static void setMode(int mode) {
        DeviceInfo2.mode = mode;
    }

    /**
     * Adds the data directory's total and used size in bytes to extInfo as decimal strings. Used
     * is total minus free, so 64,000,000,000 total and 16,000,000,000 free yields 48,000,000,000.
     * Nothing is added when either argument is null or the size lookup throws.
     */
    public static void logDiskInfo(Context context, HashMap<String, String> extInfo) {
        if (context == null || extInfo == null) {
            return;
        }
        try {
            File path = Environment.getDataDirectory();
            long totalBlocks = path.getTotalSpace();
            long availableBlocks = path.getFreeSpace();
            long blockSize = totalBlocks - availableBlocks;
            long totalDeviceSize = totalBlocks;
            long usedDeviceSize = blockSize;

            extInfo.put("totalDeviceSize", String.valueOf(totalDeviceSize));
            extInfo.put("usedDeviceSize", String.valueOf(usedDeviceSize));
            PerfLog.verbose("JDPerM-Perf-Monitor", "device disk info = " + new JSONObject(extInfo));
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first install time in whole seconds by integer division of milliseconds, so
     * 5,999 ms gives 5; a null context or a failed package lookup gives 0.
     */
    public static long getFirstInstallSeconds(Context context) {
        if (context == null) {
            return 0;
        }
        long firstInstallTime = 0;
        try {
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
        }
        return firstInstallTime / 1000;
    }
}
