/*
 * Creates threads named prefix-0, prefix-1 and so on, counted per factory. Each thread sets its
 * own Android priority when it starts, and prints anything its task throws instead of letting it
 * propagate.
 */
package com.jm.performance.util;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 公用线程工厂，用于创建线程池使用
 */
public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger();

    private final String namePrefix;

    private final int priority;

    public NamedThreadFactory(String name, int priority) {
        namePrefix = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, namePrefix + "-" + threadCounter.getAndIncrement()) {
            @Override
            public void run() {
                // setThreadPriority applies to the calling thread, so it must run here, on the new
                // thread, rather than in newThread.
                Process.setThreadPriority(priority);
                try {
                    super.run();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        };
    }
}
