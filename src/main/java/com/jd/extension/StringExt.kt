package com.jd.extension

/**
 * Runs [block] with this string as its receiver when the string is neither null nor empty.
 */
inline fun String?.notNullOrEmpty(block: String.() -> Unit) {
    if (!isNullOrEmpty()) block(this)
}
