/*
 * Logs elapsed times for a sequence of code sections. start resets the timestamp list, lap and
 * complete append the current time and log the gap from the previous entry, and print reports the
 * recorded list after completion. The first entry is the start time, so totals are measured from
 * it.
 */
package jd.dd.utils

import jd.dd.waiter.util.LogUtils

class PerformanceStopWatch(val tag: String) {

    private val TAG: String get() = "PerfSW[$tag]"

    private enum class State {
        IDLE,
        RUNNING,
        COMPLETED
    }

    private var state = State.IDLE
    /**
     * Seeded with construction time, so lap or complete work even if start was never called,
     * measuring from construction.
     */
    private val records = mutableListOf(System.currentTimeMillis())

    private val lastTs get() = records.last()
    private val startTs get() = records.first()

    fun start(message: (Long) -> String = { timestamp -> "PerformanceStopWatch started at $timestamp" }) {
        // Only RUNNING blocks start; a COMPLETED watch can be restarted, which discards earlier
        // records.
        if (state == State.RUNNING) {
            LogUtils.w(TAG, "PerformanceStopWatch is already running")
            return
        }
        val currentTs = System.currentTimeMillis()
        records.clear()
        records.add(currentTs)
        state = State.RUNNING
        LogUtils.i(TAG, message.invoke(currentTs))
    }

    fun lap(message: (Long, Long) -> String = { _, lastDuration -> "Last section took ${lastDuration}ms" }) {
        if (state == State.COMPLETED) {
            LogUtils.w(TAG, "PerformanceStopWatch has stopped")
            return
        }
        val currentTs = System.currentTimeMillis()
        val lastDuration = currentTs - lastTs

        records.add(currentTs)
        // lap also moves IDLE to RUNNING, after which start is refused.
        state = State.RUNNING

        LogUtils.d(TAG, message.invoke(currentTs, lastDuration))
    }

    fun complete(
        message: (Long, Long, Long) -> String = { _, lastDuration, totalDuration ->
            "Last section took ${lastDuration}ms. The total execution time is ${totalDuration}ms."
        }
    ) {
        if (state == State.COMPLETED) {
            LogUtils.w(TAG, "PerformanceStopWatch is already stopped")
            return
        }
        val currentTs = System.currentTimeMillis()
        val lastDuration = currentTs - lastTs
        val totalDuration = currentTs - startTs

        records.add(currentTs)
        state = State.COMPLETED

        LogUtils.i(TAG, message.invoke(currentTs, lastDuration, totalDuration))
    }

    fun print(
        message: (List<Long>, Long) -> String = { _, totalDuration ->
            "The total execution time is ${totalDuration}ms."
        }
    ) {
        if (state != State.COMPLETED) {
            LogUtils.w(TAG, "PerformanceStopWatch is still running")
            return
        }
        // Uses stored entries, so repeated print calls report the same total that complete logged.
        val totalDuration = lastTs - startTs
        LogUtils.i(TAG, message.invoke(records, totalDuration))
    }

}
