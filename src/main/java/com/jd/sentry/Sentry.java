/*
 * Static entry point for the performance SDK. initialize stores the application and config once,
 * passes them to PerformanceInitializer, registers activity lifecycle callbacks and creates the
 * startup uploader. The other methods read this shared static state: the application, the config
 * and a lazily created Flutter reporter. Some instead forward to the static switch fields on Log
 * or to PerfHostManager. getScreen needs the stored application, so call initialize or
 * setApplication first; otherwise it returns an empty string.
 */
package com.jd.sentry;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.jd.sentry.flutter.FlutterDataReporter;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.init.CardFragment;
import com.weltetia.wireless.libs.jdperformancesdk2.init.PerformanceInitializer;
import com.weltetia.wireless.libs.jdperformancesdk2.startup.StartupUploader;

import performance.jd.jdreportperformance.common.utils.PerfHostManager;

public class Sentry {
    private static Application sApplication;
    private static SentryConfig sentryConfig;
    /**
     * Set before the try block in initialize, so an init that throws still counts as done and
     * later calls return early.
     */
    private static volatile boolean hasInitilize = false;
    /**
     * Becomes true only when initLifecycle runs on the main thread; a call from another thread
     * leaves it false, so a later main-thread call can still register.
     */
    private static boolean hasInitLifecycle = false;
    private static FlutterDataReporter flutterDataReporter;

    private static boolean isDebug;

    // Performance 上报URL
    public static void configPerfReportURL(String url) {
        // A null or empty url gives type 1, anything else type 2; only the type is passed on, and
        // the url text itself is not.
        int type = 1;
        if (!TextUtils.isEmpty(url))
            type = 2;
        setAPPType(type);
    }

    static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    public static void initLifecycle(Application app) {
        if (hasInitLifecycle) return;
        // Off the main thread this does nothing and leaves the flag unset.
        if (isMainThread()) {
            if (app != null) {
                app.registerActivityLifecycleCallbacks(CardFragment.getInstance());
            }
            // Set even when app is null, so a later call with a real application skips
            // registration.
            hasInitLifecycle = true;
        }
    }

    public static void updateAccountId(String accountId) {

    }

    public static void initialize(Application application, String appId) {
        initialize(SentryConfig.newBuilder(application).setAppId(appId).build());
    }

    public static void initialize(SentryConfig config) {
        if (config == null) return;
        // Only the first call whose config carries an application gets past here; later calls are
        // ignored.
        if (!hasInitilize && config.getApplication() != null) {
            hasInitilize = true;
            com.jd.sentry.util.Log.i("init shooter");
            try {
                sApplication = config.getApplication();
                sentryConfig = config;
                // Order is init, then lifecycle registration, then getInstance, whose result is
                // dropped and which is called only for its effect.
                PerformanceInitializer.init(sApplication, config);
                initLifecycle(sApplication);
                StartupUploader.getInstance();
                com.jd.sentry.util.Log.i("finished init shooter");
            } catch (Exception e) {
                // The exception is logged and not rethrown; hasInitilize stays true.
                com.jd.sentry.util.Log.e("finished init shooter with exception", e);
            }
        }
    }


    public static void setCurrentPageName(String pageName) {

    }

    public static String getScreen() {
        try {
            // If no application is stored, the NullPointerException is caught and "" is returned;
            // on success the result is width*height in pixels, e.g. "1080*2340".
            WindowManager wm = (WindowManager) sApplication.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            return dm.widthPixels + "*" + dm.heightPixels;
        } catch (Exception e) {
            return "";
        }
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static boolean isLoggable() {
        try {
            // Any exception from the config falls back to false.
            return getSentryConfig().isLoggable();
        } catch (Exception e) {
        }
        return false;
    }

    public static void setIsDebug(boolean isDebug) {
        Sentry.isDebug = isDebug;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static SentryConfig getSentryConfig() {
        if (sentryConfig == null) {
            // Falls back to SentryConfig.getDefault() and caches it; a later successful initialize
            // replaces it with the caller's config.
            sentryConfig = SentryConfig.getDefault();
        }
        return sentryConfig;
    }

    public static FlutterDataReporter getFlutterDataReporter() {
        if (flutterDataReporter == null) {
            // Created on first request and the same instance is returned afterwards.
            flutterDataReporter = new FlutterDataReporter();
        }
        return flutterDataReporter;
    }

    public static void setApplication(Application sApplication) {
        // Replaces the application used by getScreen without changing hasInitilize.
        Sentry.sApplication = sApplication;
    }

    public static boolean hasInitilize() {
        return hasInitilize;
    }

    public static void setAPPType(int type) {
        // Forwards the type with an empty URL string.
        PerfHostManager.setPerf_url(type, "");
    }


    public static void setActivityLogSwitch(boolean isOpen) {
        // Each set*LogSwitch method writes one static switch on Log; the confirmation line is
        // logged only while the master switch Log.LOGSWITCH is on.
        com.jd.sentry.util.Log.LOGSWICTH_ACTIVITY = isOpen;
        if (com.jd.sentry.util.Log.LOGSWITCH) {
            com.jd.sentry.util.Log.i("[Activity] 当前日志开关状态" + isOpen);
        }
    }

    public static void setStartUpLogSwitch(boolean isOpen) {
        com.jd.sentry.util.Log.LOGSWICTH_START_UP = isOpen;
        if (com.jd.sentry.util.Log.LOGSWITCH) {
            com.jd.sentry.util.Log.i("[StartUp] 当前日志开关状态" + isOpen);
        }
    }

    public static void setWebviewLogSwitch(boolean isOpen) {
        com.jd.sentry.util.Log.LOGSWICTH_WEBVIEW = isOpen;
        if (com.jd.sentry.util.Log.LOGSWITCH) {
            com.jd.sentry.util.Log.i("[WebView] 当前日志开关状态" + isOpen);
        }
    }

    public static void setNetworkLogSwitch(boolean isOpen) {
        com.jd.sentry.util.Log.LOGSWICTH_NETWORK = isOpen;
        if (com.jd.sentry.util.Log.LOGSWITCH) {
            com.jd.sentry.util.Log.i("[NetWork] 当前日志开关状态" + isOpen);
        }
    }

    public static void setBlockLogSwitch(boolean isOpen) {
        com.jd.sentry.util.Log.LOGSWICTH_BLOCK = isOpen;
        if (com.jd.sentry.util.Log.LOGSWITCH) {
            com.jd.sentry.util.Log.i("[Block] 当前日志开关状态" + isOpen);
        }
    }

    public static void setSocketHookLogSwitch(boolean isOpen) {
        com.jd.sentry.util.Log.LOGSWICTH_SOCKET = isOpen;
        if (com.jd.sentry.util.Log.LOGSWITCH) {
            com.jd.sentry.util.Log.i("[Socket] 当前日志开关状态" + isOpen);
        }
    }

    public static void setReportStrategyLogSwitch(boolean isOpen) {
        com.jd.sentry.util.Log.LOGSWICTH_REPORT_STRATEGY = isOpen;
        if (com.jd.sentry.util.Log.LOGSWITCH) {
            com.jd.sentry.util.Log.i("[ReportStrategy] 当前日志开关状态" + isOpen);
        }
    }

    public static boolean isActivityLogSwitchOpen() {
        // The is*LogSwitchOpen getters read the Log fields directly, so they reflect changes made
        // through the setters or by direct writes to those fields.
        return com.jd.sentry.util.Log.LOGSWICTH_ACTIVITY;
    }

    public static boolean isStartUpLogSwitchOpen() {
        return com.jd.sentry.util.Log.LOGSWICTH_START_UP;
    }

    public static boolean isWebviewLogSwitchOpen() {
        return com.jd.sentry.util.Log.LOGSWICTH_WEBVIEW;
    }

    public static boolean isNetworkLogSwitchOpen() {
        return com.jd.sentry.util.Log.LOGSWICTH_NETWORK;
    }

    public static boolean isBlockLogSwitchOpen() {
        return com.jd.sentry.util.Log.LOGSWICTH_BLOCK;
    }

    public static boolean isSocketHookLogSwitchOpen() {
        return com.jd.sentry.util.Log.LOGSWICTH_SOCKET;
    }

    public static boolean isReportStrategyLogSwitchOpen() {
        return com.jd.sentry.util.Log.LOGSWICTH_REPORT_STRATEGY;
    }
}
