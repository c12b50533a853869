/*
 * Stand-in for the Taro Native engine's tracking helper (the project's utils/TrackingHelper.kt stays held: it
 * reports the Litho renderer's work on the engine core that the tree lacks; see com.jd.taronative.api.TaroNative
 * here). Only the member that the built host code calls (app.preload.PreloadManager2): a report goes, with the
 * engine's version, to the reporter the host handed to the engine.
 */
package com.jd.taronative.utils

import com.jd.taronative.api.TaroNative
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
}
