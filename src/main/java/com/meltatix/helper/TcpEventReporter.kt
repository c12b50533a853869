package com.meltatix.helper

import com.jm.performance.PerformanceManager

import java.util.HashMap

/**
 * TCP 事件上报工具
 */
object TcpEventReporter {

    /**
     * 上报 TCP 错误事件至性能监控（biz_id=226）
     *
     * @param eventName 事件名称
     * @param cmd       TCP 命令号
     * @param code      错误状态码
     * @param msg       错误消息
     * @param pageName  当前页面标识（null 时上报空字符串）
     */
    fun reportTcpError(eventName: String, cmd: Int, code: Int, msg: String, pageName: String?) {
        val data = HashMap<String, String>()
        data["code"] = code.toString()
        data["msg"] = msg
        data["cmd"] = cmd.toString()
        // Always reported under biz ID 226 with the TCP tag; a null page name becomes an empty
        // string.
        PerformanceManager.reportEvent("226", eventName, "【TCP】", pageName ?: "", data)
    }
}
