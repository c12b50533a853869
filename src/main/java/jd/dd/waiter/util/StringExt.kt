package jd.dd.waiter.util

import jd.dd.utils.isNotNullOrEmpty

/**
 * Two nulls count as equal; null and a non-null string do not.
 */
fun eqIgnoreCase(str1: String?, str2: String?) = str1.equals(str2, true)

/**
 * The same comparison with this string as the first.
 */
@JvmName("eqIgnoreCaseTo")
fun String?.eqIgnoreCase(other: String?) = this.equals(other, true)

/**
 * Null or empty text is replaced with the default.
 */
inline fun CharSequence?.orDefault(default: String): CharSequence =
    (this?.takeIf { it.isNotNullOrEmpty() } ?: default)
