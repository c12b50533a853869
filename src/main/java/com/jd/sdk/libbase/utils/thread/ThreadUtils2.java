package com.jd.sdk.libbase.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's threads: one shared pool for background work, single-thread executors for ordered
 * work, plain threads for the connection's reader, writer and heartbeat, and the main thread.
 */
public final class ThreadUtils2 {

    private static final ThreadUtils2 INSTANCE = new ThreadUtils2();

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    private static final ThreadFactory FACTORY = runnable -> {
        Thread thread = new Thread(runnable, "imsdk-" + THREAD_COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    };

    private static final ExecutorService POOL = Executors.newCachedThreadPool(FACTORY);

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils2() {
    }

    /** The main thread's handler. */
    public static Handler getHandler() {
        return MAIN;
    }

    public static ThreadUtils2 getInstance() {
        return INSTANCE;
    }

    /** A thread that is not started yet. */
    public static Thread newThread(Runnable runnable) {
        return FACTORY.newThread(runnable);
    }

    /** Threads named name-1, name-2, ...; daemon threads do not keep the process alive. */
    public static ThreadFactory newThreadFactory(String name, boolean daemon) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(daemon);
            return thread;
        };
    }

    public static ExecutorService newSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor(FACTORY);
    }

    /** A new single-thread executor, so queued tasks run one after another. */
    public static ExecutorService getTaskExecutor() {
        return newSingleThreadExecutor();
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runTask(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runOnWorkThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            POOL.execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Runs the task on the pool; its result or failure comes back on the main thread.
     */
    public void submit(ThreadTask<?> task) {
        POOL.execute(task);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
