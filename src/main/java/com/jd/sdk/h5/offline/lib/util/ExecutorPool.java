package com.jd.sdk.h5.offline.lib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The engine's shared worker threads. */
public final class ExecutorPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static final ScheduledExecutorService SCHEDULED = Executors.newSingleThreadScheduledExecutor();

    private ExecutorPool() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    /** The thread that runs the update checks on their schedule. */
    public static ScheduledExecutorService getScheduledExecutor() {
        return SCHEDULED;
    }
}
