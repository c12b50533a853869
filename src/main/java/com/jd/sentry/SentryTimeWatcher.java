package com.jd.sentry;

import android.content.Context;

import com.weltetia.wireless.libs.jdperformancesdk2.startup.StartupUploader;
import com.weltetia.wireless.libs.jdperformancesdk2.startup.StepRecorder;

/**
 * Times the start's methods (Application.attachBaseContext, onCreate, the launch screen's
 * onCreate and onWindowFocusChanged) into the StepRecorder, keyed by the object's class and the
 * calling method, and hands them to the startup report.
 */
public class SentryTimeWatcher {

    /** attachBaseContext ran from startTime (SystemClock.elapsedRealtime) until now. */
    public static void markAppAttachBaseContextData(Context app, long startTime) {
        if (app == null) return;
        StepRecorder.getInstance().startMethodAt(app.getClass().getName(), "attachBaseContext", startTime);
    }

    public static void recordMethodTimeStart(Object target) {
        if (target == null) return;
        StepRecorder.getInstance().startMethod(target.getClass().getName(), callerMethod());
    }

    public static void recordMethodTimeEnd(Object target) {
        if (target == null) return;
        StepRecorder.getInstance().endMethod(target.getClass().getName(), callerMethod());
    }

    /** Sends the recorded start once (StartupUploader sends at most once a process). */
    public static void upload(Context context) {
        StartupUploader.getInstance().upload();
    }

    /** The name of the method that called into this class. */
    private static String callerMethod() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!SentryTimeWatcher.class.getName().equals(element.getClassName())) {
                return element.getMethodName();
            }
        }
        return "";
    }
}
