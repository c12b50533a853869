/*
 * Gives any value a TAG equal to the simple class name of its compile-time type, with a fallback
 * if that lookup fails.
 */
package jd.dd.utils

inline val <reified T> T.TAG: String
    get() = runCatching {
        T::class.java.simpleName
    }.getOrNull() ?: "UNKNOWN CLASS"
