package jd.dd.eventdata

/**
 * PC客户端在线状态
 */
data class EventPcOnlineStatus(val pin: String, val state: Int)
