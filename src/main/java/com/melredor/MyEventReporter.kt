/*
 * Sends analytics events through PerformanceManager.reportEvent with a fixed id "231" and fixed
 * category, attaching either a description or a code and message as extra fields.
 */
package com.melredor

import com.jm.performance.PerformanceManager
import kotlin.collections.hashMapOf

object MyEventReporter {

    @JvmStatic
    fun reportEvent(eventName: String, label: String? = "", desc: String?) {
        PerformanceManager.reportEvent(
            "231",
            eventName,
            "【我的】",
            label,
            hashMapOf(
                Pair("desc", desc ?: ""),
            )
        )
    }

    @JvmStatic
    fun reportEventWithCode(eventName: String, label: String? = "", code:String? = "-1",msg:String? = "") {
        PerformanceManager.reportEvent(
            "231",
            eventName,
            "【我的】",
            label,
            hashMapOf(
                Pair("code", "$code"),
                Pair("msg", "$msg"),
            )
        )
    }
}
