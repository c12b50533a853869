package jd.dd.eventdata

/**
 * The chat server refused an account's token: its pin and the server's code.
 */
data class EventTokenInvalid(val pin: String, val errorCode: Int)
