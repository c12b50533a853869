/*
 * String extensions format millisecond timestamps, parse longs with a -1 fallback and test for
 * null or blank, and FormatUtils re-exposes each as a JVM static method that simply delegates.
 */
package com.meltatix.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 将毫秒级时间戳字符串格式化为指定格式的日期字符串。
 * @param pattern 日期格式，默认 "yyyy-MM-dd HH:mm"
 */
@SuppressLint("SimpleDateFormat")
fun String.formatTimestamp(pattern: String = "yyyy-MM-dd HH:mm"): String {
    val sdf = SimpleDateFormat(pattern)
    // Uses the default locale and time zone, and toLong throws on non-numeric input.
    return sdf.format(Date(this.toLong()))
}

/**
 * 安全字符串解析为 Long，解析失败返回 -1L。
 */
fun String.parseLongOrDefault(): Long {
    // A result of -1 also comes from parsing "-1", so callers cannot tell it apart from a failure.
    if (isEmpty()) {
        return -1L
    }
    return try {
        this.toLong()
    } catch (e: NumberFormatException) {
        e.printStackTrace()
        -1L
    }
}

/**
 * 判断字符串是否为 null 或空白字符串。
 */
fun String?.isNullOrBlank(): Boolean = this == null || this.isEmpty() || this.isBlank()

/** The checks above under the name the app's callers use: FormatUtils.isNullOrBlank(s). */
object FormatUtils {
    @JvmStatic
    fun isNullOrBlank(s: String?): Boolean = s.isNullOrBlank()

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    // JvmOverloads gives Java callers a one-argument overload that uses the default pattern.
    @JvmStatic
    @JvmOverloads
    fun formatTimestamp(timestamp: String, pattern: String = "yyyy-MM-dd HH:mm"): String = timestamp.formatTimestamp(pattern)

    @JvmStatic
    fun parseLongOrDefault(s: String): Long = s.parseLongOrDefault()
}
