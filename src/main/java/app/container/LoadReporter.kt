/*
 * Reports a template load attempt as a report event with code 103, then logs the entry. A null
 * context means the load failed, so details come from the container config; otherwise they come
 * from the context's report bean. Both paths fill a string map of extras, with success set to "1"
 * or "0", and pass it to sendReport.
 */
@file:JvmName("LoadReporter")

package app.container

import com.jd.taronative.api.TNContainerConfig
import com.jd.taronative.base.TNContext
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import com.jd.taronative.utils.logMessage
import com.jd.taronative.utils.sendReport

import taro.report.ReportEvent

/**
 * legacyContainer and force only affect the failure report, where they set container_type and
 * newArchitecture; the log call runs after the report in both cases.
 */
fun trackLoadEntry(
    config: TNContainerConfig,
    tnContext: TNContext?,
    duration: Long,
    legacyContainer: Boolean = true,
    force: Boolean = false
) {
    if (tnContext == null) {
        reportLoadFailure(config, duration, legacyContainer, force)
    } else {
        reportLoadSuccess(tnContext, duration)
    }
    logMessage(
        tnContext,
        "loadTemplate: ",
        "TaroNativeEnter",
        "enter",
        elapsed = duration,
        originalContainer = config
    )
}

/**
 * Missing bean fields become empty strings; containerId is filled from the trace id, the same
 * value as traceId.
 */
private fun reportLoadSuccess(context: TNContext, duration: Long) {
    val bean = context.reportBean
    val map = HashMap<String?, String?>()
    map.put("containerId", bean?.traceId ?: "")
    map.put("module", bean?.module ?: "")
    map.put("templateId", bean?.templateId ?: "")
    map.put("traceId", bean?.traceId ?: "")
    map.put("targetVersion", bean?.targetVersion ?: "")
    map.put("version", bean?.version ?: "")
    // "1" only when the bean exists and says the versions match; a null bean gives "0".
    map.put("isSame", if (bean?.isSameVersion == true) "1" else "0")
    map.put("success", "1")
    map.put("duration", duration.toString())
    map.put("page_name", context.pageName)
    map.put("newArchitecture", if (context.isNewArchitecture) "1" else "0")
    map.put("container_type", if (context.isPage) "page" else "card")
    val event = ReportEvent.of(103)
    event.setModule(bean?.module ?: "")
    event.extras = map
    sendReport(event)
}

private fun reportLoadFailure(
    config: TNContainerConfig,
    duration: Long,
    legacyContainer: Boolean,
    force: Boolean
) {
    var templateId = ""
    var targetVersion = ""
    // Without load info, templateId and targetVersion stay empty.
    val id = config.loadInfo
    if (id != null) {
        val helper = TnTemplateRuleCheckHelper
        val templateInfo = helper.toTemplateInfo(id)
        // If the load info converts to a template info, the helper rebuilds the id; otherwise the
        // load info's raw templateId is used, and targetVersion is set only for a non-null
        // version.
        templateId = templateInfo?.let { helper.buildTemplateId(it, false) } ?: id.templateId
        templateInfo?.version?.let {
            targetVersion = it
        }
    }
    val map = HashMap<String?, String?>()
    // The extras fall back to "unknown", while the event module gets the raw value, which may be
    // null.
    map.put("module", config.module ?: "unknown")
    map.put("templateId", templateId)
    map.put("targetVersion", targetVersion)
    map.put("success", "0")
    map.put("duration", duration.toString())
    // true gives "card", false gives "page"; newArchitecture below mirrors force.
    map.put("container_type", if (legacyContainer) "card" else "page")
    map.put("page_name", config.page)
    map.put("newArchitecture", if (force) "1" else "0")
    val event = ReportEvent.of(103)
    event.setModule(config.module)
    event.extras = map
    sendReport(event)
}
