package com.jd.jmworkstation.jmview.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs on the main thread (at once when already there, or after a delay) or on a worker thread.
 */
public final class ThreadUtils2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    private ThreadUtils2() {
    }

    public static void runOnUiThread(Runnable job) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            job.run();
        } else {
            MAIN.post(job);
        }
    }

    public static void postDelayed(Runnable job, long delayMillis) {
        MAIN.postDelayed(job, delayMillis);
    }

    public static void runInBackground(Runnable job) {
        WORKER.execute(job);
    }
}
