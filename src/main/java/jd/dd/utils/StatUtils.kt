/*
 * Reports client errors and HTTP request outcomes as business-monitoring events through
 * KfBizMonitor. Each method fills a KfBizMonitorParamsFactory builder, adds a string map of
 * details where needed, builds the parameters and submits them. Any exception raised while
 * building or sending is caught and only logged, so reporting never throws to the caller.
 */
package jd.dd.utils

import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.network.newhttp.NetException
import jd.dd.waiter.util.LogUtils
import kotlin.jvm.JvmStatic
import java.util.HashMap

object StatUtils {

    const val TAG = "StatUtils"

    @JvmStatic
    fun statClientException(eventName: String, failDesc: String?, funId: String?) {
        try {
            val builder = KfBizMonitorParamsFactory.createClientException().eventName(eventName)
            val extMap = HashMap<String, Any>()
            // Null arguments are stored as empty strings, so the map always holds both failDesc
            // and funId.
            extMap["failDesc"] = failDesc ?: ""
            extMap["funId"] = funId ?: ""
            val params = builder.desc(extMap).build()
            KfBizMonitor.bizEvent(params)
        } catch (e : Exception) {
            LogUtils.e(TAG, "statClientException: ${e.message}")
        }
    }

    fun statNetRequestFailed(
        eventName: String,
        pin: String,
        exception: Exception,
        bodyString: String,
        subBiz: String,
        pageName: String
    ) {
        try {
            val builder = KfBizMonitorParamsFactory
                .createHttpBuilder()
                .result(false)
                .waiterPin(pin)
            val extMap: MutableMap<String, Any> = HashMap()
            // NetException failures add the server code, the subcode and the request body under
            // paramIn; other exceptions send only their message as failDesc.
            if (exception is NetException) {
                builder.code(exception.code)
                    .subCode(exception.subCode)
                val descMsg = exception.message
                extMap["failDesc"] = descMsg ?: ""
                extMap["paramIn"] = bodyString
                builder.desc(extMap)
            } else {
                val message = exception.message
                extMap["failDesc"] = message ?: ""
                builder.desc(extMap)
            }
            // The HTTP builder is passed into a quick-phrase event, which adds the event name,
            // sub-business and page name.
            val quickPhraseParams = KfBizMonitorParamsFactory
                .createQuickPhrase(builder)
                .eventName(eventName).subBiz(subBiz).pageName(pageName)
                .build()
            KfBizMonitor.bizEvent(quickPhraseParams)
        } catch (e : Exception) {
            LogUtils.e(TAG, "statNetRequestFailed: ${e.message}")
        }
    }

    /**
     * Success events carry the elapsed time and the waiter pin but no detail map.
     */
    fun statNetRequestSuccess(
        eventName: String,
        elapsedMillis: Long,
        pin: String,
        subBiz: String,
        pageName: String
    ) {
        try {
            val builder = KfBizMonitorParamsFactory
                .createHttpBuilder()
                .result(true)
                .elapsed(elapsedMillis)
                .waiterPin(pin)
            val quickPhraseParams = KfBizMonitorParamsFactory
                .createQuickPhrase(builder)
                .eventName(eventName)
                .subBiz(subBiz)
                .pageName(pageName)
                .build()
            KfBizMonitor.bizEvent(quickPhraseParams)
        } catch (e : Exception) {
            LogUtils.e(TAG, "statNetRequestSuccess: ${e.message}")
        }
    }
}
