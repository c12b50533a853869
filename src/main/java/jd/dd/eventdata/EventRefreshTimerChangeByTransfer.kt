package jd.dd.eventdata

import jd.dd.network.tcp.protocol.BaseMessage

/**
 * A chat was transferred to an account (or the account's transfer went through): the account, the
 * customer's conversation, its shop and the packet that said so.
 */
data class EventRefreshTimerChangeByTransfer(
    val pin: String,
    val conversationId: String?,
    val venderId: String,
    val msg: BaseMessage,
)
