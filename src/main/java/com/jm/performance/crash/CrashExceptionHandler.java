package com.jm.performance.crash;

import android.content.Context;
import android.util.Log;

import com.jm.performance.PerformanceManager;

import performance.RuntimeConfig;

/**
 * Reports each uncaught exception, unless the app's runtime config blocks its text, and then hands
 * it to the handler that was there before, so the process still ends as it would have.
 */
public final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    private CrashExceptionHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /** Installs the handler once per process. */
    public static synchronized void install(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashExceptionHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            RuntimeConfig config = PerformanceManager.getProvider(RuntimeConfig.class);
            if (config == null || !config.isBlocked(Log.getStackTraceString(error))) {
                PerformanceManager.reportException(error);
            }
        } catch (Throwable ignored) {
            // Reporting must never hide the crash itself.
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
