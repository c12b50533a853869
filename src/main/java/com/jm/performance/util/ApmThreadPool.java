/*
 * Runs background work on one process-wide ThreadPoolExecutor, created when the class loads. Its
 * threads come from NamedThreadFactory with the prefix apm-thread-pool and priority 10, the value
 * of Process.THREAD_PRIORITY_BACKGROUND.
 */
package com.jm.performance.util;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 通用线程池
 */
public class ApmThreadPool {
    /**
     * 核心线程数量
     */
    private static final int CORE_POOL_SIZE = 4;

    /**
     * maximumPoolSize - 线程池最大数量
     */
    private static final int MAX_POOL_SIZE = 6;

    /**
     * keepAliveTime -线程活动保持时间
     */
    private static final int KEEP_ALIVE_SECONDS = 4;
    private static final String THREAD_NAME = "apm-thread-pool";

    private static final ApmThreadPool INSTANCE = newInstance();

    private final Executor executor;

    /**
     * The deque is unbounded, so tasks queue up instead of the pool growing past its 4 core
     * threads. The maximum of 6 and the 4-second keep-alive only apply to threads above core,
     * which this queue does not trigger in practice.
     */
    public ApmThreadPool() {
        // 创建公用线程工厂
        final NamedThreadFactory namedThreadFactory = new NamedThreadFactory(THREAD_NAME, 10);
        // 任务队列
        final LinkedBlockingDeque<Runnable> deque = new LinkedBlockingDeque<>();
        // 实例化公用线程池
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                deque,
                namedThreadFactory);

    }

    private static ApmThreadPool newInstance() {
        return new ApmThreadPool();
    }

    public static void execute(Runnable cmd) {
        INSTANCE.getExecutor().execute(cmd);
    }

    public Executor getExecutor() {
        return executor;
    }
}
