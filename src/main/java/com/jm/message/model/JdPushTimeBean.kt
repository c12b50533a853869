package com.jm.message.model

/** The server's answer to setJdpushTime: the push period it kept ("HH:mm"), either may be absent. */
data class JdPushTimeBean(val startTime: String?, val endTime: String?)
