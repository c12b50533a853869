/*
 * Helpers around KfBizMonitorParams. They merge a key into a params object's desc map, judge
 * success from a result string or flag, and report init and router failures as exception events
 * through KfBizMonitor.bizEvent. They also flatten params into the string map used for reporting.
 * Both failure reporters build on the exception preset over a TCP builder and swallow any error
 * they hit.
 */
package jd.dd.monitor

import android.text.TextUtils
import android.util.Log

import jd.dd.utils.BaseGson
import jd.dd.waiter.util.LogUtils

import java.util.HashMap

import kotlin.jvm.JvmStatic

object KfBizMonitorUtils {

    @JvmStatic
    fun appendDesc(params: KfBizMonitorParams?, key: String, value: Any) {
        params ?: return

        // Null params are ignored. Otherwise the current desc (an empty map when desc is null) is
        // copied into a new HashMap, the key is written, and the copy replaces desc. A repeated
        // key overwrites, and the old map object is left unmodified. Example: desc {a=1} plus
        // ("b", 2) becomes a new map {a=1, b=2}.
        val desc = HashMap<String, Any>(params.desc ?: emptyMap())
        desc[key] = value
        params.desc = desc
    }

    @JvmStatic
    fun isResultOk(result: String?): Boolean {
        // Exact, case-sensitive match against success; null or any other text gives false.
        return TextUtils.equals(result, "success")
    }

    @JvmStatic
    fun recordInitException() {
        var trace = ""
        try {
            // A new Throwable captures the caller's stack, and only its first 10 frames are kept
            // before rendering to text; trace stays empty if this step fails.
            Throwable().apply {
                stackTrace = stackTrace.take(10).toTypedArray()
                trace = Log.getStackTraceString(this)
            }
        } catch (_: Throwable) {
        }

        // Each stage sits in its own try block, so a failed report still lets the log line run and
        // nothing escapes to the caller.
        try {
            KfBizMonitor.bizEvent(
                KfBizMonitorParamsFactory.createException(KfBizMonitorParamsFactory.createTcpBuilder())
                    .eventName("initException")
                    .result(false)
                    .desc(HashMap<String, Any>().apply {
                        put("trace", trace)
                    })
                    .build()
            )
        } catch (_: Throwable) {
        }

        try {
            LogUtils.e("------error------", trace)
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun routerException(page: String?, param: String?, exception: Exception?) {
        try {
            KfBizMonitor.bizEvent(
                KfBizMonitorParamsFactory.createException(KfBizMonitorParamsFactory.createTcpBuilder())
                    .eventName("routerException")
                    .result(false)
                    .desc(HashMap<String, Any>().apply {
                        // Null arguments are left out of desc, and an exception with no message is
                        // recorded as an empty string.
                        page?.let {
                            put("page", it)
                        }
                        param?.let {
                            put("param", it)
                        }
                        exception?.let {
                            put("exception", it.message ?: "")
                        }
                    })
                    .build()
            )
        } catch (_: Throwable) {
        }
    }

    fun toReportMap(params: KfBizMonitorParams): HashMap<String, String> {
        val map = HashMap<String, String>()
        if (TextUtils.isEmpty(params.sdk)) {
            map.put("sdk", "dd_sdk")
        } else {
            map.put("sdk", params.sdk!!)
        }

        params.biz?.let {
            map.put("biz", it)
        }

        params.subBiz?.let {
            map.put("subBiz", it)
        }

        params.opCode?.let {
            // opCode, code and subCode go through toInt(), and elapsed and size through toLong(),
            // so all of them are written as whole-number text.
            map.put("opCode", it.toInt().toString())
        }

        params.code?.let {
            map.put("code", it.toInt().toString())
        }

        params.subCode?.let {
            map.put("subCode", it.toInt().toString())
        }

        params.result?.let {
            // The Boolean result is reported under the key resultCode as 1 or 0; a null result
            // leaves the key out.
            map.put("resultCode", if (it) "1" else "0")
        }

        params.operation?.let {
            map.put("operation", it)
        }

        params.waiterPin?.let {
            map.put("waiterPin", it)
        }

        params.customerPin?.let {
            map.put("customerPin", it)
        }

        params.gid?.let {
            map.put("gid", it)
        }

        params.msgId?.let {
            map.put("msgId", it)
        }

        params.skuId?.let {
            map.put("skuId", it)
        }

        params.orderId?.let {
            map.put("orderId", it)
        }

        params.elapsed?.let {
            map.put("elapsed", it.toLong().toString())
        }
        params.size?.let {
            map.put("size", it.toLong().toString())
        }

        params.desc?.let {
            // desc is the only nested value, and it is serialized into a single JSON string.
            val json = BaseGson.instance().gson().toJson(it)
            map.put("desc", json)
        }

        return map
    }

    @JvmStatic
    fun isResultOk(params: KfBizMonitorParams): Boolean {
        // A null result counts as not OK, the same as false.
        return params.result == true
    }

}
