/*
 * Runs a block and returns its value, or prints any Exception's stack trace and returns null.
 */
@file:JvmName("BlockRunner")

package app.cache

/**
 * 捕获异常
 */
fun <R> runOrNull(block: () -> R?): R? = try {
    block()
} catch (e: Exception) {
    e.printStackTrace()
    null
}
