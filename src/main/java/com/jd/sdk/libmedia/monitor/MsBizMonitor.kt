/*
 * bizEvent turns one MsBizMonitorParams into a report: it flattens the params into a string map,
 * defaults the page name, wraps the module name in a fixed title, and report passes these to the
 * ReportProvider registered in ExtProviders.
 */
package com.jd.sdk.libmedia.monitor

import android.text.TextUtils
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libbase.provider.ReportProvider
import com.jd.sdk.libbase.provider.ExtProviders
import com.jd.sdk.libbase.utils.GsonUtils

internal object MsBizMonitor {

    const val TAG = "MsBizMonitor"

    /**
     * 业务事件监控
     */
    @JvmStatic
    @Throws(Exception::class)
    fun bizEvent(params: MsBizMonitorParams) {
        // Without a biz id the params are only logged as JSON, never reported.
        if (TextUtils.isEmpty(params.bizId)) {
            LogUtils2.verbose(TAG, GsonUtils.getInstance().plainGson.toJson(params))
            return
        }

        val extraData = MsBizMonitorUtils.toReportMap(params)
        // An empty or null page name becomes "ui".
        val pageName = if (TextUtils.isEmpty(params.pageName)) "ui" else params.pageName
        val moduleTitle = "\u3010\u549a\u549a-${params.moduleName}\u3011"
        report(params.bizId, params.eventName, moduleTitle, pageName, extraData)
    }

    @JvmStatic
    fun report(
        bizId: String?, eventName: String?,
        moduleTitle: String?, pageName: String?, extraData: HashMap<String, String>,
    ) {
        // Lookup or report exceptions are swallowed and a missing provider skips the call, so
        // reporting failures never reach the caller.
        try {
            val reporter = ExtProviders.instance.getProvider<ReportProvider>(ReportProvider::class.java)
            if (reporter != null) {
                reporter.report(
                    bizId, eventName,
                    moduleTitle, pageName, extraData
                )
            }
        } catch (exception: Exception) {
        }
    }
}
