/*
 * Lazily created process-wide pool of four threads. Double-checked locking on a volatile field
 * builds it once, and shutdown interrupts running tasks and drops the instance so the next
 * getInstance builds a fresh pool.
 */
package com.jd.ai.tts;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private ExecutorService executor;

    private TaskExecutor() {
        executor = Executors.newFixedThreadPool(4);
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }

        return instance;
    }

    public static void shutdown() {
        if (instance != null) {
            instance.executor.shutdownNow();
            // A reference obtained earlier still points at the stopped pool, and its execute then
            // throws RejectedExecutionException.
            instance = null;
        }
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
