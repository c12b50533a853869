/*
 * Reports TCP idle only when the TcpIdle config flag is on, some activity has been recorded, and
 * more than 70 seconds have passed since the last recordTcpActivity call.
 */
package com.meltatix.net.tcp

import com.jm.performance.JmConfig

/**
 * 记录 TCP 最近使用时间，并判断是否空闲。
 */
object TcpIdleMonitor {

    private const val IDLE_LIMIT_MS = 70 * 1000

    @Volatile
    private var lastActiveTime = 0L

    // ===== 对外查询（唯一） =====

    @JvmStatic
    fun isTcpIdle(): Boolean =JmConfig.getBoolean("shooter", "TcpIdle", true) && lastActiveTime != 0L &&System.currentTimeMillis() - lastActiveTime > IDLE_LIMIT_MS

    // ===== 外部回调 =====

    @JvmStatic
    fun recordTcpActivity() {
        lastActiveTime = System.currentTimeMillis()
    }
}
