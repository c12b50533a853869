/*
 * Turns a chain of trace points into timings on the SystemClock.elapsedRealtime clock, so point
 * timestamps must be taken from that same clock.
 */
package jd.dd.v3.tracker

import android.os.SystemClock

import kotlin.jvm.JvmStatic

object BizTraceUtils {
    /**
     * 获取分段的耗时
     * @return {步骤耗时1,步骤耗时2,...}
     */
    @JvmStatic
    fun getSegmentedElapsedTime(point: BizTracePoint?): List<Long>? {
        if (point == null) {
            return null;
        }
        val lt = ArrayList<Long>();
        val segmentElapsedTime = ArrayList<Long>();
        var tmp: BizTracePoint? = point
        while (tmp != null) {
            // 存储每个节点点上的时间戳
            lt.add(tmp.timestamp);
            tmp = tmp.next;
        }
        // For example, timestamps 100 and 250 with the current time 400 give [150, 150]. A single
        // point adds no end time, so it yields an empty list rather than its time until now.
        if (lt.size > 1) {// 分段时才会走进来
            lt.add(SystemClock.elapsedRealtime());// 计算最后一段耗时，这里使用当前时间戳处理
        }
        // 计算每个分段耗时
        for (i in 0 until lt.size - 1) {
            segmentElapsedTime.add(lt[i + 1] - lt[i]);
        }
        return segmentElapsedTime;
    }

    /**
     * 获取从第一个埋点至今的时间
     */
    @JvmStatic
    fun getTotalTime(point: BizTracePoint?): Long {
        // A null point gives -1.
        return if (point == null) {
            -1;
        } else SystemClock.elapsedRealtime() - point.timestamp
    }
}
