/*
 * Finds the name of the current process and decides whether it is the app's main process.
 * getProcessName keeps its answer in a static field. On Android P and later it asks
 * Application.getProcessName, and otherwise it reads /proc/<pid>/cmdline. isMainProcess then
 * compares that name with the package name from SystemInfo.
 */
package com.weltetia.wireless.libs.jdperformancesdk.common;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProcessHelper {
    private static String processName;


    /**
     * An empty cached value counts as unknown, so a failed lookup that stored "" is tried again on
     * the next call.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
                if (!TextUtils.isEmpty(processName)) {
                    return processName;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached below Android P, when the platform call returns empty, or when it throws; the
        // result is stored even when it is "".
        return processName = readProcessCmdline(android.os.Process.myPid());
    }

    /**
     * 检测当前是否为app主进程
     */
    public static boolean isMainProcess() {
        String currentProcessName = getProcessName();
        String packageName = SystemInfo.getPackageName4();
        if (Logger2.isEnabled()) {
            Logger2.logInfo("RuleFetch", "package name = " + packageName);
        }
        // Only a process name exactly equal to the package name counts as main; any other name,
        // including an empty one, gives false.
        return !TextUtils.isEmpty(currentProcessName) && TextUtils.equals(packageName, currentProcessName);
    }

    private static String readProcessCmdline(int pid) {
        InputStreamReader cmdlineIs = null;
        BufferedReader br = null;
        try {
            cmdlineIs = new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"));
            br = new BufferedReader(cmdlineIs);
            // cmdline holds NUL-separated arguments, so stopping at the first NUL keeps only the
            // first argument. At most 64 chars are read, so a longer name is cut to 64 chars.
            char[] buf = new char[64];
            br.read(buf);
            int len = 0;
            for (char c : buf) {
                if (c == 0) {
                    break;
                }
                len++;
            }
            if (len > 0) {
                return new String(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            // ignore FileNotFoundException
        } catch (IOException e) {
            // ignore IOException
        } finally {
            if (cmdlineIs != null) {
                try {
                    cmdlineIs.close();
                } catch (IOException ignored) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
        return "";
    }
}
