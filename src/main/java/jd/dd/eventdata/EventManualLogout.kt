package jd.dd.eventdata

/**
 * 账号手动注销
 */
data class EventManualLogout(val pin: String, val isManual: Boolean)
