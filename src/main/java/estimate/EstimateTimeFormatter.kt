package estimate

/**
 * Turns the diagnosis' estimated time (seconds, as the findChat answer gives it in estimatTime)
 * into the pause between two status polls, in milliseconds.
 */
object EstimateTimeFormatter {

    /** Used when the answer gives no estimate, or one of zero or less. */
    const val DEFAULT_INTERVAL_MS = 10_000L

    fun parse(estimateSeconds: Int?): Long {
        if (estimateSeconds == null || estimateSeconds <= 0) return DEFAULT_INTERVAL_MS
        return estimateSeconds * 1000L
    }
}
