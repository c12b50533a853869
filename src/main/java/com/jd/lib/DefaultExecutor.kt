/*
 * Provides a single shared thread pool, built lazily through INSTANCE because the constructor is
 * private. Pool sizes come from the CPU count read once when the class loads. Under
 * ThreadPoolExecutor rules, threads beyond the core count start only after the 128-slot queue is
 * full. When the queue and maximum threads are both full, the default abort policy rejects further
 * tasks with RejectedExecutionException.
 */
package com.jd.lib

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 默认的线程池
 */
class DefaultExecutor private constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        unit: TimeUnit,
        workQueue: BlockingQueue<Runnable>,
        threadFactory: ThreadFactory
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {

    companion object {

        /**
         * Threads above the core count end after being idle this long.
         */
        private const val KEEP_ALIVE_SECONDS = 30L

        /**
         * Example: with 8 CPUs, core = min(7, 4) = 4 and max = 17. With 2 CPUs, core is raised
         * from 1 to 2 and max = 5.
         */
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

        /**
         * 核心线程池数
         */
        private val corePoolSize = (CPU_COUNT - 1).coerceAtMost(4).coerceAtLeast(2)

        /**
         * 最大线程数
         */
        private val maxPoolSize = CPU_COUNT * 2 + 1

        /**
         * 任务队列最大数
         */
        private var workQueue = LinkedBlockingQueue<Runnable>(128)

        /**
         * 自定义线程名称工厂
         */
        private val threadFactory = object : ThreadFactory {
            // The counter is shared by every thread this factory creates, so names run #1, #2, …
            // without repeats.
            private val mCount = AtomicInteger(1)

            override fun newThread(runnable: Runnable) = Thread(runnable, "JLib-Scheduler #${mCount.getAndIncrement()}")
        }

        /**
         * Returns the singleton instance of this class, created lazily
         */
        val INSTANCE by lazy {
            // The default synchronized lazy ensures that racing first callers still build just one
            // executor.
            DefaultExecutor(corePoolSize, maxPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory)
        }
    }
}
