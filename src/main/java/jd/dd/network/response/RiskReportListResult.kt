/*
 * Carries one page of risk report groups parsed from JSON.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

/**
 * Because every field has a default, Gson gets a no-arg constructor, so missing keys keep these
 * defaults.
 */
data class RiskReportListResult(
    @SerializedName("page")
    val page: Int = 0,
    @SerializedName("pageSize")
    val pageSize: Int = 0,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("data")
    val data: List<RiskReportGroup> = emptyList()
)
