package com.meltatix.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the app shows them. */
object DateUtils {
    const val FORMAT_YYYYMMDD = "yyyy-MM-dd"

    /** The date in the given pattern, in the device's time zone. */
    @JvmStatic
    fun formatData(format: String, date: Date): String = SimpleDateFormat(format, Locale.getDefault()).format(date)
}
