package com.selroza.risk.identity.face.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The face check's worker threads (record uploads and the like), opened with the check screen and
 * shut down with it.
 */
public class FsThreadPool {

    private static ExecutorService pool;

    public static synchronized void initThreadPool() {
        if (pool == null || pool.isShutdown()) {
            pool = Executors.newFixedThreadPool(2);
        }
    }

    /** Runs the task on the pool; a task given after the shutdown is dropped. */
    public static synchronized void submitTask(Runnable task) {
        if (pool != null && !pool.isShutdown()) {
            pool.submit(task);
        }
    }

    public static synchronized void shutdownNow() {
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }
}
