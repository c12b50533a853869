/*
 * Sends one custom business-monitoring event through JDReportInterface. The event carries an
 * environment label taken from EnvHelper's prepare state, plus the user pin when it can be read.
 * Any exception is logged and swallowed.
 */
package com.jm.performance

import android.content.Context
import com.jm.performance.env.EnvHelper
import logging.Logger3
import performance.jd.jdreportperformance.JDReportInterface
import performance.jd.jdreportperformance.bizmonitor.BizMonitorParam
import performance.UserIdentity as AccountInfoProvider

object BizMonitorReporter {
    /**
     * 上报业务监控数据
     *
     * @param context 上下文
     * @param bizId 业务ID，默认为"356"
     * @param eventName 事件名称
     * @param pageName 页面名称
     * @param extra 扩展数据
     */
    fun report(
        context: Context?,
        bizId: String?,
        eventName: String?,
        pageName: String? = "",
        extra: HashMap<String, String>?
    ) {
        // takeIf yields "356" only when the argument is null or empty. Otherwise it yields null,
        // and the elvis falls back to the caller's bizId.
        val bizId = "356".takeIf { bizId.isNullOrEmpty() } ?: bizId
        try {
            // A non-null extra map is written into directly, so after this call the caller's map
            // also holds the jmenv, pin and extraData keys.
            val data: HashMap<String, String> = extra ?: HashMap()
            context?.let {
                val state = EnvHelper.getPrepareState(it)
                // State 2 returns from report itself, so nothing is sent. A null context skips
                // this whole block, and the event is still sent, just without a jmenv key.
                if (state == 2) {
                    return
                }
                if (state == 1) {
                    data["jmenv"] = "预发"
                } else {
                    data["jmenv"] = "线上"
                }
            }

            val monitorParam = BizMonitorParam().apply {
                this.bizId = bizId
                this.eventName = eventName
                this.page = pageName
            }
            try {
                // A missing provider, or a pin that is null or not a String, throws here and is
                // ignored, so the event still goes out without a pin.
                PerformanceManager.getProvider(AccountInfoProvider::class.java).pin.let {
                    data["pin"] = it as String
                }
            } catch (e: Exception) {
            }
            // The snapshot is taken after jmenv and pin are added, so those values appear again
            // inside extraData.
            data["extraData"] = data.toString()

            JDReportInterface.reportCustomData(
                context,
                monitorParam,
                data
            )
        } catch (e: Exception) {
            // Logged rather than rethrown: most callers report from UI and network paths that
            // do not catch.
            Logger3.logError(e)
        }
    }
}
