/*
 * Gson-mapped feedback option holding a code and a message; `isSelected` is `@Transient`, so Gson
 * skips it.
 */
package jd.dd.model

import com.google.gson.annotations.SerializedName

class FeedbackInfo(

    @SerializedName("code")
    val code: Int?,

    @SerializedName("msg")
    val msg: String?,

    @SerializedName("specificReason")
    var specificReason: String? = null,

    @Transient
    var isSelected: Boolean = false
) {
    /**
     * Invalid when `code` is null or `msg` is null or empty; `specificReason` is not checked.
     */
    fun isInValid(): Boolean {
        return code == null || msg.isNullOrEmpty()
    }
}
