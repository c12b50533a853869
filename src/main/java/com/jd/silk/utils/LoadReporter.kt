/*
 * Builds flat string maps describing the start and end of a card or page load from the context's
 * reportBean, and passes each map with that bean to reportTrackingData. Both methods do nothing
 * when the context has no reportBean. Both fill containerId and trace_id from the same traceId,
 * and booleans are sent as the strings "1" or "0".
 */
package com.jd.silk.utils

import com.jd.taronative.base.TNContext
import com.jd.taronative.utils.reportTrackingData

object LoadReporter {
    /**
     * The end event always carries load_status "cold" and stage "get_root_stage", whatever load
     * the caller had. Duration strings are passed through unchanged. A failed load (success =
     * false) is sent as "0" with extra set to "timeout", so every failure is reported as a
     * timeout.
     */
    fun reportLoadEnd(
        tnCtx: TNContext,
        duration: String,
        bdcDuration: String,
        isAppFirstCard: Boolean = false,
        success: Boolean = true,
        isCard: Boolean = true
    ) {
        val reportBean = tnCtx.reportBean
        val contentMap = HashMap<String, String>()
        if (reportBean != null) {
            contentMap["containerId"] = reportBean.traceId.orEmpty()
            contentMap["module"] = reportBean.module.orEmpty()
            contentMap["template_id"] = reportBean.templateId.orEmpty()
            contentMap["trace_id"] = reportBean.traceId.orEmpty()
            contentMap["load_status"] = "cold"
            contentMap["event_type"] = "load_end"
            contentMap["container_type"] = if (isCard) "card" else "page"
            contentMap["success"] = if (success) "1" else "0"
            contentMap["stage"] ="get_root_stage"
            contentMap["is_app_first_card"] = if (isAppFirstCard) "1" else "0"
            contentMap["version"] = reportBean.version.orEmpty()
            contentMap["duration"] = duration
            contentMap["bdc_blocking_duration"] = bdcDuration
            if (!success) {
                contentMap["extra"] = "timeout"
            }
            contentMap["page_name"] = tnCtx.getPageName()
            contentMap["newArchitecture"] = if (tnCtx.getIsNew()) "1" else "0"
            reportTrackingData(contentMap, reportBean)
        }
    }

    fun reportLoadStart(
        tnCtx: TNContext,
        isAppFirstCard: Boolean = false,
        isCold: Boolean = true,
        isCard: Boolean = true
    ) {
        val contentMap = HashMap<String, String>()
        val reportBean = tnCtx.reportBean
        if (reportBean != null) {
            contentMap["containerId"] = reportBean.traceId.orEmpty()
            contentMap["module"] = reportBean.module.orEmpty()
            contentMap["template_id"] = reportBean.templateId.orEmpty()
            contentMap["trace_id"] = reportBean.traceId.orEmpty()
            contentMap["load_status"] = if (isCold) "cold" else "hot"
            contentMap["container_type"] = if (isCard) "card" else "page"
            contentMap["event_type"] = "load_start"
            contentMap["version"] = reportBean.version.orEmpty()
            // The timestamp is System.nanoTime() in microseconds, which is a monotonic reading and
            // not wall-clock time, so it only compares with other readings from the same process
            // run.
            contentMap["timestamp"] = (System.nanoTime() / 1000).toString()
            contentMap["is_app_first_card"] = if (isAppFirstCard) "1" else "0"
            contentMap["newArchitecture"] = if (tnCtx.getIsNew()) "1" else "0"
            contentMap["page_name"] = tnCtx.getPageName()
            reportTrackingData(contentMap, reportBean)
        }
    }
}
