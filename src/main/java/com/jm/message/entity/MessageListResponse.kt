/*
 * Serializable wrapper around a nullable list of MsgInfoDataDTO message entries.
 */
package com.jm.message.entity

import java.io.Serializable

data class MessageListResponse(
    val messageInfoDataList: List<MsgInfoDataDTO>?
) : Serializable
