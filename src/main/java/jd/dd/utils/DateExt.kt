/*
 * Converts between Date, String, millisecond and Calendar values with SimpleDateFormat in the
 * default locale, building a new formatter per call. Parsing unreadable text throws rather than
 * returning null.
 */
package jd.dd.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.format(pattern: String = "yyyy-MM-dd HH:mm:ss"): String = pattern.toFormatter().format(this)

fun toDate(mills: Long): Date {
    return Date(mills)
}

fun String.toDate(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date = pattern.toFormatter().parse(this)!!

private fun String.toFormatter(): SimpleDateFormat = SimpleDateFormat(this, Locale.getDefault())

fun Calendar.toDate(): Date = this.time
