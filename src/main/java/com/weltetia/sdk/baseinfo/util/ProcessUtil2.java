/*
 * Decides whether the current process is the main one by reading the first line of its /proc
 * cmdline. It looks for a colon, which appears in the names of secondary processes declared with a
 * leading colon.
 */
package com.weltetia.sdk.baseinfo.util;

import android.text.TextUtils;

import com.jd.android.sdk.coreinfo.util.Logger;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 读取 /proc/&lt;pid&gt;/cmdline 判断当前是否为主进程
 * 
 */
public final class ProcessUtil2 {

    public static boolean isMainProcess() {
        String processName = "";
        int pid = android.os.Process.myPid();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                // cmdline separates its arguments with NUL characters, and trim also strips the
                // trailing NULs.
                line = line.trim();
            }
            if (!TextUtils.isEmpty(line)) {
                processName = line;
            }
        } catch (Throwable e) {
            Logger.e("BaseInfo.ProcessUtil" , "getProcessName failed", e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
        // If the read fails or returns nothing, processName stays empty, and the result falls back
        // to true.
        return !processName.contains(":"); // 不含":"为主进程
    }
}
