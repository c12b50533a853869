package com.obdanor.welnerix.transform

import java.io.Serializable

// 聊天业务bean
data class FindChatBean(
    val traceId: String?,
    val estimatTime: Int?,
    val downgrade: Boolean?,
    val appAssistantJumpLink: String?,
    val historyMessage: FindChatHistoryMessageBean?,
    val benefitList: List<String>?,
    val title: String?,
    val titleIcon: String?,
    val status: Int?,
    val useDetail: String?
): Serializable
