package com.ixvono.utils

import android.os.SystemClock

object TimeDiff {
    private const val MILLIS_PER_SECOND = 1000L
    private const val MILLIS_PER_MINUTE = 60_000L
    private const val MILLIS_PER_HOUR = 3_600_000L
    private const val MILLIS_PER_DAY = 86_400_000L

    var secondUnit = 3  // 秒

    var minuteUnit = 2  // 分

    var hourUnit = 1   // 时

    var dayUnit = 0     // 天

    // 获取 开机至今时长 单位:ms
    fun getElapsedRealtime() = SystemClock.elapsedRealtime()

    /**
     * getPart 是一个时间戳处理工具方法
     *
     * 时间戳处理工具方法，单位：ms
     * 示例：输入：开始时间 xxx ms, 结束时间 xxx ms, unit = 0
     *      输出：xxx天
     *
     * 输入参数:
     * @param startTime 起始时间 单位ms
     * @param endTime 结束时间 单位ms
     * @param unit 单位
     *                  天 = 0,
     *                  时 = 1,
     *                  分 = 2,
     *                  秒 = 3
     *
     * 返回值:
     * @return Long 根据指定单位计算得到的整数
     */
    fun getPart(unit:Int, startTime: Long, endTime: Long): Long {
        // Differences below zero are not clamped; Kotlin division truncates toward zero, so every
        // part comes out zero or negative, e.g. -90_000 ms gives minutes -1, seconds -30.
        var diffTime = endTime - startTime
        // Each part is what is left after the larger units, not a total: 90_061_000 ms gives days
        // 1, hours 1, minutes 1, seconds 1.
        val days = diffTime / MILLIS_PER_DAY
        // 天
        diffTime -= MILLIS_PER_DAY * days

        val hours = diffTime / MILLIS_PER_HOUR
        // 时
        diffTime -= MILLIS_PER_HOUR * hours

        val minutes = diffTime / MILLIS_PER_MINUTE
        // 分
        diffTime -= MILLIS_PER_MINUTE * minutes

        // Leftover milliseconds under one second are dropped.
        val seconds = diffTime / MILLIS_PER_SECOND
        // 秒

        return when(unit) {
            // The unit codes are mutable vars; if two are set equal, the first matching branch
            // wins. An unmatched unit returns 0.
            dayUnit -> {
                days
            }
            hourUnit -> {
                hours
            }
            minuteUnit -> {
                minutes
            }
            secondUnit -> {
                seconds
            }
            else -> 0L
        }
    }
}
