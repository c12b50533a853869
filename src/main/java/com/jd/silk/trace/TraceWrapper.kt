package com.jd.silk.trace

import java.util.UUID

/**
 * Every call passes traceID with the type's ordinal, so the trace store keys it by that pair;
 * reordering TraceType changes the key.
 */
class TraceWrapper(private val traceID: String, private val type: TraceType) {
    /**
     * Only this constructor creates the trace package; the primary constructor assumes one
     * already exists for the given ID.
     */
    constructor(type: TraceType) : this(UUID.randomUUID().toString(), type) {
        generateTracePackage(traceID, type.ordinal)
    }

    fun getLastStage(): String {
        return getLastStage(traceID, type.ordinal)
    }

    fun getTraceId(): String {
        return traceID
    }

    fun getId(): String {
        return traceID
    }

    /**
     * Reading the package also clears it, so a second call cannot be expected to return
     * the same data.
     */
    fun getTracePackage(): String {
        return getTracePackageAndClean(traceID, type.ordinal)
    }

    fun getWholeDuration(): String {
        return getWholeDuration(traceID, type.ordinal)
    }

    /**
     * Stored as an ordinary info entry under the key "last_stage".
     */
    fun setLastStage(stage: String) {
        recordInfo("last_stage", stage)
    }

    fun incrementTrace(stage: String, value: Long) {
        traceIncrement(traceID, type.ordinal, stage, value)
    }

    fun <T> recordInfo(stage: String, info: T) {
        // The value is sent through toString(), so a null info is recorded as the text "null".
        traceInfo(traceID, type.ordinal, stage, info.toString())
    }

    fun recordTimestamp(stage: String) {
        traceTimestamp(traceID, type.ordinal, stage)
    }

    enum class TraceType {
        CardContainerCreateTrace,
        BuildAnalysisTrace
    }

    /**
     * The trace packages by trace id and type: each stage's timestamp (microseconds) or info, and increments, kept
     * until the package is read.
     */
    companion object {
        private val packages = java.util.concurrent.ConcurrentHashMap<String, org.json.JSONObject>()

        private fun packageOf(traceId: String, type: Int): org.json.JSONObject =
            packages.getOrPut("$traceId:$type") { org.json.JSONObject() }

        fun generateTracePackage(traceId: String, type: Int) {
            packages["$traceId:$type"] = org.json.JSONObject()
        }

        fun getTracePackageAndClean(traceId: String, type: Int): String =
            (packages.remove("$traceId:$type") ?: org.json.JSONObject()).toString()

        /** From the first stage's timestamp to the last one's, in microseconds ("0" with fewer than two). */
        fun getWholeDuration(traceId: String, type: Int): String {
            val pkg = packageOf(traceId, type)
            val stamps = synchronized(pkg) {
                pkg.keys().asSequence().filter { it.endsWith("time") || it.endsWith("timestamp") }
                    .map { pkg.optLong(it) }.toList()
            }
            return if (stamps.size < 2) "0" else (stamps.max() - stamps.min()).toString()
        }

        fun getLastStage(traceId: String, type: Int): String = packageOf(traceId, type).optString("last_stage")

        fun traceTimestamp(traceId: String, type: Int, stage: String) {
            val pkg = packageOf(traceId, type)
            synchronized(pkg) { pkg.put(stage, System.nanoTime() / 1000) }
        }

        fun traceInfo(traceId: String, type: Int, stage: String, value: String) {
            val pkg = packageOf(traceId, type)
            synchronized(pkg) { pkg.put(stage, value) }
        }

        fun traceIncrement(traceId: String, type: Int, stage: String, value: Long) {
            val pkg = packageOf(traceId, type)
            synchronized(pkg) { pkg.put(stage, pkg.optLong(stage) + value) }
        }
    }
}
