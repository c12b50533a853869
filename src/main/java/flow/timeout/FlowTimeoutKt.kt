/*
 * Lets the kotlinx.coroutines delay, debounce, sample, select timeout and withTimeout calls take a
 * java.time.Duration. Each wrapper converts through the private millisecond conversion and
 * forwards to the library's Long overload, so all of them share its rounding and clamping, and
 * zero or negative durations become 0.
 */
package flow.timeout

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

// Whole milliseconds: positive sub-millisecond durations count as 1, overflowing ones saturate at Long.MAX_VALUE.
private fun java.time.Duration.toDelayMillis(): Long = when {
    this <= java.time.Duration.ZERO -> 0
    // A duration of exactly 1 ms also returns 1 here, and a 500 µs duration becomes 1 rather than
    // 0.
    this <= java.time.temporal.ChronoUnit.MILLIS.duration -> 1
    // Long.MAX_VALUE is 9,223,372,036,854,775,807, so durations from 9,223,372,036,854,775 seconds
    // plus 807 ms upward would reach or pass it in milliseconds, where toMillis throws on
    // overflow; these clamp instead.
    this.seconds >= Long.MAX_VALUE / 1_000L &&
            (this.seconds != Long.MAX_VALUE / 1_000L || this.nano >= 807_000_000) -> Long.MAX_VALUE
    else -> toMillis()
}

@FlowPreview
fun <T> kotlinx.coroutines.flow.Flow<T>.debounce(duration: java.time.Duration): kotlinx.coroutines.flow.Flow<T> = debounce(duration.toDelayMillis())

suspend fun delayFor(duration: java.time.Duration) = delay(duration.toDelayMillis())

fun <R> kotlinx.coroutines.selects.SelectBuilder<R>.onTimeout(duration: java.time.Duration, block: suspend () -> R) {
    onTimeout(duration.toDelayMillis(), block)
}

@FlowPreview
fun <T> kotlinx.coroutines.flow.Flow<T>.sample(duration: java.time.Duration): kotlinx.coroutines.flow.Flow<T> = sample(duration.toDelayMillis())

suspend fun <T> withTimeout(duration: java.time.Duration, block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T = withTimeout(duration.toDelayMillis(), block)

suspend fun <T> withTimeoutOrNull(duration: java.time.Duration, block: suspend kotlinx.coroutines.CoroutineScope.() -> T?): T? = withTimeoutOrNull(duration.toDelayMillis(), block)
