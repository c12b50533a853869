package com.branorio.sdk.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's shared pool for work off the main thread (FIDO id lookups, certificate installs).
 */
public class ThreadPoolUtil {

    private static volatile ExecutorService sWorkThreadPool;

    public static ExecutorService getWorkThreadPool() {
        if (sWorkThreadPool == null) {
            synchronized (ThreadPoolUtil.class) {
                if (sWorkThreadPool == null) {
                    final AtomicInteger count = new AtomicInteger();
                    sWorkThreadPool = Executors.newCachedThreadPool(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            JDThread thread = new JDThread(null, r, "jdpay-work-" + count.incrementAndGet(), 0);
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                }
            }
        }
        return sWorkThreadPool;
    }
}
