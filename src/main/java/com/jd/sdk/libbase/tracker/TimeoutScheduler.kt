/*
 * Contract TraceMonitor uses to schedule, cancel and release per-route timeouts.
 */
package com.jd.sdk.libbase.tracker

/**
 *  定时任务调度器接口
 */
interface TimeoutScheduler {
    fun schedule(route: BizTraceRoute, timeoutMs: Long)
    fun cancel(route: BizTraceRoute)
    fun release()
}
