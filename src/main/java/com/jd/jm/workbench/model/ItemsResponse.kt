package com.jd.jm.workbench.model

import java.io.Serializable

/**
 * item数据bean
 */
data class ItemsResponse(
    val dateTime: String?,
    val weekTime: String?,
    val messages: List<MessagesResponse>?,
    val showMore: Boolean?,
    val descMessage: String?,
    val protocolId: String?,
    val day: String?,
    val api: String?,
    val param: String?,
) : Serializable
