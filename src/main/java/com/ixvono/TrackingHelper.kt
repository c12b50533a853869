/*
 * Reports analytics events through PerformanceManager.reportEvent, and each pair of methods fixes
 * its own channel code and label: the headline pair sends "230" and the growth pair sends "232".
 * The plain variants put the third argument into a new map under "desc", using an empty string
 * when it is null. The WithMap variants pass the caller's map on unchanged, even when it is null.
 */
package com.ixvono

import com.jm.performance.PerformanceManager

import java.util.HashMap

import kotlin.jvm.JvmStatic

object TrackingHelper {

    @JvmStatic
    fun trackHeadline(eventName: String, templateId: String?, wareAddress0: String?) {
        val params = HashMap<String, String>().apply {
            this["desc"] = wareAddress0 ?: ""
        }
        PerformanceManager.reportEvent("230", eventName, "【麦头条】", templateId, params)
    }

    @JvmStatic
    fun trackHeadlineWithMap(eventName: String, templateId: String?, params: HashMap<String, String>?) {
        PerformanceManager.reportEvent("230", eventName, "【麦头条】", templateId, params)
    }

    @JvmStatic
    fun trackGrowth(eventName: String, templateId: String?, wareAddress0: String?) {
        val params = HashMap<String, String>().apply {
            this["desc"] = wareAddress0 ?: ""
        }
        PerformanceManager.reportEvent("232", eventName, "【成长】", templateId, params)
    }

    @JvmStatic
    fun trackGrowthWithMap(eventName: String, templateId: String?, params: HashMap<String, String>?) {
        PerformanceManager.reportEvent("232", eventName, "【成长】", templateId, params)
    }
}
