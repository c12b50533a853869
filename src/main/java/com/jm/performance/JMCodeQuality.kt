/*
 * Reports business-monitor events through BizMonitorReporter and mirrors ERROR and WARN events to
 * the log; INFO events are reported but never logged. reportError, and the two reportApi methods
 * that call it, send every event. All other entry points pass through shouldReportNow, which
 * admits one event per bizId and eventName pair within logIntervalMillis. The last admitted time
 * for each pair is kept in lastLogTimes, which is shared across threads and guarded by its own
 * lock.
 */
package com.jm.performance

import android.content.Context
import logging.Logger3 as LogWriter

object JMCodeQuality {
    private const val TAG = "[JMCodeQuality]"
    /**
     * Maps "bizId|eventName" to the time, in milliseconds, of the last admitted event. Entries are
     * only added or overwritten, so the map keeps one entry for every pair it has seen.
     */
    private val lastLogTimes = mutableMapOf<String, Long>()
    private const val DEFAULT_INTERVAL_MILLIS = 1000L

    private val logIntervalMillis: Long = DEFAULT_INTERVAL_MILLIS

    enum class MonitorLevel {
        INFO, WARN, ERROR
    }


    fun reportApiFailure(
        context: Context?,
        bizId: String,
        eventName: String,
        code: Int = -1,
        msg: String = "",
        api: String = ""
    ){
        // code is sent as text, so the default -1 arrives as "-1". This path is not rate limited.
        reportError(context, bizId,eventName, hashMapOf("code" to code.toString(), "msg" to msg, "api" to api))
    }


    /**
     * Goes through the per bizId/eventName rate limit.
     */
    fun reportErrorLimited(
        context: Context?, bizId: String, eventName: String,
        extraData: HashMap<String, String>
    ) {
        bizMonitorWithLogLimit(context, bizId, eventName, extraData, MonitorLevel.ERROR)
    }

    fun reportApiError(
        context: Context?,
        bizId: String,
        eventName: String,
        code: Int = -1,
        msg: String = "",
        api: String = ""
    ){
        // Builds the same code, msg and api map as reportApiFailure, and likewise bypasses the
        // limiter.
        reportError(context, bizId,eventName, hashMapOf("code" to code.toString(), "msg" to msg, "api" to api))
    }


    fun reportError(
        context: Context?,
        bizId: String,
        eventName: String,
        extraData: HashMap<String, String>
    ){
        bizMonitorWithLog(context,bizId, eventName, extraData, MonitorLevel.ERROR)
    }

    fun logInfo(
        context: Context,
        bizId: String,
        eventName: String,
        extraData: HashMap<String, String>
    ){
        // Goes through the limiter exactly as logInfoLimited does.
        bizMonitorWithLogLimit(context,bizId, eventName, extraData, MonitorLevel.INFO)
    }


    fun logInfoLimited(
        context: Context,
        bizId: String,
        eventName: String,
        extraData: HashMap<String, String>
    ) {
        bizMonitorWithLogLimit(
            context,
            bizId,
            eventName,
            extraData,
            MonitorLevel.INFO
        )
    }


    fun logWarn(
        context: Context,
        bizId: String,
        eventName: String,
        extraData: HashMap<String, String>
    ){
        // Goes through the limiter exactly as logWarnLimited does.
        bizMonitorWithLogLimit(context,bizId, eventName, extraData, MonitorLevel.WARN)
    }

    fun logWarnLimited(
        context: Context,
        bizId: String,
        eventName: String,
        extraData: HashMap<String, String>
    ) {
        bizMonitorWithLogLimit(
            context,
            bizId,
            eventName,
            extraData,
            MonitorLevel.WARN
        )
    }


    /**
     * Unthrottled variant; used by reportError.
     */
    private fun bizMonitorWithLog(
        context: Context?, bizId: String,
        eventName: String, extraData: HashMap<String, String>, level: MonitorLevel
    ){
        // The event is reported before it is logged. report adds jmenv, pin and extraData to this
        // same map in place, so the log line built next shows those keys too.
        performBizMonitorReport(context, bizId, eventName, extraData)
        val logMessage = buildLogMessage(bizId,eventName, extraData)
        when(level){
            MonitorLevel.ERROR -> LogWriter.logError(TAG, msg = { logMessage })
            MonitorLevel.WARN -> LogWriter.logWarn(TAG, msg = { logMessage })
            else -> {}
        }
    }

    private fun bizMonitorWithLogLimit(
        context: Context?, bizId: String,
        eventName: String, extraData: HashMap<String, String>, level: MonitorLevel
    ) {
        // When the pair is throttled, both the report and the log line are dropped.
        if (shouldReportNow(bizId, eventName)) {
            performBizMonitorReport(context, bizId, eventName, extraData)
            val logMessage = buildLogMessage(bizId, eventName, extraData)
            when (level) {
                MonitorLevel.ERROR -> LogWriter.logError(TAG, msg = { logMessage })
                MonitorLevel.WARN -> LogWriter.logWarn(TAG, msg = { logMessage })
                else -> {}
            }
        }
    }

    private fun buildLogMessage(bizId: String, eventName: String, extraData: Map<String, String>): String {
        return "bizId:$bizId eventName:$eventName extraData:$extraData"
    }

    // Allows one report per bizId/eventName pair within logIntervalMillis
    private fun shouldReportNow(bizId: String, eventName: String): Boolean {
        val rateKey = buildRateKey(bizId, eventName)
        val now = System.currentTimeMillis()
        // Reading and writing the stored time under one lock keeps two threads from both admitting
        // the same pair within one interval.
        synchronized(lastLogTimes) {
            val lastLogTime = lastLogTimes[rateKey] ?: 0L
            // The comparison is strict. With the 1000 ms interval, a call exactly 1000 ms after
            // the last admitted one is refused, while one at 1001 ms passes. A first call compares
            // against 0 and passes.
            if (now - lastLogTime > logIntervalMillis) {
                lastLogTimes[rateKey] = now
                return true
            }
            return false
        }
    }

    private fun buildRateKey(bizId: String, eventName: String): String {
        return "$bizId|$eventName"
    }

    private fun performBizMonitorReport(
        context: Context?,
        bizId: String,
        eventName: String, extraData: HashMap<String, String>
    ) {
        try {
            // report already catches Exception inside its own try, so this handler only sees what
            // escapes it.
            BizMonitorReporter.report(context, bizId, eventName, "", extraData)
        } catch (e: Exception) {
            LogWriter.logError(TAG, msg = { "Failed to report biz monitor: ${e.message}" })
        }
    }


}
