/*
 * Runs background work on one process-wide scheduled thread, created on first use, so tasks handed
 * to execute or schedule run one at a time. Both entry points wrap the caller's Runnable so any
 * Throwable is logged with its stack trace instead of escaping, which keeps the single worker free
 * for later tasks. getExecutor hands out the raw executor, and tasks submitted to it directly get
 * no such wrapping.
 */
package com.jd.push.common.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 轻量级线程池
 */
public class SingleThreadPool {
    public static final String TAG = "SingleThreadPool";

    /**
     * Volatile, like PushSPUtil's instance, so the double-checked lock only publishes an
     * instance whose executor is fully built.
     */
    private static volatile SingleThreadPool instance;

    private ScheduledExecutorService executor;

    private SingleThreadPool() {
        // A single-thread scheduled executor gives one worker for both immediate and delayed
        // tasks, so a long task delays everything queued after it.
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    public static SingleThreadPool getInstance() {
        if (instance == null) {
            synchronized (SingleThreadPool.class) {
                if (instance == null) {
                    instance = new SingleThreadPool();
                }
            }
        }
        return instance;
    }

    public void execute(final Runnable runnable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Throwable is logged and swallowed here, so the caller never learns that
                    // the task failed.
                    runnable.run();
                } catch (Throwable e) {
                    LogUtils.getInstance().e(TAG, "线程池任务运行出错" + Log.getStackTraceString(e));
                }
            }
        });
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * The returned future completes normally even if the task threw, because the wrapper swallows
     * the error; cancelling it drops a run that has not started yet.
     */
    public ScheduledFuture<?> schedule(final Runnable runnable, long delay, TimeUnit timeUnit) {
        return executor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    LogUtils.getInstance().e(TAG, "线程池任务运行出错" + Log.getStackTraceString(e));
                }
            }
        }, delay, timeUnit);
    }

}
