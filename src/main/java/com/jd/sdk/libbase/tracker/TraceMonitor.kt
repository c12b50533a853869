/*
 * Holds trace points in a concurrent map keyed by each route's buildKey. Each added point is
 * paired with a timeout from a replaceable TimeoutScheduler, which by default is the main-looper
 * one. Adding a point schedules its timeout, removing a point cancels it, and a fired timeout
 * calls removePoint itself. A null route or point, or an empty key, is logged and gives a null
 * result or no action instead of an exception. One shared instance is reached through instance.
 */
package com.jd.sdk.libbase.tracker

import android.text.TextUtils
import com.jd.sdk.libbase.log.LogUtils2
import java.util.concurrent.ConcurrentHashMap

/**
 *  监控管理器
 */
class TraceMonitor {
    private val points = ConcurrentHashMap<String, TracePoint?>()

    // 可替换的定时任务调度器
    private var scheduler: TimeoutScheduler? = null

    val pointCount: Int
        /**
         * 获取总数
         */
        get() = points.size


    init {
        // 默认使用Handler实现
        setScheduler(HandlerTimeoutScheduler())
    }


    fun getPoint(route: BizTraceRoute?): TracePoint? {
        var key: String?
        try {
            if (null == route) {
                throw Exception("route can't be null!")
            }
            key = route.buildKey()
            if (TextUtils.isEmpty(key)) {
                throw Exception("key can't be empty!")
            }

            // This is a lookup only; the point's timeout stays pending.
            return points[key]
        } catch (e: Exception) {
            LogUtils2.error(TAG, e.message)
        }

        return null
    }

    fun removePoint(route: BizTraceRoute?): TracePoint? {
        var key: String?
        try {
            if (null == route) {
                throw Exception("route can't be null!")
            }
            key = route.buildKey()
            if (TextUtils.isEmpty(key)) {
                throw Exception("key can't be empty!")
            }

            // An absent key returns null without touching the scheduler.
            if (!points.containsKey(key)) {
                return null
            }
            val point = points.get(key)
            points.remove(key)

            // Cancelling is skipped when timeoutMs is 0 or less, because addPoint scheduled
            // nothing in that case.
            if (point != null && point.timeoutMs > 0) {
                scheduler?.cancel(point.route)
            }
            return point
        } catch (e: Exception) {
            LogUtils2.error(TAG, e.message)
        }

        return null
    }

    /**
     * Passing null turns timeouts off for later adds. Timeouts already pending stay on the
     * previous scheduler, and later cancels go to the new one.
     */
    fun setScheduler(scheduler: TimeoutScheduler?) {
        this.scheduler = scheduler
    }


    fun addPoint(point: TracePoint?) {
        val key: String?
        try {
            if (null == point) {
                throw Exception("point can't be null!")
            }
            key = point.route.buildKey()
            if (TextUtils.isEmpty(key)) {
                throw Exception("key can't be empty!")
            }
            // A point with the same key replaces the old one, and the old point's timeout is
            // cancelled so it cannot later remove the new point.
            val old = points.put(key, point)
            if (old != null && old.timeoutMs > 0) {
                scheduler?.cancel(old.route)
            }

            // With the default timeoutMs of 10000, the point is dropped 10 s after being added
            // unless it is removed sooner.
            if (point.timeoutMs > 0) {
                scheduler?.schedule(point.route, point.timeoutMs)
            }
        } catch (e: Exception) {
            LogUtils2.error(TAG, e.message)
        }
    }


    private object SingletonHolder {
        private val holdInstance = TraceMonitor()
        fun get(): TraceMonitor {
            return holdInstance
        }
    }

    companion object {
        const val TAG = "BizTracker"

        @JvmStatic
        val instance: TraceMonitor = SingletonHolder.get()
    }
}
