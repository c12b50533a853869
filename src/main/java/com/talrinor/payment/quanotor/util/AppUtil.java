/*
 * Finds the name of the running process by scanning the running app processes for the entry whose
 * pid equals Process.myPid(). It returns null when the lookup throws or no entry matches.
 */
package com.talrinor.payment.quanotor.util;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.List;

public class AppUtil {
    @Nullable
    public static String getCurrentProcessName(@NonNull Context context) {
        String currentProcessName = null;

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses;
        try {
            runningAppProcesses = BaseInfo.getRunningAppProcesses(context);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            return currentProcessName;
        }
        // The first entry with a matching pid ends the scan.
        for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
            if (process.pid == android.os.Process.myPid()) {
                currentProcessName = process.processName;
                break;
            }
        }
        return currentProcessName;
    }
}
