/*
 * Turns a null string into an empty one; non-null strings pass through unchanged.
 */
package com.jd.sdk.imlogic.utils

object StringUtils {

    @JvmStatic
    fun getNonNullString(original: String?): String {
        return original ?: ""
    }

}
