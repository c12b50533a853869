/*
 * Times one method call and reports its outcome with the elapsed milliseconds to
 * BuryManager.getEllaRia(), reusing instances through a shared ObjectPool. obtain takes an
 * instance from the pool and stamps the method id and start time under the lock. A call to
 * onSuccess, onFailure, onError or onUndo ends the cycle and offers the instance back to the pool.
 * A start time of zero, which release sets, marks an instance as not running.
 */
package com.talrinor.payment.quanotor.bury;

import android.util.Log;

import com.branorio.sdk.cache.ObjectPool;
import com.branorio.sdk.cache.Poolable;

/**
 * Reports a method's outcome and duration to the bury; instances are pooled.
 */
public class MethodMonitor implements Poolable {
    /**
     * Guards both mutable fields; every read and write of mMethodId and mStartTime goes through
     * it.
     */
    private final Object lock = new Object();
    private String mMethodId;
    private long mStartTime;
    private static final ObjectPool<MethodMonitor> pool = ObjectPool.create(new ObjectPool.ObjectFactory<MethodMonitor>() {
        @Override
        public MethodMonitor newObject() {
            return new MethodMonitor();
        }
    });

    private long getDuration() {

        // A not-running monitor reports duration:-1 rather than a time since the epoch.
        if (isInValid()) return -1;

        long startTime;
        synchronized (lock) {
            startTime = mStartTime;
        }
        // Example: a start at 1000 and a call at 1250 give 250 milliseconds.
        return System.currentTimeMillis() - startTime;
    }

    private void init(String methodId) {
        synchronized (lock) {
            mMethodId = methodId;
            mStartTime = System.currentTimeMillis();
        }
    }

    private boolean isInValid() {
        synchronized (lock) {
            return mStartTime == 0;
        }
    }

    public static MethodMonitor obtain(String methodId) {
        MethodMonitor monitor = pool.obtain();
        // Sets the id and start time on every reuse, overwriting whatever the pooled instance
        // held.
        monitor.init(methodId);
        return monitor;
    }

    public void onError(Throwable err) {
        String mId;
        synchronized (lock) {
            mId = mMethodId;
        }
        // Errors are reported even when the monitor is not running, with the id prefixed, so
        // METHOD_FACE_VERIFY becomes ERROR_METHOD_FACE_VERIFY and a null id becomes ERROR_null.
        BuryManager.getEllaRia().onMethodFail("ERROR_" + mId,
                "duration:" + getDuration(),
                err.getClass().getName(),
                Log.getStackTraceString(err));

        // Checked after reporting, so only a monitor whose start time is still set is offered back
        // to the pool.
        if (isInValid()) return;
        pool.offer(this);
    }


    public void onFailure(String errorCode, String message) {
        String mId;
        synchronized (lock) {
            mId = mMethodId;
        }
        BuryManager.getEllaRia().onMethodFail(mId, "duration:" + getDuration(), errorCode, message);

        if (isInValid()) return;
        pool.offer(this);
    }

    public void onFailure(String message) {
        // Falls back to the code -1 when the caller has no code.
        onFailure("-1", message);
    }

    public void onFailure(int code, String message) {
        onFailure(String.valueOf(code), message);
    }

    public void onSuccess() {
        // Unlike the failure paths, success reports nothing for a monitor that is not running.
        if (isInValid()) return;
        String mId;
        synchronized (lock) {
            mId = mMethodId;
        }
        BuryManager.getEllaRia().onMethodSuccess(mId, "duration:" + getDuration());

        pool.offer(this);
    }

    /**
     * for not call onXXX but only release object
     */
    public void onUndo() {
        if (isInValid()) return;
        pool.offer(this);
    }

    @Override
    public void release() {
        // Clears both fields together so that isInValid then returns true.
        synchronized (lock) {
            mMethodId = null;
            mStartTime = 0;
        }
    }
}
