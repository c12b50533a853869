/*
 * Supplies the performance runtime with constant identity values and flags, a diagnostic
 * environment text, and a crash filter. getEnvName gathers build, WebView and memory details into
 * one string. isBlocked decides whether a crash text is dropped by testing it first against
 * built-in regular expressions and then against patterns from remote config. Every flag returns
 * true and onConfigUpdate does nothing, so only the remote filter list can change behaviour at
 * runtime.
 */
package com.jd.jmworkstation.performance

import android.app.Application
import com.jd.jm.router.Router
import com.jm.performance.JmConfig
import com.jm.performance.util.MemoryInfoUtils
import com.obdanor.MemoryInfoCollector
import com.obdanor.open.formatFileSize
import com.obdanor.router.service.WebViewService
import com.meltatix.utils.CommonUtils
import logging.Logger2
import performance.RuntimeConfig
import java.util.regex.Pattern

class AvatarParamProvider(private val application: Application) : RuntimeConfig {

    /**
     * Each identity value is a constant literal, returned unchanged on every call.
     */
    override fun getAppId(): String = "YOUR_APP_ID"
    override fun getAppKey(): String? = "YOUR_APP_KEY"
    override fun getClientId(): String? = "YOUR_CLIENT_ID"
    override fun getAccessToken(): String? = "YOUR_ACCESS_TOKEN"
    override fun getSecretKey(): String? = "11"
    override fun getEnvName(): String? {
        // Entries are "label:value" lines ended by a newline; the build time is a fixed literal.
        val buffer = StringBuilder()
        buffer.append("AppBuildTime:").append("2026-10-19 21:31:50.990").append("\n")
        // The WebView line is added only when the router resolves a WebViewService for this URI;
        // otherwise it is skipped silently.
        val webview = Router
            .getServiceByUri(
                WebViewService::class.java,
                "/JmWebview/WebviewService"
            )
        if (webview != null) {
            val x5Info = webview.getWebViewInfo(application)
            buffer.append("X5Info:").append(x5Info).append("\n")
        }
        val memoryInfo =
            MemoryInfoUtils.getMemoryInfo(application)
        // The whole memory section, runtime heap figures included, is left out when getMemoryInfo
        // returns null.
        if (memoryInfo != null) {
            buffer.append("availMem:").append(memoryInfo.availMem).append("\n")
            buffer.append("totalMem:").append(memoryInfo.totalMem).append("\n")
            buffer.append("threshold:").append(memoryInfo.threshold).append("\n")
            // Used heap is totalMemory minus freeMemory: 256 MB total with 96 MB free reports 160
            // MB. This line and the three after it have no trailing newline, so they run together.
            buffer.append(
                "memory runtime" + ":max:" + (
                    Runtime.getRuntime().maxMemory()
                ).formatFileSize() + " totalMemory:" + (
                    Runtime.getRuntime().totalMemory()
                ).formatFileSize() + " free:" + (
                    Runtime.getRuntime().freeMemory()
                ).formatFileSize() + " use" + "：" + (
                    Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
                ).formatFileSize()
            )
            // Three MemoryInfoCollector summaries are appended after their label text as it
            // stands.
            buffer.append("快速查看内存状态 getQuickMemoryInfo" + ":" + MemoryInfoCollector.summarizeMemory())
            buffer.append("详细内存分析 getMemoryInfoString" + ":" + MemoryInfoCollector.collectDetailedMemory())
            buffer.append("健康状态检查 getDetailedMemoryInfo" + ":" + MemoryInfoCollector.assessHealth())
        }

        return buffer.toString()
    }

    /**
     * Returns the device id from CommonUtils, the same value JdRiskProvider reports as uuid.
     */
    override fun getProcessName(): String? {
        return CommonUtils.getOrCreateDeviceId()
    }

    override fun isEnabled(): Boolean = true
    override fun isReportEnabled(): Boolean = true
    override fun isDebug(): Boolean = true
    override fun isTestMode(): Boolean = true
    override fun onConfigUpdate() = Unit

    /**
     * Returns true when the crash text matches a built-in or remotely configured ignore pattern.
     */
    override fun isBlocked(error: String): Boolean {

        // A JmConfig update is requested on every check, ahead of reading the remote rules.
        Logger2.logDebug("Jm-Config", "filterException CRASH")
        JmConfig.forceUpdate()
        // find() lets a pattern match any substring, and CASE_INSENSITIVE ignores case. The first
        // rule's two lookaheads hit only when both handleRelaunchActivityInner and
        // reportSizeConfigurations appear, in any order.
        val exceptionRules = mutableListOf(
            "(?=[\\d\\D]*handleRelaunchActivityInner)(?=[\\d\\D]*reportSizeConfigurations)^[\\d\\D]*$",
            ".*dkplugin.*",
            ".*bly.chaos.plugin.hook.*",
            ".*com.lody.virtual.*",
            ".*com.huawei.*",
            ".*DeadSystemException*",
            ".*can't deliver broadcast.*",
            ".*startForegroundService.*",
            ".*Bad notification.*",
            ".*com.oppo.media.OppoMediaPlayer.*",
            ".*BROADCAST_CLOSE_SYSTEM_DIALOGS.*",

            )
        // Each pattern is compiled anew per call, and any stops at the first hit.
        val hit = exceptionRules.any {
            val pattern: Pattern =
                Pattern.compile(
                    it,
                    Pattern.CASE_INSENSITIVE
                )
            return@any pattern.matcher(error).find()
        }
        if (hit) {
            return true
        }
        // Remote rules come from key "filterCrash" in group "avatar"; a null array means there are
        // no remote rules.
        val filterExceptionRules =
            JmConfig.getStringArray(
                "avatar",
                "filterCrash"
            )

        if (filterExceptionRules != null) {
            for (item in filterExceptionRules) {
                // A null entry is skipped and never counts as a match.
                val hit = item != null && Pattern.compile(item, Pattern.CASE_INSENSITIVE)
                    .matcher(error).find()
                if (hit) {
                    return true
                }
            }
        }
        // Reached only when neither a built-in nor a remote pattern matched.
        return false
    }
}
