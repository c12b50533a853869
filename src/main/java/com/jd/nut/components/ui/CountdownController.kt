/*
 * Wraps an Android CountDownTimer so that a countdown can be started, paused, resumed, reset and
 * cancelled. It pushes the remaining milliseconds into a Compose MutableLongState and reports each
 * NutCountdownState change to a listener. start() only records the settings and builds a ticker;
 * resume() is what actually runs it. pause() and reset() never restart an existing CountDownTimer:
 * they discard it and build a new one sized to the remaining or initial time, ready for the next
 * resume().
 */
package com.jd.nut.components.ui

import android.os.CountDownTimer
import androidx.compose.runtime.MutableLongState

class CountdownController {
    private var timer: CountDownTimer? = null
    private var initialMillis = -1L           //初始时间 单位毫秒
    private var intervalMillis = -1L         //时间间隔 单位毫秒
    /**
     * Updated on every tick and by onFinish; pause() sizes the replacement ticker from this value.
     */
    private var remainingMillis = -1L    // 用于暂停/恢复
    private var autoRestart: Boolean? = null      // 重置后是否自动重新开始
    private var timeData: MutableLongState? = null      // 剩余时间
    private var onStateChanged: ((NutCountdownState) -> Unit)? = null  // 状态改变监听
    private var state = NutCountdownState.RESET      // 当前状态

    private fun startTimer(
        millisInFuture: Long,
        countDownInterval: Long,
    ) {
        // Creates the ticker but never starts it. If a ticker already exists, the new lengths are
        // ignored, which is why the callers null timer first.
        if (timer == null) {
            timer = CountdownTicker(millisInFuture, countDownInterval)
        }
    }

    private inner class CountdownTicker(
        millisInFuture: Long, countDownInterval: Long,
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Each tick is copied both into the pause snapshot and into the Compose state the UI
            // reads.
            remainingMillis = millisUntilFinished
            timeData?.longValue = millisUntilFinished
        }

        override fun onFinish() {
            remainingMillis = 0
            timeData?.longValue = 0
            // The ticker is kept after it finishes, so state is END while timer is still non-null.
            state = NutCountdownState.END
            onStateChanged?.invoke(state)
        }
    }

    /**
     * 初始化倒计时（不会立即启动）
     * @param initialMillis  初始时间
     * @param intervalMillis 间隔时间
     * @param autoRestart 重置后是否自动重新开始
     * @param timeData 当前剩余时间
     * @param onStateChanged 状态变化回调
     */
    fun start(
        initialMillis: Long,
        intervalMillis: Long,
        timeData: MutableLongState,
        autoRestart: Boolean,
        onStateChanged: ((NutCountdownState) -> Unit)?,
    ) {
        // Calls made while a ticker exists are ignored, so settings cannot change without cancel()
        // first; state stays RESET until resume().
        if (timer == null) {
            this.onStateChanged = onStateChanged
            this.autoRestart = autoRestart
            this.initialMillis = initialMillis
            this.intervalMillis = intervalMillis
            this.remainingMillis = initialMillis
            this.timeData = timeData
            startTimer(initialMillis, intervalMillis)
        }
    }

    /** 取消倒计时（不改变remainingMillis） */
    fun cancel() {
        timer?.cancel()
        timer = null
    }

    /** 暂停倒计时 */
    fun pause() {
        timer?.cancel()
        timer = null
        // Example: initial 10000 ms with the last tick at 6000 ms gives a new 6000 ms ticker that
        // runs when resumed.
        startTimer(remainingMillis, intervalMillis)
        state = NutCountdownState.PAUSE
        onStateChanged?.invoke(state)
    }

    /** 重置倒计时（恢复initialMillis） */
    fun reset() {
        timer?.cancel()
        timer = null
        startTimer(initialMillis, intervalMillis)
        // 判断是否自动启动下一次倒计时
        if (autoRestart == true) {
            // With autoRestart the fresh full-length ticker starts at once and listeners see START
            // rather than RESET. autoRestart is null before start(), which takes the else path.
            resume()
        } else {
            timeData?.longValue = initialMillis
            state = NutCountdownState.RESET
            onStateChanged?.invoke(state)
        }
    }

    /** 恢复/继续倒计时 */
    fun resume() {
        // CountDownTimer.start() counts from the length the ticker was built with; pause() and
        // reset() set that length by rebuilding the ticker.
        timer?.start()
        state = NutCountdownState.START
        onStateChanged?.invoke(state)
    }
}
