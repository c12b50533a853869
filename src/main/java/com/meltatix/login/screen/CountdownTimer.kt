package com.meltatix.login.screen

/**
 * 名称:倒计时
 * 功能:验证码发送成功以后的倒计时
 */
internal class CountdownTimer {
    // running: 是否在运行, seconds: 倒计时数据, current: 当前发送验证码的类型
    var running: Boolean = false
    var seconds: Int = 0
    var current: Int = 0

    /**
     * current records the code type (1 SMS, 2 or 3 voice) and seconds the remaining time; both are
     * overwritten on every start.
     */
    fun start(current: Int, seconds: Int) {
        this.current = current
        this.seconds = seconds
        running = true
    }

    /**
     * Returns to the initial idle state with type 0.
     */
    fun reset() {
        this.current = 0
        this.seconds = 0
        running = false
    }
}
