/*
 * Runs trace-point timeouts on a single background thread. Each pending future is kept in a map
 * under a counter id, and that id is also written into the route. When a timeout fires, the task
 * removes the route's point from the shared TraceMonitor and logs the remaining count. cancel and
 * release use the map to stop tasks that are still pending.
 */
package com.jd.sdk.libbase.tracker

import com.jd.sdk.libbase.log.LogUtils2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 *  基于线程池实现
 */
class ExecutorTimeoutScheduler : TimeoutScheduler {
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private val timeoutTasks = ConcurrentHashMap<Int, ScheduledFuture<*>>()
    private val idCounter = AtomicInteger(0)

    override fun schedule(route: BizTraceRoute, timeoutMs: Long) {
        if (timeoutMs > 0) {
            // Ids start at 1, so a route still holding the default -1 never matches a stored task.
            val id = idCounter.addAndGet(1)
            route.timeoutId = id
            val future = executor.schedule(Runnable {
                val point = TraceMonitor.instance.removePoint(route)
                LogUtils2.verbose(
                    TraceMonitor.TAG,
                    "超时移除监控埋点:" + point?.route?.buildKey() + ",size:" + TraceMonitor.instance
                        .pointCount
                )
            }, timeoutMs, TimeUnit.MILLISECONDS)
            timeoutTasks[id] = future
        }
    }

    override fun cancel(route: BizTraceRoute) {
        val id = route.timeoutId
        // cancel(false) does not interrupt a task that is already running. An unscheduled route
        // finds no entry and nothing happens.
        timeoutTasks[id]?.cancel(false)
        timeoutTasks.remove(id)
    }

    override fun release() {
        timeoutTasks.values.forEach { it.cancel(false) }
        timeoutTasks.clear()
        executor.shutdownNow()
    }
}
