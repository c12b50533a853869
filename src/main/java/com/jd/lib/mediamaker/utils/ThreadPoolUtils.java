package com.jd.lib.mediamaker.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pools of the media screens: coreSize threads kept, up to maxSize while tasks wait, idle
 * extra threads end after 30 s; threads are named "jdmm-pool-N" for logs.
 */
public class ThreadPoolUtils {
    private static final AtomicInteger COUNT = new AtomicInteger();

    public static ExecutorService newThreadPool(int coreSize, int maxSize) {
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "jdmm-pool-" + COUNT.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
        // A bounded queue lets the pool grow past coreSize (up to maxSize) when tasks pile up.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreSize, Math.max(coreSize, maxSize), 30L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(64), factory,
                new ThreadPoolExecutor.CallerRunsPolicy());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
