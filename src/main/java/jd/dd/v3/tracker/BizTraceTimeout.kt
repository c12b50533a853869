/*
 * Contract for per-route timers that expire stored trace points, plus cleanup of all timers.
 */
package jd.dd.v3.tracker

interface BizTraceTimeout {
    /**
     * 启动定时器
     */
    fun start(route: BizTraceRoute, time: Long)

    /**
     * 停止定时器
     */
    fun stop(route: BizTraceRoute)

    /**
     * 回收定时器
     */
    fun release()
}
