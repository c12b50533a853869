/*
 * Turns Flutter method calls into native tracking. handleMethodCall picks a handler method by the
 * method name. That method reads the argument map by fixed keys and passes the values to
 * JdmaTracker, Logger2 or VmpReporter. Key/value maps from Dart become TrackParam arrays, which
 * are passed as arrays or first turned into JSON by encodeParams. A null argument map skips the
 * tracking step, but each of the five names is still answered through replySuccess.
 */
package com.jm.flutter.handlers

import com.jm.flutter.JmFlutterActivity
import com.jm.performance.buried.VmpReporter
import com.jm.performance.dao.inner.BuriedBiz
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.app.JmAppProxy
import io.flutter.plugin.common.MethodChannel
import logging.Logger2

class AnalyticsHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {
    override fun handleMethodCall(
        methodName: String,
        map: Map<String, Any?>?,
        result: MethodChannel.Result
    ) {
        when (methodName) {
            "jm_flutter_ma_pv" -> trackPageView(map, result)
            "jm_flutter_ma_click" -> trackClick(map, result)
            "jm_flutter_exposure" -> trackExposure(map, result)
            "jm_flutter_native_log" -> logNativeMessage(map).also {
                replySuccess(result)
            }

            "jm_flutter_apm_Analysis" -> reportApmAnalysis(map).also {
                replySuccess(result)
            }
        }
    }

    override val channelName: String
        get() = "jm_jdm_handler"

    /**
     * Each entry becomes a TrackParam and the array goes to JdmaTracker.toJsonString. A null map
     * yields null; an empty map still passes an array of length zero.
     */
    private fun encodeParams(map: Map<String, String>?): String? {
        val params = map?.map {
            TrackParam.of(it.key, it.value)
        }?.toTypedArray()
        return params?.let { JdmaTracker.toJsonString(it) }
    }

    private fun trackExposure(map: Map<String, Any?>?, result: MethodChannel.Result) {
        map?.run {
            val eventId = get("eventId") as String?
            val eventParams = get("eventParams") as MutableMap<String, String>?
            val pageId = get("pageId") as String?
            val pageParams = get("pageParams") as MutableMap<String, String>?
            val jsonParam = get("jsonParam") as String?
            val mapParams = get("mapParams") as MutableMap<String, Any>?
            val mapTrackParams = mapParams?.mapNotNull {
                TrackParam.of(it.key, it.value)
            }?.toTypedArray()
            // Exposure is sent only when eventId is present. Without it the other keys are read
            // but nothing is reported, and the call is still answered below.
            eventId?.let {
                JdmaTracker.sendExposureData(
                    host,
                    eventId,
                    encodeParams(eventParams),
                    pageId,
                    encodeParams(pageParams),
                    jsonParam,
                    mapTrackParams
                )
            }
        }
        replySuccess(result)
    }


    private fun logNativeMessage(map: Map<String, Any?>?) {
        map?.let {
            // Every native log from Flutter is written at error level; tag and msg may each be
            // null and are passed as they are.
            val tag = map["tag"] as String?
            val msg = map["msg"] as String?
            Logger2.logError(tag, msg)
        }
    }

    private fun trackClick(map: Map<String, Any?>?, result: MethodChannel.Result) {
        map?.run {
            val eventParams = get("eventParams") as MutableMap<String, String>?
            val eventTrackParam = eventParams?.map {
                TrackParam.of(it.key, it.value)
            }?.toTypedArray()
            val pageParams = get("pageParams") as MutableMap<String, String>?
            val pageTrackParam = pageParams?.map {
                TrackParam.of(it.key, it.value)
            }?.toTypedArray()
            val eventId = get("eventId") as String?
            val pageId = get("pageId") as String?
            JdmaTracker.sendEventWithPageParams(
                JmAppProxy.getInstance().application,
                eventId,
                eventTrackParam,
                pageId,
                pageTrackParam
            )
        }
        replySuccess(result)
    }

    private fun trackPageView(map: Map<String, Any?>?, result: MethodChannel.Result) {
        map?.run {
            val pageId = get("pageId") as String?
            val pagePageParams = get("pageParams") as MutableMap<String, String>?
            if (pagePageParams != null) {
                val pageParams = pagePageParams.map {
                    TrackParam.of(it.key, it.value)
                }.toTypedArray()
                JdmaTracker.sendPageViewWithParams(
                    JmAppProxy.getInstance().application,
                    pageId,
                    JdmaTracker.toParamArray(*pageParams)
                )
            } else {
                JdmaTracker.sendPageView(JmAppProxy.getInstance().application, pageId)
            }
        }
        replySuccess(result)
    }

    private fun reportApmAnalysis(map: Map<String, Any?>?) {
        map?.run {
            // name is required, and without it nothing is reported. Each missing or null extendN
            // becomes an empty string, so {name: "a", extend2: "b"} gives extend2 "b" and the
            // other six "".
            val biz = this["name"] as String?
            if (biz != null) {
                val busEntity = BuriedBiz(biz)
                busEntity.extend1 = this["extend1"] as String? ?: ""
                busEntity.extend2 = this["extend2"] as String? ?: ""
                busEntity.extend3 = this["extend3"] as String? ?: ""
                busEntity.extend4 = this["extend4"] as String? ?: ""
                busEntity.extend5 = this["extend5"] as String? ?: ""
                busEntity.extend6 = this["extend6"] as String? ?: ""
                busEntity.extend7 = this["extend7"] as String? ?: ""
                VmpReporter.submitBuried(host, busEntity)
            }
        }
    }
}
