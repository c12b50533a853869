/*
 * Generic reply envelope that Gson fills, taking the text from msg or message and the payload from
 * data or body.
 */
package jd.dd.network.newhttp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @Expose @SerializedName("code") val code: String?,
    @Expose @SerializedName("subCode") val subCode: String?,
    @Expose @SerializedName("msg", alternate = ["message"]) val message: String?,
    @Expose @SerializedName(value = "data", alternate = ["body"]) val data: T?
) {
    /**
     * A null or non-numeric code such as "abc" becomes UNKNOWN (-1), so it cannot be told apart
     * from a real code of "-1".
     */
    private fun toInt(s: String?): Int {
        return try {
            s?.toInt() ?: NetworkErrorCode.UNKNOWN
        } catch (e: Exception) {
            NetworkErrorCode.UNKNOWN
        }
    }

    /**
     * Success needs both code and subCode to be exactly the string "0".
     */
    fun isSuccess() = code == "0" && subCode == "0"
    fun getCodeInt() = toInt(code)
    fun getSubCodeInt() = toInt(subCode)
}
