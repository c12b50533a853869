/*
 * Reports TCP error codes to PerformanceManager as named monitoring events. A few known codes map
 * to fixed event names under category "376". Any other non-null code is sent under category "226"
 * with the caller's event name.
 */
package com.meltatix.protocol.tcp

import logging.Logger3 as Logger
import com.jm.performance.PerformanceManager

import java.util.HashMap

/**
 * tcp错误码上报
 */
class TcpReportBizMonitor {


    companion object {
        fun reportBizMonitor(
            eventName: String,
            functionId: Int,
            code: Int?,
            msg: String?
        ) {
            // The function id is sent as the api field, and a null msg is sent as the text "null".
            val map = HashMap<String, String>()
            map["api"] = functionId.toString()
            map["msg"] = msg.toString()
            map["code"] = code.toString()
            var eventBizName = eventName

            // With a null code nothing is reported or logged, since the log call sits inside this
            // check.
            if (code != null) {
                when (code) {
                    2 -> {
                        eventBizName = "tcp_serverError"
                        PerformanceManager.reportEvent("376", eventBizName, "", "", map)
                    }

                    3-> {
                        eventBizName = "tcp_A2Expired"
                        PerformanceManager.reportEvent("376", eventBizName, "", "", map)
                    }
                    4 -> {
                        eventBizName = "tcp_needReconnect"
                        PerformanceManager.reportEvent("376", eventBizName, "", "", map)
                    }
                    1000 -> {
                        eventBizName = "tcp_requestTimeOut"
                        PerformanceManager.reportEvent("376", eventBizName, "", "", map)
                    }
                    1002 -> {
                        eventBizName = "tcp_net_unavailable"
                        PerformanceManager.reportEvent("376", eventBizName, "", "", map)
                    }

                    else -> {
                        // Unlisted codes keep the caller's eventName: code 5 reports that name
                        // under "226", while code 3 reports tcp_A2Expired under "376".
                        PerformanceManager.reportEvent("226", eventBizName, "", "", map)
                    }
                }

                Logger.log("apimanager~~~~") {
                    eventBizName
                }
            }
        }

    }


}
