/*
 * Represents one conversation list entry as a data class in which every field has a default, plus
 * derived properties recomputed on each read. Group detection goes to LogicUtils with
 * conversationType and conversationId, and groupId, gid and groupName build on that id. Recency is
 * measured against the system clock, so one instance can change its answer over time.
 */
package jd.dd.model

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.network.tcp.protocol.bodybean.ConversationTag

/**
 * filter, bshopPin and bshopShopName are var and sit in the constructor, so changing them changes
 * equals and hashCode, which matters if an instance is a hash key.
 */
data class ConversationModel(
    val myPin: String = "",
    val targetUserPin: String = "",
    val targetUserApp: String = "",
    val conversationId: String = "",
    val venderId: String = "",
    val lastMsgId: String = "",
    val lastMid: Long = 0,
    val msgSendStatus: Int = 0,
    val lastContent: String = "",
    val msgType: String = "",
    val msgSendTimestamp: Long = 0,
    val msgSortTimestamp: Long = 0,
    val msgDateTime: String = "",
    val msgNativeId: String = "",
    val msgSticker: String = "",
    val msgVoiceDuration: Long = 0L,
    val sysFlag: String = "",
    val isRevoke: Boolean = false,
    val msgRevokeContent: String = "",
    val conversationType: Int = 0,
    val isDraft: Boolean = false,
    val draftContent: String = "",
    val isSentBySelf: Boolean = false,
    val msgFromPin: String = "",
    val msgFromApp: String = "",
    val unreadCount: Int = 0,
    var filter: Int = 0,
    val isLeaveMsg: Boolean = false,
    val sort: Int = 0,
    val firstIn: Boolean = false,
    val msgSourceFlag: Int = 0,
    val msgSourceStyle: Int = 0,
    val isAtMe: Boolean = false,
    val timerUpdate: Int = 0,
    val avatar: String = "",
    val onlineStatus: Int = 0,
    val isInBlack: Boolean = false,
    val targetPinNeedDesen: Boolean = false,
    val orderStatus: String = "",
    val exclusiveType: Int = 0,
    val plusType: Int = 0,
    val shopMember: Int = 0,
    val shopLevel: Int = 0,
    val note: String = "",
    val nickName: String = "",
    val ddAccount: String = "",
    val vendorName: String = "",
    val isNoDisturb: Boolean = false,
    val groupInfoName: String = "",
    val groupInfoGroupName: String = "",
    val groupAvatar: String = "",
    var bshopPin: String = "",
    var bshopShopName: String = "",
    /** 会话级待办逾期类型 */
    val todoOverdueStatus: TodoOverdueStatus = TodoOverdueStatus.NONE,
    /** 会话标签 */
    val conversationTag: ConversationTag? = null
) {
    val gid: String?
        get() = groupId

    // Null for non-group conversations. For a group, the conversationId itself serves as the group
    // id.
    val groupId: String?
        get() = if (!isGroup) null else conversationId

    // Empty strings are skipped. For example, groupInfoGroupName "" with groupInfoName "Sales"
    // gives "Sales", and if both are empty the result is conversationId.
    val groupName: String
        get() = groupInfoGroupName.takeIf { it.isNotEmpty() } ?: groupInfoName.takeIf { it.isNotEmpty() } ?: conversationId

    val isGroup: Boolean
        get() = LogicUtils.isGroupChatByTypeAndAppPin(conversationType, conversationId)

    // 近期在线会话判定：非留言，且消息发送时间在窗口内。
    val isRecentOnlineConsult: Boolean
        get() = !isLeaveMsg &&
                msgSendTimestamp > 0 &&
                System.currentTimeMillis() - msgSendTimestamp <= RECENT_ONLINE_CONSULT_WINDOW_MS

    companion object {
        /**
         * Eight hours is 28,800,000 ms. msgSendTimestamp must be epoch milliseconds, and a message
         * sent exactly eight hours ago still counts because the check uses <=.
         */
        const val RECENT_ONLINE_CONSULT_WINDOW_MS = 8 * 60 * 60 * 1000L
    }
}
