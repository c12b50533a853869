/*
 * Stand-in for the Taro Native engine's tracking helper (the project's utils/TrackingHelper.kt stays held: it
 * reports the Litho renderer's work on the engine core that the tree lacks; see com.jd.taronative.api.TaroNative
 * here). Only the members that built code calls: a report goes, with the engine's version, to the reporter the host
 * handed to the engine (app.preload.PreloadManager2); the tracking log (the error reporter, the template download
 * tracker) goes to the host's tracking logger while the host's AB config turns it on.
 */
package com.jd.taronative.utils

import com.jd.taronative.api.TaroNative
import com.jd.taronative.litho.beans.TNTrackingLogBean
import taro.report.ReportEvent

object TrackingHelper {
    @JvmStatic
    fun sendReport(data: ReportEvent) {
        if (data.extras == null) {
            data.extras = HashMap<String, String>()
        }
        data.extras["tnVersion"] = TaroNative.sdkVersion
        TaroNative.controller?.mtaReporter?.dragon(data)
    }

    /** A duration in nanoseconds as whole milliseconds, the unit the reports take. */
    @JvmStatic
    fun formatDuration(duration: Long): String = (duration / (1000 * 1000)).toString()

    /** The tracking log is on when the host's AB config opens "traceLog". */
    @JvmStatic
    fun isTraceLogEnabled(): Boolean =
        "1" == (TaroNative.controller?.basicConfig?.abConfig?.getAbValue("traceLog", "open", "0") ?: "0")

    @JvmStatic
    fun logPositive(bean: TNTrackingLogBean) {
        TaroNative.controller?.basicConfig?.trackingLogger?.log(0, "tn_positive", bean.toString(), null)
    }

    @JvmStatic
    fun logNegative(bean: TNTrackingLogBean, e: Throwable?) {
        TaroNative.controller?.basicConfig?.trackingLogger?.log(0, "tn_negative", bean.toString(), e)
    }
}
