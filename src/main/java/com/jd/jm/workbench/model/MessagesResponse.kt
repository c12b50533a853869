package com.jd.jm.workbench.model

import java.io.Serializable

/**
 * 活动bean
 */
data class MessagesResponse(
    val activityName: String?,
    val firstIndex: String?,
    val secondIndex: String?,
    val protocolId: String?,
    val showTap: Boolean?,
    val showPoint: String?,
    val api: String?,
    val param: String?,
    val sortTime: String?,
) : Serializable
