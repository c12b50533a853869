/*
 * Times two media-space HTTP calls and reports each as a business event. Once startMonitorHttp
 * registers the object with HttpRequestProxy, requests pass through the listener callbacks, and
 * only those whose tag names the image-space or video-space function are tracked. onRequestStart
 * stores a TracePoint in the shared TraceMonitor under a route built from funType and clientReqId;
 * onException or onResponseString rebuilds that route, takes the point back, and sends the built
 * MsBizMonitorParams through MsBizMonitor.bizEvent. No events are produced before startMonitorHttp
 * has run.
 */
package com.jd.sdk.libmedia.monitor

import android.os.SystemClock
import android.text.TextUtils
import com.jd.sdk.libbase.http.interceptor.HttpMonitorListener
import okhttp3.Request
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestTag
import com.jd.sdk.libbase.tracker.TraceMonitor
import com.jd.sdk.libbase.tracker.TracePoint
import com.jd.sdk.libbase.tracker.TraceTimes
import org.json.JSONObject

/**
 * @description 生命周期 业务性能统计
 */
object MsBizMonitorHelper : HttpMonitorListener {

    @Volatile
    private var isMonitorStarted = false

    @JvmStatic
    fun startMonitorHttp() {
        if (!isMonitorStarted) {
            synchronized(this) {
                if (!isMonitorStarted) {
                    HttpRequestProxy.getInstance().addMonitorListener(this)
                    isMonitorStarted = true
                }
            }
        }
    }

    /**
     * Null when the request is missing or its tag is not an HttpRequestTag; every callback then
     * returns without recording anything.
     */
    private fun getHttpRequestTag(request: Request?): HttpRequestTag? {
        if (request == null || request.tag() !is HttpRequestTag) {
            return null
        }
        return request.tag() as HttpRequestTag
    }

    /**
     * 指定接口 性能报表
     *
     * @param funId   函数id
     * @param funType 业务类型
     */
    private fun getMonitorEvent(
        funId: String, funType: String,
    ): Pair<String, MsBizMonitorParams.Builder>? {
        // Any other funId gives null and the request is ignored. The pair's first item, funType,
        // names the trace route and the event; the second is a fresh prefilled builder on every
        // call, so the end callback fills a different builder from the one at start.
        if ("ddGetImageSpaceInfo" == funId) {
            // 图片空间
            return Pair(
                funType, MsBizMonitorParams.Builder()
                    .operation(MsBizMonitorBook.VALUE_OPERATION_HTTP) // http 请求
                    .bizId(MsBizMonitorBook.BIZ_ID_MEDIA_SPACE)
                    .biz(MsBizMonitorBook.VALUE_BIZ_MEDIA_SPACE) // 媒资空间
                    .subBiz(MsBizMonitorBook.VALUE_SUB_BIZ_IMAGE_SPACE) // 图片空间
                    .moduleName(MsBizMonitorBook.MODULE_BIZ_MEDIA_SPACE)
                    .eventName(funType)
            )
        } else if ("ddGetVideoSpaceInfo" == funId) {
            // 视频空间
            return Pair(
                funType, MsBizMonitorParams.Builder()
                    .operation(MsBizMonitorBook.VALUE_OPERATION_HTTP) // http 请求
                    .bizId(MsBizMonitorBook.BIZ_ID_MEDIA_SPACE)
                    .biz(MsBizMonitorBook.VALUE_BIZ_MEDIA_SPACE) // 媒资空间
                    .subBiz(MsBizMonitorBook.VALUE_SUB_BIZ_VIDEO_SPACE) // 视频空间
                    .moduleName(MsBizMonitorBook.MODULE_BIZ_MEDIA_SPACE)
                    .eventName(funType)
            )
        }
        return null
    }

    //region 接口请求性能打点

    /**
     * http 请求 开始
     */
    private fun httpRequestBegin(httpRequestTag: HttpRequestTag, funType: String) {
        // The route pairs funType with clientReqId (empty when absent); the end callback rebuilds
        // it from the same tag values to find this point.
        val reqId = httpRequestTag["clientReqId"] as String?
        val route = MsBizTraceRoute(funType, reqId ?: "")
        val point = TracePoint(route)
        // elapsedRealtime is monotonic, so the elapsed time is not skewed by wall-clock changes.
        point.startTime = SystemClock.elapsedRealtime()

        // 从请求tag获取咚咚号，作为交叉维度
        val waiter = httpRequestTag["waiter"] as String?
        val tagMap: HashMap<String, Any> = HashMap()
        // The waiter value is kept on the point only when the tag has one, and read back when the
        // request ends.
        if (waiter != null) {
            tagMap["waiter"] = waiter
        }
        point.tag = tagMap
        TraceMonitor.instance.addPoint(point)
    }

    /**
     * 接口请求结束
     *
     * @param success           是否成功
     * @param funTypeMonitor    业务指标
     * @param httpRequestTag    用于唯一匹配接口请求的tag
     * @param response          返回结果
     * @param ex                异常
     */
    private fun httpRequestEnd(
        success: Boolean, funTypeMonitor: Pair<String, MsBizMonitorParams.Builder>,
        httpRequestTag: HttpRequestTag, response: String?, ex: Exception?,
    ) {
        val reqId = httpRequestTag["clientReqId"] as String?
        val route = MsBizTraceRoute(funTypeMonitor.first, reqId ?: "")
        // If no point is returned, for example when the start callback never recorded one, nothing
        // is reported.
        val point = TraceMonitor.instance.removePoint(route) ?: return
        val tag = point.tag
        var waiterPin: String? = null
        if (tag is HashMap<*, *>) {
            waiterPin = tag["waiter"] as String?
        }
        val elapsed = TraceTimes.elapsedSince(point)

        // 解析接口返回值
        val descMap = HashMap<String, Any>()
        // An exception's message goes to failDesc, or an empty string when it has none.
        if (ex != null) {
            descMap["failDesc"] = ex.message ?: ""
        }
        // Parse failures are swallowed and keep whatever was set before them: code "200" sets code
        // 200, but code "abc" makes toInt throw, so subCode, echo, msg and message are then
        // skipped.
        try {
            if (!TextUtils.isEmpty(response)) {
                val json = JSONObject(response!!)
                // code是string类型，应用层有可能崩溃
                val code = json.optString("code")
                if (!TextUtils.isEmpty(code)) {
                    funTypeMonitor.second.code(code.toInt())
                }
                val subCode = json.optString("subCode")
                if (!TextUtils.isEmpty(subCode)) {
                    funTypeMonitor.second.subCode(subCode.toInt())
                }

                // echo是string类型
                val echo = json.optString("echo")
                if (!TextUtils.isEmpty(echo)) {
                    descMap["echo"] = echo
                }
                // msg是string类型
                val msg = json.optString("msg")
                if (!TextUtils.isEmpty(msg)) {
                    descMap["msg"] = msg
                }
                // message是string类型
                val message = json.optString("message")
                if (!TextUtils.isEmpty(message)) {
                    descMap["message"] = message
                }
            }
        } catch (ignore: Exception) {
        }
        val eventQuality = funTypeMonitor.second.waiterPin(waiterPin)
            .elapsed(elapsed)
            .result(success)
            .desc(descMap)
            .build()
        // Segment timings are added to desc under segmentedElapsed only when there is at least
        // one.
        val intervals = TraceTimes.computeIntervals(point)
        if (intervals != null && !intervals.isEmpty()) {
            MsBizMonitorUtils.appendDesc(eventQuality, "segmentedElapsed", intervals)
        }
        MsBizMonitor.bizEvent(eventQuality)
    }

    override fun onRequestStart(request: Request?) {
        val requestTag = getHttpRequestTag(request) ?: return
        val monitor = getMonitorEvent(
            funId = requestTag["funId"] as String? ?: "",
            funType = requestTag["funType"] as String? ?: ""
        ) ?: return
        this.httpRequestBegin(requestTag, monitor.first)
    }

    override fun onException(request: Request?, ex: java.lang.Exception?) {
        val requestTag = getHttpRequestTag(request) ?: return
        val monitor = getMonitorEvent(
            funId = requestTag["funId"] as String? ?: "",
            funType = requestTag["funType"] as String? ?: ""
        ) ?: return
        // A thrown request is a failure with no body, so only failDesc can appear in desc.
        this.httpRequestEnd(false, monitor, requestTag, null, ex)
    }

    override fun onResponseString(request: Request?, responseString: String?) {
        val requestTag = getHttpRequestTag(request) ?: return
        val monitor = getMonitorEvent(
            funId = requestTag["funId"] as String? ?: "",
            funType = requestTag["funType"] as String? ?: ""
        ) ?: return
        // Any non-empty body counts as success whatever its code, so a body with code "500"
        // reports result true and code 500; an empty or null body is reported as a failure.
        if (!TextUtils.isEmpty(responseString)) {
            this.httpRequestEnd(true, monitor, requestTag, responseString, null)
        } else {
            this.httpRequestEnd(
                false, monitor, requestTag, null, Exception(
                    "response is empty!"
                )
            )
        }
    }

    //endregion
}
