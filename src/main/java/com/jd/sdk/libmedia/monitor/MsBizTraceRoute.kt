/*
 * Keys a trace route by event name and message id joined with an underscore, so "upload" and "m1"
 * give "upload_m1".
 */
package com.jd.sdk.libmedia.monitor

import com.jd.sdk.libbase.tracker.BizTraceRoute

/**
 * 用于打点的数据结构
 */
class MsBizTraceRoute(val eventName: String, val msgId: String) :
    BizTraceRoute() {
    override fun buildKey(): String {
        return """${eventName}_$msgId"""
    }
}
