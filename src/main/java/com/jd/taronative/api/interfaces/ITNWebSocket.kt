package com.jd.taronative.api.interfaces

/**
 * The live preview's socket as a card's container sends on it: true when the command went out.
 */
interface ITNWebSocket {
    fun send(command: String?): Boolean
}
