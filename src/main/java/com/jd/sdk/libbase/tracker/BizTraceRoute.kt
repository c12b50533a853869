/*
 * Keyed trace route whose timeoutId ties it to its pending timeout task.
 */
package com.jd.sdk.libbase.tracker

import java.io.Serializable

/**
 *  每个监控事件需要提供唯一的监测对象
 */

abstract class BizTraceRoute : Serializable {
    var timeoutId: Int = -1

    /**
     * 生成监控的唯一标识
     */
    abstract fun buildKey(): String
}
