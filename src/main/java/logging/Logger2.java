/*
 * Gives static leveled logging calls (verbose, debug, info, warn, error) and hands each one to the
 * matching method of a_2; the message-only overloads fill in the default "JLog" tag. initTracker
 * assembles a b_3 builder from providers registered with PerformanceManager and passes the built
 * result to a_2.n. syncServerTime passes a server date-time string through. isEnabled reports
 * false whatever the state.
 */
package logging;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.sdk.talos.a_2;
import com.weltetia.sdk.talos.b_2.b_3;
import com.jm.performance.PerformanceManager;

import performance.AppInfo;
import performance.RuntimeConfig;
import performance.UserIdentity;

/**
 * Logging utility class
 */
public class Logger2 {
    private static final String DEFAULT_TAG = "JLog";

    public static boolean isEnabled() {
        return false;
    }

    public static void logDebug(String message) {
        logDebug(DEFAULT_TAG, message);
    }

    /**
     * Despite its name, this logs at debug level, the same as logDebug(String).
     */
    public static void log(String message) {
        logDebug(DEFAULT_TAG, message);
    }

    public static void logDebug(String tag, String message) {
        a_2.a(tag, message);
    }

    public static void logDebug(String tag, String message, Throwable error) {
        a_2.b(tag, message, error);
    }

    /** The same as {@link #logDebug(String, String)}. */
    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    /** A line of the long-lived connection's diagnostics, written at info level. */
    public static void tcpLogger(String tag, String message) {
        logInfo(tag, message);
    }

    public static void logDebug(String tag, Throwable error) {
        a_2.c(tag, error);
    }

    public static void logInfo(String message) {
        logInfo(DEFAULT_TAG, message);
    }

    public static void logInfo(String tag, String message) {
        // Only this overload maps a null tag to DEFAULT_TAG; the others pass the tag through
        // unchanged, null included.
        a_2.d(tag == null ? DEFAULT_TAG : tag, message);
    }

    public static void logInfo(String tag, String message, Throwable error) {
        a_2.e(tag, message, error);
    }

    public static void logInfo(String tag, Throwable error) {
        a_2.f(tag, error);
    }

    public static void logWarn(String message) {
        logWarn(DEFAULT_TAG, message);
    }

    public static void logWarn(String tag, String message) {
        a_2.k(tag, message);
    }

    public static void logWarn(String tag, String message, Throwable error) {
        a_2.l(tag, message, error);
    }

    public static void logWarn(String tag, Throwable error) {
        a_2.m(tag, error);
    }

    public static void initTracker(Context context) {
        // The OS version is optional; it is set only when a runtime config provider is registered.
        RuntimeConfig runtimeConfig = PerformanceManager.getProvider(RuntimeConfig.class);
        // The builder is created from the context first; each optional field is set only when its
        // provider returned non-null.
        b_3 builder = new b_3(context);
        builder.f(false);
        if(null != runtimeConfig) {
            builder.c(runtimeConfig.getOsVersion());
        }
        UserIdentity userIdentity = PerformanceManager.getProvider(UserIdentity.class);
        // Without a registered identity provider, or with an empty pin, the method returns before
        // a_2.n, so the prepared builder is never handed on.
        if(null == userIdentity || TextUtils.isEmpty(userIdentity.getPin())) {
            return;
        }
        builder.h(userIdentity.getPin());
        AppInfo appInfo = PerformanceManager.getProvider(AppInfo.class);
        if(null != appInfo) {
            // Device id and channel both come from the same AppInfo provider and are skipped
            // together when it is absent.
            builder.d(appInfo.getDeviceId()).g(appInfo.getChannel());
        }
        a_2.n(builder.b());
    }

    public static void logError(String message) {
        logError(DEFAULT_TAG, message);
    }

    public static void logError(String tag, String message) {
        a_2.y(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        a_2.z(tag, message, error);
    }

    public static void logError(String tag, Throwable error) {
        a_2.A(tag, error);
    }

    public static void syncServerTime(String dateTime) {
        try {
            // Null or empty strings are ignored, and any exception from a_2.u is swallowed so a
            // bad date-time never reaches the caller.
            if(!TextUtils.isEmpty(dateTime)) {
                a_2.u(dateTime);
            }
        } catch (Exception e1) {
        }
    }

    public static void logVerbose(String message) {
        logVerbose(DEFAULT_TAG, message);
    }

    public static void logVerbose(String tag, String message) {
        a_2.v(tag, message);
    }

    public static void logVerbose(String tag, String message, Throwable error) {
        a_2.w(tag, message, error);
    }

    public static void logVerbose(String tag, Throwable error) {
        a_2.x(tag, error);
    }

    /**
     * Same call as logError(String, String).
     */
    public static void logError2(String tag, String message) {
        a_2.y(tag, message);
    }
}
