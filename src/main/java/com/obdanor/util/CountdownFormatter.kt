/*
 * Turns the gap between an expiry timestamp and a current millisecond timestamp into a Chinese
 * countdown label, rounding each unit up.
 */
package com.obdanor.util

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.math.ceil

object CountdownFormatter {
    /**
     * 格式化数字，四舍五入保留整数
     */

    private fun formatRoundedNumber(value: Double): String {
        val df = DecimalFormat("0")
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value)
    }

    fun formatRemainingTime(expiredTimestamp: Long, nowTimestamp: Long): String {
        val diff: Long = expiredTimestamp - nowTimestamp

        return when {
            diff <= 0 -> "已过期"
            diff in 1..<60 * 1000 -> "1分钟"
            // For example, 90 s gives ceil(1.5) = 2, so the label is 2分钟; anything under a minute
            // already reads 1分钟.
            diff in (60 * 1000)..<60 * 60 * 1000 -> formatRoundedNumber(ceil(diff.toDouble() / (60 * 1000))) + "分钟"
            diff in (60 * 60 * 1000)..<24 * 60 * 60 * 1000 -> {
                val hours = ceil(diff.toDouble() / (60 * 60 * 1000))
                // Any diff above 23 hours rounds up to 24, so it reads 1天; for example, 23h01m
                // gives ceil(23.02) = 24.
                if (hours == 24.0) "1天" else formatRoundedNumber(hours) + "小时"
            }
            else -> formatRoundedNumber(ceil(diff.toDouble() / (24 * 60 * 60 * 1000))) + "天"
        }
    }
}
