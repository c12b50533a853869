/*
 * Schedules trace-point timeouts as delayed messages on the main looper. A counter id serves both
 * as the message's what and as the route's timeoutId. When a message comes due, the callback
 * removes the route's point from TraceMonitor and logs its key, timeout and the remaining count.
 * cancel removes pending messages by that id, and release clears every message on this handler.
 */
package com.jd.sdk.libbase.tracker

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.jd.sdk.libbase.log.LogUtils2
import java.util.concurrent.atomic.AtomicInteger

/**
 *  基于Handler的实现
 */
class HandlerTimeoutScheduler : TimeoutScheduler {
    private var handler = Handler(Looper.getMainLooper()) { msg ->
        val route = msg.obj
        when (route) {
            is BizTraceRoute -> {
                val point = TraceMonitor.instance.removePoint(route)
                LogUtils2.verbose(
                    TraceMonitor.TAG,
                    "超时移除监控埋点:" + point?.route?.buildKey() + ",timeoutMs:" + point?.timeoutMs + ",size:" + TraceMonitor.instance
                        .pointCount
                )
            }
        }
        // Returning true marks the message as handled.
        true
    }
    private val idCounter = AtomicInteger(0)

    override fun schedule(route: BizTraceRoute, timeoutMs: Long) {
        if (timeoutMs > 0) {
            val id = idCounter.addAndGet(1)
            route.timeoutId = id
            val msg = Message.obtain().apply {
                what = id
                obj = route
            }
            handler.sendMessageDelayed(msg, timeoutMs)
        }
    }

    override fun cancel(route: BizTraceRoute) {
        // Ids start at 1, so a route that was never scheduled keeps -1 and is skipped.
        if (route.timeoutId > 0)
            handler.removeMessages(route.timeoutId)
    }

    override fun release() {
        handler.removeCallbacksAndMessages(null)
    }
}
