/*
 * Java-callable null-safe string checks, joining and defaults.
 */
package jd.dd.utils

import kotlin.jvm.JvmStatic

object StringUtils {
    @JvmStatic
    fun isNotNullOrEmpty(sequence: CharSequence?): Boolean =
        !(sequence.isNullOrEmpty())

    /**
     * Null entries are dropped, and a null delimiter falls back to ", ", e.g. ["a","b"] joins to
     * "a, b".
     */
    @JvmStatic
    fun join(array: List<String>, delimiter: String? = null): String =
        array
            .filterNotNull()
            .joinToString(separator = delimiter ?: ", ")

    @JvmStatic
    fun getNonNullString(string: String?) =
            string ?: ""
}
