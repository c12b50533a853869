/*
 * Carries three nullable account fields read from JSON, so a key missing from the payload stays
 * null.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

data class GetStoreInfoResponse(
    @SerializedName("isFCS")
    val isFCS:Boolean?,
    @SerializedName("isPrimaryAccount")
    val isPrimaryAccount:Boolean?,
    @SerializedName("waiterType")
    val waiterType:Int?
)
