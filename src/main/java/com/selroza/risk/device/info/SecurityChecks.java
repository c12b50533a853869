/*
 * Runs local checks on the process and device settings. isDeviceCompromised tests the app's
 * debuggable flag, an attached Java debugger, and the TracerPid field of the process status file,
 * in that order. It stops at the first check that returns true. isAdbEnabled separately reads the
 * adb_enabled secure setting.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;

public class SecurityChecks {
    private static boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected();
    }

    public static boolean isAdbEnabled(Context context) {
        try {
            // A missing setting defaults to 0, so absence counts as disabled. Any exception also
            // returns false.
            int enabled = Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0);
            return enabled > 0;
        } catch (Throwable tr) {

        }
        return false;
    }

    private static boolean isTracerPidSet() {
        try {
            BufferedReader bufferedReader = new BufferedReader(
                    new FileReader("/proc/" + android.os.Process.myPid() + "/status"));
            String line = "";
            String result = "";

            while ((line = bufferedReader.readLine()) != null) {
                // A status line looks like "TracerPid:\t1234", and the text after the colon is
                // trimmed. Any value other than "0", including the empty string left when no such
                // line exists, makes the method return true.
                if (line.contains("TracerPid")) {
                    int ind = line.indexOf(":");
                    int len = line.length();
                    result = line.substring(ind + 1, len);
                    result = result.trim();
                    break;
                }
            }
            bufferedReader.close();
            return !TextUtils.equals("0", result);
        } catch (Exception ex) {

        }
        return false;
    }

    public static boolean isDeviceCompromised(Context context) {

        boolean isCompromised = false;

        if (context != null) {
            // The assignment inside each condition stores the check's result, and the first true
            // one is returned at once, skipping later checks such as the file read. A null context
            // returns false without running any check.
            if (isCompromised = isAppDebuggable(context)) {
                return isCompromised;
            }

            if (isCompromised = isDebuggerAttached()) {
                return isCompromised;
            }

            if (isCompromised = isTracerPidSet()) {
                return isCompromised;
            }
        }

        return isCompromised;
    }

    private static boolean isAppDebuggable(Context context) {
        int flags = context.getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
