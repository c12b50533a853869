/*
 * Shared logging entry points for the upload code under one tag, with a debug flag derived by
 * initDebugFlag from the app's debuggable flag and overridable through setDebugEnabled.
 */
package com.obdanor.ability.upload.multipartupload.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class UploadLogger {
    private static final String logTag = "multipartupload";
    private static boolean debugEnabled;

    public static void initDebugFlag(Context context) {
        try {
            // If reading the application info fails, the error is printed and the flag keeps its
            // previous value, false by default.
            debugEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)
                    != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logInfo(String message) {
    }

    public static void logError(String message) {
    }
}
