/*
 * Supplies a BizTraceRoute key from event name and message ID, so "send" and "42" yield "send_42".
 */
package com.jd.sdk.imcore.monitor

import com.jd.sdk.libbase.tracker.BizTraceRoute

/**
 * 业务跟踪路由
 */
class XtBizTraceRoute(
    val eventName: String,
    val msgId: String
) :
    BizTraceRoute() {

    /**
     * 以事件名和消息ID组成路由键
     */
    override fun buildKey(): String {
        return eventName + "_" + msgId
    }
}
