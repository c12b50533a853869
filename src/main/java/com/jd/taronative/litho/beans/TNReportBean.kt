package com.jd.taronative.litho.beans

import java.util.UUID

/**
 * What a template load reports: its trace, module, template id, the version asked for and the one loaded, the card's
 * extra parameters, the render stage it reached and the stages' durations (in nanoseconds).
 */
class TNReportBean {
    @JvmField var traceId: String = UUID.randomUUID().toString()
    @JvmField var module: String = ""
    @JvmField var templateId: String = ""
    @JvmField var targetVersion: String = ""
    @JvmField var version: String = ""
    var isSameVersion: Boolean = false
    var extParamsStr: String? = null
    /** The render stage last reached, sent with the render result. */
    @JvmField var currentState: String = ""
    /** The trace id of the card's asynchronous events (its display). */
    @JvmField var asyncEventTraceId: String = UUID.randomUUID().toString()
    @JvmField var isCreateUseCache: Boolean = false
    @JvmField var createTimestamp: Long = 0
    @JvmField var dealDataTimestamp: Long = 0
    @JvmField var buildStartTime: Long = 0
    @JvmField var buildTimestamp: Long = 0
    @JvmField var allTimestamp: Long = 0

    /** A new trace for the next render, once a render's result has been sent. */
    fun updateTraceId() {
        traceId = UUID.randomUUID().toString()
    }
}
