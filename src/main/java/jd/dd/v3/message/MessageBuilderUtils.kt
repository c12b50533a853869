/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" text in the device's default locale and time
 * zone.
 */
package jd.dd.v3.message

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object MessageBuilderUtils {
    fun formatDatetime(timestamp: Long): String {
        val date = Date(timestamp)
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return df.format(date)
    }
}
