package jd.dd.eventdata

/**
 * The robot reminder of an account turned on or off, with the hint to show.
 */
data class EventRobotStatus(val pin: String, val isOpen: Boolean, val hint: String)
