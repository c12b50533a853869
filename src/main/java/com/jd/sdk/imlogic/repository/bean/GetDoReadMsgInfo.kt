/*
 * Gson-mapped read receipt for one message, with a validity check.
 */
package com.jd.sdk.imlogic.repository.bean

import com.google.gson.annotations.SerializedName

data class  GetDoReadMsgInfo(
    @SerializedName("mid")
    val mid: Long?,

    @SerializedName("msgReadTimestamp")
    val msgReadTimestamp: Long?,

    @SerializedName("readerApp")
    val senderApp: String?,

    @SerializedName("readerPin")
    val senderPin: String?,
) {
    /**
     * False if mid or msgReadTimestamp is null, zero or negative.
     */
    fun isValidDoRead(): Boolean =
        mid  != null && mid > 0 && msgReadTimestamp != null && msgReadTimestamp > 0
}
