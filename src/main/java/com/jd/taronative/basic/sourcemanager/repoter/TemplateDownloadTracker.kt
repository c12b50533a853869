/*
 * Builds and sends tracking reports for template zip downloads and for md5, move and unzip
 * failures of those zips, and mirrors each outcome to the trace log when it is enabled. Each
 * public entry point reads module, version, trace id and source from a TemplateExtractInfo.
 * buildTrackingParams turns these into the string map that becomes the event extras before
 * sendReport. The three failure reporters share reportTemplateError, which differs from
 * reportDownload in its event type, in leaving out network stats, status, duration and error code,
 * and in always logging as negative.
 */
@file:JvmName("TemplateDownloadTracker")

package com.jd.taronative.basic.sourcemanager.repoter

import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.litho.beans.TNTemplateInfo
import com.jd.taronative.litho.beans.TNTrackingLogBean
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import com.jd.taronative.utils.formatDuration
import com.jd.taronative.utils.isTraceLogEnabled
import com.jd.taronative.utils.logNegative
import com.jd.taronative.utils.logPositive
import com.jd.taronative.utils.sendReport
import taro.report.ReportEvent

// 模板下载跟踪与上报

private fun buildTrackingParams(
    module: String,
    templateId: String,
    version: String,
    url: String? = null,
    stats: HashMap<String, String>? = null,
    status: Boolean? = null,
    duration: Long? = null,
    errorCode: Int? = null,
    errorMsg: String? = null,
    downloadSource: Int = 0,
    traceId: String? = null
): HashMap<String, String?> {
    // Optional arguments left null are not written at all, while module, templateId, version and
    // downloadSource are always present.
    val params = HashMap<String, String?>()
    params["module"] = module
    params["templateId"] = templateId
    params["version"] = version
    url?.let { params["url"] = it }
    // Only these eight keys are copied from stats. A key missing from stats is stored as a null
    // value rather than skipped, which is why the map allows null values; any other keys in stats
    // are dropped.
    stats?.let {
        params["metrics"] = it["metrics"]
        params["queueDuration"] = it["queueDuration"]
        params["domainLookupDuration"] = it["domainLookupDuration"]
        params["connectDuration"] = it["connectDuration"]
        params["firstPackageDuration"] = it["firstPackageDuration"]
        params["requestBodyDuration"] = it["requestBodyDuration"]
        params["requestTotalDuration"] = it["requestTotalDuration"]
        params["requestDuration"] = it["requestDuration"]
    }
    // Booleans are encoded as "1" for true and "0" for false, so a successful download carries
    // status "1".
    status?.let { params["status"] = if (it) "1" else "0" }
    duration?.let { params["duration"] = formatDuration(it) }
    errorCode?.let { params["errorCode"] = it.toString() }
    errorMsg?.let { params["errorMsg"] = it }
    traceId?.let { params["traceId"] = it }
    // Written even when the caller relies on the default, in which case it is "0".
    params["downloadSource"] = downloadSource.toString()
    return params
}

/**
 * 统一的下载上报方法
 * 
 * @param templateExtractInfo 模板提取信息
 * @param url 下载URL
 * @param stats 网络统计信息（可选）
 * @param success 是否成功
 * @param duration 下载耗时
 * @param errorCode 错误码（可选）
 * @param errorMsg 错误信息（可选）
 */
fun reportDownload(
    templateExtractInfo: TemplateExtractInfo,
    url: String,
    stats: HashMap<String, String>?,
    success: Boolean,
    duration: Long,
    errorCode: Int? = null,
    errorMsg: String? = null,
) {
    val module = templateExtractInfo.module
    // Same call with false as reportTemplateError makes, so download and error reports for one
    // template carry the same id.
    val templateId = TnTemplateRuleCheckHelper.buildTemplateId(templateExtractInfo, false)
    val version = templateExtractInfo.version
    val event = ReportEvent.of(23)
    val traceId = templateExtractInfo.traceId
    // success, duration and the error fields become status, duration, errorCode and errorMsg, and
    // the extract info's source becomes downloadSource.
    event.extras = buildTrackingParams(
        module,
        templateId, version, url, stats, success, duration, errorCode, errorMsg, templateExtractInfo.source, traceId
    )
    sendReport(event)
    // The report above is sent whether or not tracing is enabled; only the log record depends on
    // it.
    if (isTraceLogEnabled()) {
        val renderLogBean = TNTrackingLogBean.create(
            TNTemplateInfo.create(module, "", templateId, version)
        ).state("render").subState("download")
        if (success) {
            logPositive(renderLogBean)
        } else {
            // A failed download is logged without a throwable, since this method only receives an
            // error code and message.
            logNegative(renderLogBean, null)
        }
    }
}

/**
 * 上报模板错误事件
 * 
 * @param type 错误类型
 * @param info 模板提取信息
 * @param url 相关URL
 * @param message 错误信息（可选）
 * @param throwable 异常（可选）
 */
private fun reportTemplateError(
    type: Int,
    info: TemplateExtractInfo,
    url: String,
    message: String? = null,
    throwable: Throwable? = null,
) {
    val module = info.module
    val templateId = TnTemplateRuleCheckHelper.buildTemplateId(info, false)
    val version = info.version
    val event = ReportEvent.of(type)
    val traceId = info.traceId
    // Beyond the identity fields only url and message (stored as errorMsg) are added; stats,
    // status, duration and errorCode are passed as null and so are absent from the extras.
    event.extras = buildTrackingParams(
        module,
        templateId, version, url, null, null, null, null, message, info.source, traceId
    )
    sendReport(event)
    // 记录日志
    if (isTraceLogEnabled()) {
        val renderLogBean = TNTrackingLogBean.create(
            TNTemplateInfo.create(module, "", templateId, version)
        ).state("render").subState("downloadTemplateHandle")
        // Every call through here is logged as negative, with the throwable when one is given.
        logNegative(renderLogBean, throwable)
    }
}

/**
 * 上报zip包md5校验失败
 */
fun reportMd5Mismatch(
    templateExtractInfo: TemplateExtractInfo,
    url: String,
    md5: String,
) {
    reportTemplateError(
        type = 21,
        info = templateExtractInfo,
        url = url,
        message = "模板zipMd5校验失败，md5:$md5",
        throwable = null
    )
}

/**
 * 上报zip包移动失败
 */
fun reportMoveFailure(templateExtractInfo: TemplateExtractInfo, url: String) {
    reportTemplateError(
        type = 22,
        info = templateExtractInfo,
        url = url,
        message = "模板zip移动失败",
        throwable = null
    )
}

/**
 * 上报zip包解压失败
 */
fun reportUnzipFailure(
    templateExtractInfo: TemplateExtractInfo,
    url: String,
    zipFilePath: String? = null,
    unzipPath: String? = null,
    exception: Throwable? = null,
) {
    // Null arguments appear as the text null, for example zipFilePath:null, because Kotlin string
    // templates render null that way.
    val message = "模板zip解压出错，zipFilePath:$zipFilePath unzipPath:$unzipPath exception:${exception?.toString()}"
    // The exception goes both into the message text and in as the throwable, so the trace log
    // receives it directly.
    reportTemplateError(
        type = 20,
        info = templateExtractInfo,
        url = url,
        message = message,
        throwable = exception
    )
}
