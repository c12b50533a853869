package jd.dd.eventdata

/**
 * 账号状态变更
 */
data class EventAccountStatusChange(val pin: String, val isReception: Boolean)
