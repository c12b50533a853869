/*
 * Sends one performance event for each reported TCP error, carrying the api, message and code as
 * strings. Codes 1002, 2, 3, 4 and 1000 map to fixed event names under one event group, and every
 * other non-null code goes to a second group under the caller's eventName.
 */
package com.meltatix.protocol.tcp

import com.jm.performance.PerformanceManager

class TcpErrorTracker {

    companion object Reporter {

       fun reportError(eventName:String, api: Int, code: Int?, msg: String?){
            val errorData=HashMap<String,String>()
            errorData["api"]=api.toString()
            // A null msg is stored as the text "null".
            errorData["msg"]=msg.toString()
            errorData["code"]=code.toString()

            // With a null code no event is sent at all.
            if (code == null) return

            when(code){
                1002->{
                    //网络不可用
                    PerformanceManager.reportEvent("376", "tcp_net_unavailable", "", "", errorData)
                }
                2 ->{
                    PerformanceManager.reportEvent("376", "tcp_serverError", "", "", errorData)
                }
                3->{
                    PerformanceManager.reportEvent("376", "tcp_A2Expired", "", "", errorData)
                }
                4->{
                    PerformanceManager.reportEvent("376", "tcp_needReconnect", "", "", errorData)
                }
                1000->{
                    PerformanceManager.reportEvent("376", "tcp_requestTimeOut", "", "", errorData)
                }

                else ->{
                    PerformanceManager.reportEvent("226", eventName, "", "", errorData)
                }
            }

        }
    }
}
