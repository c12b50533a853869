/*
 * Forwards performance events to PerformanceManager.reportEvent and builds the string map each
 * call needs. The coded and extra variants pass empty strings as the third and fourth arguments,
 * and the message variants fix the business ID. Page events carry a fixed tag and must first pass
 * MonitoringRateLimiter.
 */
package com.meltatix.helper

import com.jm.performance.PerformanceManager
import com.obdanor.util.MonitoringRateLimiter

import java.util.HashMap

/**
 * 性能事件统一上报工具
 *
 * 封装 PerformanceManager.reportEvent 的常见调用模式。
 * 业务 ID 通过常量管理。
 */
object PerfEventReporter {

    // 业务 ID 常量
    const val BIZ_ID_PRIMARY = "348"
    const val BIZ_ID_SECONDARY = "355"
    const val BIZ_ID_TERTIARY = "358"
    const val BIZ_ID_MESSAGE = "353"
    const val BIZ_ID_GUEST = "233"

    /**
     * 上报带 code + msg 的简单事件
     */
    fun reportCodedEvent(
        bizId: String,
        eventName: String = "",
        code: Int?,
        msg: String?
    ) {
        val data = hashMapOf<String, String>()
        // A null code or msg leaves its key out of the map rather than sending a placeholder
        // value.
        if (code != null) data["code"] = code.toString()
        if (msg != null) data["msg"] = msg
        PerformanceManager.reportEvent(bizId, eventName, "", "", data)
    }

    /**
     * 上报带 extra 数据的事件
     */
    fun reportEventWithExtra(
        bizId: String,
        eventName: String,
        extraData: HashMap<String, String>
    ) {
        PerformanceManager.reportEvent(bizId, eventName, "", "", extraData)
    }

    /**
     * 上报 biz_id=353 的事件（带 code + msg）
     */
    fun reportBizEventCode(eventName: String, code: Int?, msg: String?) {
        reportCodedEvent(BIZ_ID_MESSAGE, eventName, code, msg)
    }

    /**
     * 上报 biz_id=353 的事件（带 extra map）
     */
    fun reportBizEventExtra(eventName: String, extraData: HashMap<String, String>) {
        reportEventWithExtra(BIZ_ID_MESSAGE, eventName, extraData)
    }

    /**
     * 上报带【免登】标签的页面事件（biz_id=233），受上报频率限制
     */
    fun reportPageEvent(
        eventName: String,
        pageName: String = "",
        map: HashMap<String, String>?
    ) {
        // The key depends only on the business ID and the event name, so calls for different pages
        // share one limit, and a rejected report is dropped without notice.
        val key = MonitoringRateLimiter.buildEventKey(BIZ_ID_GUEST, eventName)
        if (MonitoringRateLimiter.shouldAllowReport(key)) {
            PerformanceManager.reportEvent(BIZ_ID_GUEST, eventName, "【免登】", pageName, map)
        }
    }
}
