/*
 * Derives timings in milliseconds from the startTime values of a TracePoint chain, measured
 * against SystemClock.elapsedRealtime.
 */
package com.jd.sdk.libbase.tracker

import android.os.SystemClock
import kotlin.jvm.JvmStatic

object TraceTimes {

    /**
     * 获取各个时间的间隔（毫秒）
     */
    @JvmStatic
    fun computeIntervals(point: TracePoint?): List<Long>? {
        if (point == null) {
            return null
        }

        val startTimes: MutableList<Long> = ArrayList()
        val result: MutableList<Long> = ArrayList()

        // 收集所有时间戳
        var current: TracePoint? = point
        while (current != null) {
            startTimes.add(current.startTime)
            current = current.next
        }

        // 添加终点时间戳（当前时间）
        if (startTimes.size > 1) {
            // The current time is added only for chains of two or more, so a single point yields
            // an empty list. For starts 100 and 250 and a current time of 400, the result is [150,
            // 150].
            startTimes.add(SystemClock.elapsedRealtime())
        }

        // 计算相邻时间点的间隔
        for (j in 0 until startTimes.size - 1) {
            result.add(startTimes[j + 1] - startTimes[j])
        }

        return result
    }

    /**
     * 获取第一个时间点到现在的总耗时（毫秒）
     */
    @JvmStatic
    fun elapsedSince(point: TracePoint?): Long {
        if (point == null) {
            return -1L
        }
        // Measures from this point's startTime only and ignores later points; a null point gives
        // -1.
        return SystemClock.elapsedRealtime() - point.startTime
    }

}
