/*
 * Gson-mapped response carrying one session's read receipts, keyed by sessionId and sessionType;
 * msgInfo may be null.
 */
package com.jd.sdk.imlogic.repository.bean

import com.google.gson.annotations.SerializedName

data class  GetDoReadResponse(
    @SerializedName("sessionId")
    val sessionId: String?,

    @SerializedName("sessionType")
    val sessionType: Int?,

    @SerializedName("msgInfo")
    val msgInfo: List<GetDoReadMsgInfo>?,
)
