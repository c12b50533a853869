/*
 * Reports search events to PerformanceManager with a fixed event id and label.
 */
package com.jm.jmsearch

import com.jm.performance.PerformanceManager

object SearchEventTracker {

    @JvmStatic
    fun reportSearchEvent(
        eventName: String,
        detail: String? = "",
        code: String? = "-1",
        msg: String? = "",
    ) {
        // Calling toString on a null code or msg sends the text "null", not the default value.
        PerformanceManager.reportEvent(
            "357",
            eventName,
            "【搜索】",
            detail,
            hashMapOf("code" to code.toString(), "msg" to msg.toString())
        )
    }
}
