/*
 * Turns request failures into numeric error codes with user-facing Chinese messages, and reports
 * request error codes to PerformanceManager as named monitoring events. toErrorPair sorts a
 * Throwable into a (code, message) pair with negative codes. reportBizMonitor takes a code, either
 * one of those negative codes or a server status code, and picks an event name and category for
 * it. It then logs the chosen name. The two functions share no state and are called through the
 * companion object.
 */
package com.meltatix.net.dsm.exception

import android.net.ParseException
import android.os.NetworkOnMainThreadException

import com.google.gson.JsonParseException
import logging.Logger3 as Logger
import com.jm.performance.PerformanceManager

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

import org.json.JSONException

class RxExceptionUtil{

    companion object {
        /**
         * Branches are tested by type in order, and any exception type not listed here falls to
         * -100.
         */
        fun toErrorPair(t: Throwable): Pair<Int, String> {
            return when (t) {

                is UnknownHostException -> {
                    //断网、域名错误
                    Pair(-102, "网络不可用")
                }
                is SocketTimeoutException -> {
                    //超时
                    Pair(-101, "请求网络超时")
                }
                is JsonParseException, is ParseException, is JSONException -> {
                    //数据解析错误
                    Pair(-103, "数据解析错误")
                }
                is NetworkOnMainThreadException -> {
                    Pair(-104, "网络请求在主线程")
                }
                is DsmNotLoginException -> {
                    Pair(-1001, "未登录")
                }
                else -> {
                    Pair(-100, "未知错误")
                }
            }
        }

        fun reportBizMonitor(
            api: String,
            code: Int?,
            msg: String?,
            dsmTraceId: String?
        ) {
            // Every value is stringified, so a null msg, trace id or code is sent as the text
            // "null".
            val map = HashMap<String, String>()
            map["api"] = api
            map["msg"] = msg.toString()
            map["dsmTraceId"] = dsmTraceId.toString()
            map["code"] = code.toString()
            // This default name is kept for codes that reach the else branch, which report under
            // category "348" instead of "375".
            var eventName = "dsm_request_exception"

            // A null code reports no event, and only the final log runs, with the default name.
            if (code != null) {
                when (code) {
                    -102 -> {
                        // 网络不可用(断网,域名错误)
                        eventName = "dsm_net_unavailable"

                    }
                    -101 -> {
                        // 超时
                        eventName = "dsm_requestTimeOut"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)

                    }
                    -103 -> {
                        eventName = "dsm_parse_error"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }
                    in 200..299 -> {
                        eventName = "dsm_20x_businessServerError"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }
                    in 300..399 -> {
                        eventName = "dsm_30x_criticalErrorsInFrontEnd"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }
                    // The when takes the first matching branch, so this exact 443 check must stay
                    // above the 400..499 range or it would never be reached.
                    443 -> {
                        eventName = "dsm_443_inconsistentTimestamps"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }
                    in 400..499 -> {
                        //客户端错误
                        eventName = "dsm_40x_interfaceImplError"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }
                    in 500..599 -> {
                        eventName = "dsm_50x_serverCrashed"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }
                    in 600..699 -> {
                        eventName = "dsm_60x_securityOrGatewayException"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }
                    in 900..999 -> {
                        eventName = "dsm_90x_contactTheGatewayTeamForResolution"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }

                    // Likewise 1001 and 1006 come before the 1000..1099 range: code 1006 gives
                    // dsm_1006_accountLacksPermission, while 1050 gives the range event.
                    1001 -> {
                        eventName = "dsm_1001_needRelogin"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }
                    1006 -> {
                        eventName = "dsm_1006_accountLacksPermission"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }
                    in 1000..1099 -> {
                        eventName = "dsm_100x_incorrectStatusOrAuthenticationError"
                        PerformanceManager.reportEvent("375", eventName, "", "", map)
                    }

                    else -> {
                        // This branch is reached by codes outside every listed value and range,
                        // such as 100..199, 700..899, or the -100, -104 and -1001 codes from
                        // toErrorPair.
                        PerformanceManager.reportEvent("348", eventName, "【DSM】", "", map)
                    }
                }
            }

            // Logs whichever event name was finally chosen, including when no event was reported.
            Logger.log("apimanager~~~~") {
                eventName
            }
        }
    }

}
