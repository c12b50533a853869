/*
 * Holds one pin and its violation flag, read from JSON by Gson.
 */
package jd.dd.network.response

import com.google.gson.annotations.SerializedName

data class CheckViolationPinResponseItem(
    @SerializedName("pin")
    val pin: String,
    @SerializedName("violation")
    val violation: Boolean
)
