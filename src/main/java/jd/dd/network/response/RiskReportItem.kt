/*
 * Describes one risk report as read from JSON: who reported what, on which platform and session,
 * and how it was handled.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

/**
 * Time fields are Long values that default to 0L, handleStatus defaults to 0 and text fields
 * default to null when the JSON omits them.
 */
data class RiskReportItem(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("businessCode") val businessCode: String? = null,
    @SerializedName("reportHandleWay") val reportHandleWay: String? = null,
    @SerializedName("reportAccount") val reportAccount: String? = null,
    @SerializedName("reportContent") val reportContent: String? = null,
    @SerializedName("reportTime") val reportTime: Long = 0L,
    @SerializedName("handleStatus") val handleStatus: Int = 0,
    @SerializedName("handleTime") val handleTime: Long = 0L,
    @SerializedName("handleReason") val handleReason: String? = null,
    @SerializedName("auditTime") val auditTime: Long = 0L,
    @SerializedName("sessionId") val sessionId: String? = null,
    @SerializedName("reportPlat") val reportPlat: String? = null
)
