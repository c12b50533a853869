package jd.dd.eventdata

/**
 * A message of an account's chats was revoked: the account and the message's id.
 */
data class EventRevokeMsg(val pin: String, val msgId: String)
