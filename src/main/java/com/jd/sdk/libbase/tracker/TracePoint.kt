/*
 * Trace point that can chain later points through next into a singly linked list. Each point holds
 * its route, start time, timeout and an optional tag.
 */
package com.jd.sdk.libbase.tracker

/**
 * 监控点（链表结构）
 */
open class TracePoint constructor(
    val route: BizTraceRoute,
) {
    // 起始时间（elapsedRealtime）
    var startTime: Long = 0L

    var timeoutMs: Long = 10_000L //毫秒，默认10s
    var tag: Any? = null

    var next: TracePoint? = null

    /**
     * Walks to the tail on each call, so an append is linear. Appending a chain links the whole
     * chain.
     */
    fun append(e: TracePoint?) {
        val last = this.findLast()
        last.next = e
    }

    fun findLast(): TracePoint {
        var target = this
        while (target.next != null) {
            target = target.next!!
        }
        return target
    }

    fun size(): Int {
        var size = 1
        var target = this
        while (target.next != null) {
            target = target.next!!
            size++
        }
        return size
    }
}
