package com.jm.message.model

/**
 * The server's answer to the push period query: its start and end ("HH:mm"), either may be absent.
 */
data class JdPushGetTimeResponse(
    val startTime: String?,
    val endTime: String?
)
