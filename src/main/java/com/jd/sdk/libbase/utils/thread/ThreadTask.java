package com.jd.sdk.libbase.utils.thread;

import com.jd.sdk.libbase.log.LogUtils2;

/**
 * A piece of background work with a result: doInBackground runs on the thread that runs the task,
 * onSuccess then gets its result on the main thread; an exception goes to onOperationFailed on the
 * working thread.
 */
public abstract class ThreadTask<T> implements Runnable {

    private static final String TAG = "ThreadTask";

    public abstract T doInBackground() throws Exception;

    public void onSuccess(T result) {
    }

    public void onOperationFailed(Exception e) {
        LogUtils2.error(TAG, "task failed", e);
    }

    @Override
    public void run() {
        final T result;
        try {
            result = doInBackground();
        } catch (Exception e) {
            onOperationFailed(e);
            return;
        }
        ThreadUtils2.runOnMainThread(() -> onSuccess(result));
    }
}
