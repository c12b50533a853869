/*
 * Decides whether the app is in the foreground by requiring two things. A running process of this
 * package, secondary processes included, must have foreground importance. This package must also
 * own the top activity of the most recent task.
 */
package com.jd.sdk.imlogic.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class AppUtils {

    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        try {
            appProcesses = activityManager.getRunningAppProcesses();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (appProcesses == null) {
            return false;
        }
        // app运行在前台
        List<ActivityManager.RunningTaskInfo> rti = activityManager.getRunningTasks(1);
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess == null) {
                continue;
            }

            // The name of the process that this object is associated with.
            String processName = appProcess.processName;
            if (TextUtils.isEmpty(processName)) {
                continue;
            }
            // Keeps only the part before ':', e.g. "com.example:push" becomes "com.example", so
            // secondary processes of the app also match the package name.
            if (processName.contains(":")) {
                String[] split = processName.split(":");
                processName = split[0];
            }
            if (processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (rti != null && rti.size() > 0 && context.getPackageName().equals(rti.get(0).topActivity.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
