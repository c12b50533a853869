/*
 * Times tagged HTTP requests and reports each finished one as a business monitoring event. Once
 * startMonitorHttp registers this object with the request proxy, the start callback opens a
 * TracePoint keyed by event name and clientReqId. The response or exception callback then removes
 * that point. It reads the elapsed time, the waiter tag and the code fields of the JSON body, and
 * hands the built params to XtBizMonitor.bizEvent. Only requests whose tag is an HttpRequestTag
 * with a funId listed in getMonitorEvent are tracked. Start and end must carry the same funId and
 * clientReqId for the point to be found.
 */
package com.jd.sdk.imcore.monitor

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

object XtBizMonitorHelper : HttpMonitorListener {

    override fun onRequestStart(request: Request?) {
        // 只对带有HttpRequestTag且funId需要监控的请求打点

        // 如果存在tag则进行验明正身
        val httpTag = getHttpRequestTag(request) ?: return
        // If present, funId must be a String. A null funId becomes "", which maps to no event.
        val funId = httpTag.get("funId") as String?
        val monitorData = getMonitorEvent(funId ?: "") ?: return
        // Only the event name is used here. The builder from this call is discarded, and a fresh
        // one is made when the request ends.
        httpRequestBegin(httpTag, monitorData.first)
    }

    override fun onResponseString(request: Request?, body: String?) {
        // http发完，并接收到结果时回调

        // 如果存在tag则进行验明正身
        val httpTag = getHttpRequestTag(request) ?: return
        val funId = httpTag.get("funId") as String?
        val monitorData = getMonitorEvent(funId ?: "") ?: return
        // A null or empty body counts as a failure with a made-up exception, so failDesc reads
        // "response is empty!".
        if (!TextUtils.isEmpty(body)) {
            httpRequestEnd(true, monitorData, httpTag, body, null)
        } else {
            // 收到空白结果，并没有exception则打点为失败
            httpRequestEnd(false, monitorData, httpTag, null, Exception("response is empty!"))
        }
    }

    override fun onException(request: Request?, e: Exception?) {
        // http发出后没有拿到结果时回调
        // 失败原因在httpRequestEnd里作为failDesc上报

        // 如果存在tag则进行验明正身
        val httpTag = getHttpRequestTag(request) ?: return
        val funId = httpTag.get("funId") as String?
        val monitorData = getMonitorEvent(funId ?: "") ?: return
        httpRequestEnd(false, monitorData, httpTag, null, e)
    }

    /**
     * 自request取出http tag
     */
    private fun getHttpRequestTag(request: Request?): HttpRequestTag? {
        // request本身就是空，直接回
        request ?: return null

        // tag 不是 httpRequestTag的实体 也回
        if (request.tag() !is HttpRequestTag) return null

        return request.tag() as HttpRequestTag
    }

    /**
     * 获取打点事件
     * @param funId
     * @return 事件名和参数构造器，不需要监控时为null
     */
    private fun getMonitorEvent(funId: String): Pair<String, XtBizMonitorParams.Builder>? {
        // Each call builds a new builder from the official-account factory with its event name
        // set, so no builder is shared between requests. Any unlisted funId turns monitoring off
        // for that request.
        return when (funId) {
            // 收到公号消息
            "received" -> {
                Pair(XtBizMonitorBook.EVENT_OFFICIAL_RECEIVED, XtBizMonitorParamsFactory.createOfficialAccount().eventName(XtBizMonitorBook.EVENT_OFFICIAL_RECEIVED))
            }

            // 公号列表消息通知
            "group_in" -> {
                Pair(XtBizMonitorBook.EVENT_OFFICIAL_GROUP_IN, XtBizMonitorParamsFactory.createOfficialAccount().eventName(XtBizMonitorBook.EVENT_OFFICIAL_GROUP_IN))
            }

            // 拉取消息记录
            "get_official_account_message_list" -> {
                Pair(XtBizMonitorBook.EVENT_OFFICIAL_GET_MESSAGE, XtBizMonitorParamsFactory.createOfficialAccount().eventName(XtBizMonitorBook.EVENT_OFFICIAL_GET_MESSAGE))
            }

            // 获取公号列表
            "get_official_account_list" -> {
                Pair(XtBizMonitorBook.EVENT_OFFICIAL_GET_ACCOUNTS, XtBizMonitorParamsFactory.createOfficialAccount().eventName(XtBizMonitorBook.EVENT_OFFICIAL_GET_ACCOUNTS))
            }
            else -> null
        }
    }


    /**
     * okhttp开始调用http前执行，记录开始时间
     * @param httpTag
     */
    private fun httpRequestBegin(httpTag: HttpRequestTag, eventName: String) {
        // httpRequestEnd rebuilds the route the same way, with the same "" default, so that
        // removePoint can find this point.
        val id = httpTag.get("clientReqId") as String? ?: ""
        val waiterPin = httpTag.get("waiter") as String?
        val route = XtBizTraceRoute(eventName, id)
        val point = TracePoint(route)
        point.startTime = SystemClock.elapsedRealtime()

        // 标签
        val tags: HashMap<String, Any> = HashMap()
        // The waiter pin is stored only when present. It is read back from this map when the
        // request ends.
        waiterPin?.run {
            tags["waiter"] = waiterPin
        }
        point.tag = tags
        TraceMonitor.instance.addPoint(point)
    }

    /**
     * http请求结束
     * @param isSuccess
     * @param mp
     * @param httpTag
     * @param response
     * @param exception
     */
    private fun httpRequestEnd(isSuccess: Boolean, mp: Pair<String, XtBizMonitorParams.Builder>,
                               httpTag: HttpRequestTag, response: String?, exception: Exception?) {
        val id = httpTag.get("clientReqId") as String? ?: ""
        val route = XtBizTraceRoute(mp.first, id)
        // If no point is found for this route, nothing is reported.
        val point = TraceMonitor.instance.removePoint(route)
            ?: return

        // 获取请求用户
        var pin: String? = null
        // 标签
        val mTagObj = point.tag
        // 用户
        if (mTagObj is HashMap<*, *>) {
            // The tags set at start hold the waiter pin under "waiter".
            pin = mTagObj["waiter"] as String?
        }

        // 时长
        val elapse = TraceTimes.elapsedSince(point)

        // Becomes the desc of the report: failDesc from the exception, plus echo, msg and message
        // from the body.
        val params = HashMap<String, Any>()

        // 错误描述
        exception?.run {
            // An exception without a message gives an empty failDesc.
            params["failDesc"] = exception.message ?: ""
        }

        // 业务返回code、echo、msg、message
        try {
            response?.run {
                // Parse errors are swallowed, including a non-numeric code such as "abc" failing
                // in toInt(). Fields set before the failure keep their values.
                val json = JSONObject(response)

                // optString returns "" for a missing key, so absent fields are skipped. For
                // example, {"code":0,"msg":"ok"} sets code 0 on the builder and puts msg "ok" into
                // desc.
                val code = json.optString("code")
                if (!TextUtils.isEmpty(code)) {
                    mp.second.code(code.toInt())
                }

                val subCode = json.optString("subCode")
                if (!TextUtils.isEmpty(subCode)) {
                    mp.second.subCode(subCode.toInt())
                }

                val echo = json.optString("echo")
                if (!TextUtils.isEmpty(echo)) {
                    params["echo"] = echo
                }

                val msg = json.optString("msg")
                if (!TextUtils.isEmpty(msg)) {
                    params["msg"] = msg
                }

                val message = json.optString("message")
                if (!TextUtils.isEmpty(message)) {
                    params["message"] = message
                }
            }
        } catch (e: java.lang.Exception) {
        }

        // code and subCode were set on this same builder above, so they are part of this build as
        // well.
        val bizParams = mp.second.waiterPin(pin).elapsed(elapse).result(isSuccess).desc(params).build()

        // 请求各阶段的时长
        val elapsedMap = TraceTimes.computeIntervals(point)
        if (elapsedMap != null && elapsedMap.isNotEmpty()) {
            // Per-stage durations are added through appendDesc under the key segmentedElapsed, but
            // only when TraceTimes returns any.
            XtBizMonitorUtils.appendDesc(bizParams, "segmentedElapsed", elapsedMap)
        }

        // bizEvent declares Exception and is not caught here, so a reporting error propagates into
        // the HTTP callback.
        XtBizMonitor.bizEvent(bizParams)
    }

    /**
     * 给http注册加监听回调
     */
    @JvmStatic
    fun startMonitorHttp() {
        // Must run before requests are sent. Requests started earlier never had a point opened, so
        // their endings are not reported.
        HttpRequestProxy.getInstance().addMonitorListener(this)
    }
}
