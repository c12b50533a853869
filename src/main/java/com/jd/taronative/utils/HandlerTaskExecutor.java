/*
 * Runs posted tasks in order on one background HandlerThread. The thread and its Handler are
 * created under a lock on first use, which the constructor triggers.
 */
package com.jd.taronative.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.jd.taronative.api.interfaces.AsyncTaskExecutor;

/**
 * 在单个 HandlerThread 上执行任务
 */
public class HandlerTaskExecutor implements AsyncTaskExecutor {
    /**
     * The lock is static but the handler is per instance, so each executor starts its own thread
     * named TN-Executor.
     */
    private static final Object LOCK =  new Object();

    private  Handler handler;

    private Handler getHandler() {
        synchronized (LOCK) {
            if (handler == null) {
                HandlerThread handlerThread = new HandlerThread("TN-Executor");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            return handler;
        }
    }


    public HandlerTaskExecutor() {
        getHandler();
    }


    @Override
    public void postRunnable(Runnable r) {
        getHandler().post(r);
    }
}
