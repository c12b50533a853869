/*
 * Base class for monitors that run sample() repeatedly on one background HandlerThread shared by
 * every subclass. start calls onStart, then posts the instance's runnable after the initial delay.
 * The runnable calls sample, swallows its exceptions and reposts itself every interval while
 * running is set. stop clears the flag and removes pending posts.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.metrics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PeriodicTask {
    private static final Object initLock = new Object();
    Context context;
    private long initialDelayMs;
    private long intervalMs;
    /**
     * Set and cleared only by start and stop; the runnable checks it after each sample to decide
     * whether to repost.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    // All periodic tasks share one background handler thread.
    private static Handler handler;
    private static volatile boolean initialized;
    private Runnable task = new Runnable() {
        public void run() {
            try {
                PeriodicTask.this.sample();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (PeriodicTask.this.running.get()) {
                PeriodicTask.handler.postDelayed(PeriodicTask.this.task, PeriodicTask.this.intervalMs);
            } else {
                PeriodicTask.this.stop();
            }
        }
    };

    PeriodicTask(Context context, long initialDelayMs, long intervalMs) {
        this.context = context;
        this.intervalMs = intervalMs;
        this.initialDelayMs = initialDelayMs;
        initHandler();
    }

    public void start() {
        // An interval of 0 or less disables the task entirely.
        if (this.running.get() || this.intervalMs <= 0L) {
            return;
        }
        this.running.set(true);
        this.onStart();
        // Removes any post left from an earlier run, so each instance has only one chain of
        // samples.
        handler.removeCallbacks(this.task);
        handler.postDelayed(this.task, this.initialDelayMs);
    }

    public void stop() {
        if (this.running.get()) {
            this.running.set(false);
            handler.removeCallbacks(this.task);
        }
    }

    /**
     * Double-checked against the volatile flag so the thread is created only once, even when
     * several monitors are constructed at the same time.
     */
    public static void initHandler() {
        if (!initialized) {
            synchronized(initLock) {
                if (!initialized) {
                    HandlerThread thread = new HandlerThread("perfmonitor-reader");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                    initialized = true;
                }
            }
        }

    }

    void onStart() {
    }

    abstract void sample();
}
