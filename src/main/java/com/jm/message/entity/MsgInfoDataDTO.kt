/*
 * Carries one message record as an immutable value whose properties are all nullable, so a record
 * with absent fields can still be built, with those fields left null.
 */
package com.jm.message.entity

import java.io.Serializable

/**
 * As a data class it derives equals, hashCode, toString and copy from every constructor property.
 * Java serialization also writes the formatContent list, so the List instance it holds must itself
 * be serializable at runtime.
 */
data class MsgInfoDataDTO(
    val msgType: Int?,
    val mutualLinkAppParam: String?,
    val venderId: Int?,
    val msgId: String?,
    val title: String?,
    val content: String?,
    val score: String?,
    val read: Int?,
    val mutualLinkPcParam: String?,
    val pin: String?,
    val businessData: String?,
    val param: String?,
    val msgcategory: String?,
    val imageUrl: String?,
    val pcProtocolid: String?,
    val venderMsgId: String?,
    val api: String?,
    val contentType: Int?,
    val macProtocolid: String?,
    val categoryNew: String?,
    val displayType: Int?,
    val protocolId: String?,
    val flutterProtocal: String?,
    val bizData: String?,
    val time: String?,
    val formatContent: List<String>?,
    val mutualLinkId: String?,
    val label: String?,
    val notificationTitle: String?,
    val promptText: String?,
    val button: String?
) : Serializable
