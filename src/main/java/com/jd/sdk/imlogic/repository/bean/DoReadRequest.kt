/*
 * Gson-mapped request body that reports which messages a reader has read in one session, along
 * with the reader's app, pin, client type, device and expiry. Each MsgInfo entry names one read
 * message by mid, send time and sender.
 */
package com.jd.sdk.imlogic.repository.bean

import com.google.gson.annotations.SerializedName

data class  DoReadRequest(
    @SerializedName("id")
    val id: String?,
    @SerializedName("sessionId")
    val sessionId: String?,

    @SerializedName("sessionType")
    val sessionType: Int?,

    @SerializedName("readerApp")
    val readerApp: String?,

    @SerializedName("readerPin")
    val readerPin: String?,

    @SerializedName("readerClientType")
    val readerClientType: String?,

    @SerializedName("sessionGroup")
    val sessionGroup: Int?,

    @SerializedName("deviceCode")
    val deviceCode: String?,

    @SerializedName("expire")
    val expire: Int?,

    @SerializedName("msgInfo")
    val msgInfo: List<MsgInfo>?
) {
    /**
     * One read message. Every field is nullable, so Gson leaves a field null when its key is
     * missing from the JSON.
     */
    data class MsgInfo(

        @SerializedName("mid")
        val mid: Long?,

        @SerializedName("msgSendTimestamp")
        val msgSendTimestamp: Long?,

        @SerializedName("senderApp")
        val senderApp: String?,

        @SerializedName("senderPin")
        val senderPin: String?,

        @SerializedName("senderClientType")
        val senderClientType: String?
    )
}
