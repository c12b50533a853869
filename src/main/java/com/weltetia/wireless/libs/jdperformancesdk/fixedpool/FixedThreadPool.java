/*
 * Runs background tasks on one process-wide pool of non-daemon threads named
 * PerformanceReporter-t1, -t2 and so on. The singleton is built lazily with double-checked
 * locking, and its constructor creates the executor. execute rebuilds the executor if it is
 * missing or shut down, then submits the task and logs the pool status. A failed submission,
 * including rejection when the pool is full, is printed and returns false.
 */
package com.weltetia.wireless.libs.jdperformancesdk.fixedpool;

import com.weltetia.wireless.libs.jdperformancesdk.common.Logger2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FixedThreadPool {

    private static volatile FixedThreadPool mInstance = null;

    /**
     * Volatile so that a rebuilt executor is seen by threads calling execute without the lock.
     */
    private volatile ThreadPoolExecutor executor = null;

    private static class PerformanceThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCount = new AtomicInteger(1);
        PerformanceThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            int index = threadCount.getAndIncrement();
            Logger2.logInfo("FixedPool", "new fixed thread , index: " + index);
            Thread thread = new Thread(r, "PerformanceReporter-t" + index);
            // New threads inherit daemon status from the creating thread, so this is forced off
            // and queued tasks can keep the JVM alive.
            if (thread.isDaemon())
                thread.setDaemon(false);
            return thread;
        }
    }

    private FixedThreadPool() {
        createExecutor();
    }

    /**
     * 获取一个ThreadPool
     */
    public static FixedThreadPool getInstance() {
        if (null == mInstance) {
            synchronized (FixedThreadPool.class) {
                if (null == mInstance) {
                    mInstance = new FixedThreadPool();
                }
            }
        }
        return mInstance;
    }

    public  boolean execute(Runnable runnable) {

        if (runnable == null) {
            return false;
        }

        Logger2.logInfo("FixedPool", "execute fixed runnable : " + runnable.toString());
        if (executor == null || executor.isShutdown()) {
            // Locking on the instance makes concurrent callers create only one replacement
            // executor.
            synchronized (FixedThreadPool.this) {
                if (executor == null || executor.isShutdown()) {
                    createExecutor();
                }
            }
        }

        try {
            executor.execute(runnable);
            logPoolStatus();
            return true;
        } catch (Throwable t1) {
            t1.printStackTrace();
        }

        return false;
    }

    void logPoolStatus() {
        try {
            Logger2.logInfo("FixedPool",  "fixed activeCount " + executor.getActiveCount());
            Logger2.logInfo("FixedPool",   "fixed queue size  " + executor.getQueue().size());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void createExecutor() {
        // Three core threads; extra threads up to five start only once the 256-slot queue is full.
        // With 5 busy and 256 queued, the next task is rejected by AbortPolicy. Extra threads idle
        // for 2 minutes are removed.
        executor = new ThreadPoolExecutor(3, 5, 2, TimeUnit.MINUTES,
                new LinkedBlockingDeque<Runnable>(256), new PerformanceThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());

    }

}
