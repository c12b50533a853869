/*
 * Groups risk report items under a trace id; an absent list stays empty.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

data class RiskReportGroup(
    @SerializedName("traceId") val traceId: String? = null,
    @SerializedName("riskReportDetailInfoList") val riskReportDetailInfoList: List<RiskReportItem> = emptyList()
)
