/*
 * Reads facts about the running app: the current process name from the kernel's /proc cmdline
 * file, and the version code and version name from the package manager reached through
 * HttpDnsProvider.context. Each value is cached in a static field after the first useful lookup,
 * so later calls skip the system query. A failed or empty lookup leaves the cache unset, and the
 * next call retries it. getPackageManager dereferences the context directly, so the context must
 * be set before it is called.
 */
package com.weltetia.sdk.jdhttpdns.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.weltetia.sdk.jdhttpdns.core.HttpDnsProvider;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppInfoUtils {
    private static int versionCode;
    private static String processName;
    private static String processNameCache = "";

    /**
     * Only a non-empty name is cached, so an empty read makes the next call read /proc again. Any
     * throwable resets the cache to an empty string.
     */
    public static String getProcessName() {
        if (processNameCache == null || processNameCache.isEmpty()) {
            try {
                String pName = readProcessCmdline(android.os.Process.myPid());
                if (pName != null && !pName.isEmpty()) {
                    processNameCache = pName;
                }
            } catch (Throwable e) {
                if (DnsLog.debugEnabled) {
                    e.printStackTrace();
                }
                processNameCache = "";
            }
        }
        return processNameCache;
    }

    /**
     * Returns null instead of throwing when the context is missing or the lookup fails. Callers
     * turn that null into 0 or an empty name.
     */
    private static PackageInfo getPackageInfo2() {
        try {
            Context ctx = HttpDnsProvider.context;
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }


    public static PackageManager getPackageManager() {
        return HttpDnsProvider.context.getPackageManager();
    }

    private static String readProcessCmdline(int pid) {
        InputStreamReader fileReader = null;
        BufferedReader cmdlineReader = null;

        String name;
        try {
            // The cmdline file holds the NUL-separated arguments, and the first of them is the
            // process name.
            fileReader = new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"));
            cmdlineReader = new BufferedReader(fileReader);

            // At most 64 chars are read, so a longer name is cut at 64. Unfilled slots stay '\0'
            // because char arrays start zeroed, so a short read also ends the loop: 10 chars read
            // gives length 10.
            char[] buffer = new char[64];
            cmdlineReader.read(buffer);
            // the command line ends at the first NUL character
            int length = 0;
            for (int i = 0; i < 64 && buffer[i] != '\0'; i++) {
                length++;
            }

            name = new String(buffer, 0, length);
            return name;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            name = "";
        } catch (IOException e) {
            e.printStackTrace();
            name = "";
            return name;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                }
            }

        }

        return name;
    }

    public static int getVersionCode() {
        // 0 means "not loaded", so if the lookup fails or the real code is 0, the package manager
        // is queried again on every call.
        if (versionCode == 0) {
            PackageInfo pi = getPackageInfo2();
            versionCode = pi == null ? 0 : pi.versionCode;
        }

        return versionCode;
    }

    public static String getVersionName() {
        // The version name is kept in the processName field. A null or empty result is looked up
        // again on the next call.
        if (TextUtils.isEmpty(processName)) {
            PackageInfo pi = getPackageInfo2();
            processName = pi == null ? "" : pi.versionName;
        }

        return processName;
    }
}
