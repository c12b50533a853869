/*
 * Provides one lazily created, process-wide thread pool for recording tasks. Callers submit
 * through execute, which swallows any error, and tasks the pool cannot accept are dropped without
 * notice.
 */
package com.weltetia.jdma.iml;

import androidx.annotation.Keep;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
public class JDMARecordThread {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built pool to other
     * threads.
     */
    private static volatile JDMARecordThread jdmaThreadPool;
    private ThreadPoolExecutor executors;
    private static final int KEEP_ALIVE_TIME = 60;

    private static final int MAX_POOL_SIZE = 6;

    private static final int MIN_POOL_SIZE = 3;

    private static final int TASK_QUEUE_SIZE = 100;

    private JDMARecordThread() {
         // Three core threads take tasks first, and then up to 100 tasks wait in the queue. Only
         // when the queue is full does the pool grow to six threads, so with 6 running and 100
         // queued, task 107 is discarded. Threads beyond the core end after 60 s idle.
         executors = new ThreadPoolExecutor(
                MIN_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_TIME,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(TASK_QUEUE_SIZE),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r);
                        // Every worker gets the same name.
                        thread.setName("JDMARecordThread");
                        return thread;
                    }
                },new ThreadPoolExecutor.DiscardPolicy(){
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                // DiscardPolicy drops the rejected task silently, with no exception.
                super.rejectedExecution(r, e);
            }
        }
                );
    }

    public static JDMARecordThread getInstance() {
        if (jdmaThreadPool == null) {
            synchronized (JDMARecordThread.class) {
                if (jdmaThreadPool == null) {
                    jdmaThreadPool = new JDMARecordThread();
                }
            }
        }
        return jdmaThreadPool;
    }

    public void execute(Runnable runnable) {
        try {
            executors.execute(runnable);
        } catch (Throwable e) {
        }
    }

    /**
     * The singleton is kept after shutdown, so later execute calls go to the discard policy and
     * are dropped.
     */
    public void shutdown() {
        try {
            executors.shutdown();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
