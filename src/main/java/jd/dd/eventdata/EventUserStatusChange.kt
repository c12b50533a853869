package jd.dd.eventdata

/**
 * An account's chat state changed (online, busy, offline): its pin and the new state.
 */
data class EventUserStatusChange(val pin: String, val state: Int)
