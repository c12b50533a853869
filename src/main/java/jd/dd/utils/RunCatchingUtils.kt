package jd.dd.utils

import java.util.concurrent.CancellationException

/**
 * A variant of [runCatching] that does not catch [CancellationException]:
 * a cancellation thrown by [block] is rethrown instead of being wrapped in a failed [Result].
 */
fun <T> runCatchingCancellable(block: () -> T): Result<T> {
    // Only cancellation escapes; every other Throwable, including Errors, stays captured in the
    // returned Result.
    return runCatching(block).onFailure { if (it is CancellationException) throw it }
}
