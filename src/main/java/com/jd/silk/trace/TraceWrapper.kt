package com.jd.silk.trace

import java.util.UUID

/**
 * Every call passes traceID with the type's ordinal, so native storage is keyed by that pair;
 * reordering TraceType changes the key.
 */
class TraceWrapper(private val traceID: String, private val type: TraceType) {
    /**
     * Only this constructor creates the native package; the primary constructor assumes one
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
     * Reading the package also clears it natively, so a second call cannot be expected to return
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

    companion object {
        external fun generateTracePackage(traceId: String, type: Int)

        external fun getTracePackageAndClean(traceId: String, type: Int): String

        external fun getWholeDuration(traceId: String, type: Int): String

        external fun getLastStage(traceId: String, type: Int): String

        external fun traceTimestamp(traceId: String, type: Int, stage: String)

        external fun traceInfo(traceId: String, type: Int, stage: String, value: String)

        external fun traceIncrement(traceId: String, type: Int, stage: String, value: Long)
    }
}
