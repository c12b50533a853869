/*
 * Maps a risk check reply by JSON name into two flags, three message texts and a type code.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent JSON fields leave both flags false, type 0 and texts
 * null.
 */
data class RiskCheckResult(
    @SerializedName("can") val can: Boolean = false,
    @SerializedName("forceCan") val forceCan: Boolean = false,
    @SerializedName("tip") val tip: String? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("reasonMsg") val reasonMsg: String? = null,
    @SerializedName("type") val type: Int = 0,
)
