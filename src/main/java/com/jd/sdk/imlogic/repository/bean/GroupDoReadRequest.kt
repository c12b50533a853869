/*
 * Models a group read report as an immutable payload whose properties map to JSON keys of the same
 * name through Gson's @SerializedName: session and group identifiers, the reader's app and pin, a
 * read time, and the messages covered.
 */
package com.jd.sdk.imlogic.repository.bean

import com.google.gson.annotations.SerializedName

public data class GroupDoReadRequest(
    @SerializedName("id")
    val id : String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("sessionType")
    val sessionType: Int,
    @SerializedName("groupNumber")
    val groupNumber: Int,
    @SerializedName("groupKind")
    val groupKind: Int,
    @SerializedName("groupSubKind")
    val groupSubKind: Int,
    @SerializedName("groupBusType")
    val groupBusType: Int,
    @SerializedName("readerApp")
    val readerApp: String,
    @SerializedName("readerPin")
    val readerPin: String,
    @SerializedName("readTimeStamp")
    val readTimeStamp: Long,
    @SerializedName("msgInfo")
    val msgInfo: List<MsgInfo>,
) {
    /**
     * Each entry identifies one message by mid, with its send time, sender and isAt flag.
     */
    public data class MsgInfo(
        @SerializedName("isAt")
        val isAt: Boolean,
        @SerializedName("mid")
        val mid: Long,
        @SerializedName("msgSendTimestamp")
        val msgSendTimestamp: Long,
        @SerializedName("senderApp")
        val senderApp: String,
        @SerializedName("senderPin")
        val senderPin: String
    )
}
