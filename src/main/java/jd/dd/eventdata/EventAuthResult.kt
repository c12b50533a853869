package jd.dd.eventdata

/**
 * 登录授权结果
 */
class EventAuthResult(val pin: String, val state: Int)
