package com.jd.jmworkstation.jmview.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small jobs off the calling thread.
 */
public final class ThreadUtils {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    /** Runs the job on a worker thread and returns at once. */
    public static void runAsync(Runnable job) {
        WORKER.execute(job);
    }
}
