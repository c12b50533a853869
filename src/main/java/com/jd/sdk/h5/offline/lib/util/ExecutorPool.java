package com.jd.sdk.h5.offline.lib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The engine's shared worker threads. */
public final class ExecutorPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ExecutorPool() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
