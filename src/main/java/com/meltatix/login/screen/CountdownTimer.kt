package com.meltatix.login.screen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 名称:倒计时
 * 功能:验证码发送成功以后的倒计时
 */
internal class CountdownTimer {
    // running: 是否在运行, seconds: 倒计时数据, type: 当前发送验证码的类型
    var running: Boolean by mutableStateOf(false)
    var seconds: Int by mutableIntStateOf(0)
    var type: Int = 0

    /**
     * type records the code type (1 SMS, 2 or 3 voice) and seconds the remaining time; both are
     * overwritten on every start.
     */
    fun start(type: Int, seconds: Int) {
        this.type = type
        this.seconds = seconds
        running = true
    }

    /**
     * Returns to the initial idle state with type 0.
     */
    fun reset() {
        this.type = 0
        this.seconds = 0
        running = false
    }
}
