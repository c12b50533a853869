/*
 * Stand-in for the maker's thread pool library (com.weltetia.sdk.threadpool, not in the tree and
 * not served): a shared worker pool and the main thread's handler.
 */
package com.weltetia.sdk.threadpool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolHelper {

    private static final ExecutorService DEFAULT = Executors.newCachedThreadPool();
    private static Handler main;

    private ThreadPoolHelper() {
    }

    public static ExecutorService getDefault() {
        return DEFAULT;
    }

    /** The shared worker pool, for a task run off the caller's thread. */
    public static ExecutorService getInstance() {
        return DEFAULT;
    }

    public static synchronized Handler getMain() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    public static Handler getMainHandler() {
        return getMain();
    }
}
