package com.meltatix.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the dates that configs carry: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"
 * or milliseconds since 1970.
 */
object DateParser {
    private val patterns = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

    @JvmStatic
    @Throws(ParseException::class)
    fun parse(text: String): Date {
        val value = text.trim()
        value.toLongOrNull()?.let { return Date(it) }
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
            try {
                return format.parse(value) ?: continue
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        throw ParseException("Unparseable date: $text", 0)
    }
}
