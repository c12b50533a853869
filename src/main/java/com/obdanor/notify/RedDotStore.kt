package com.obdanor.notify

import java.util.concurrent.ConcurrentHashMap

/**
 * The red-dot state of the app's entries (tabs and the like), by key; a key never set reads 0.
 */
object RedDotStore {

    private val states = ConcurrentHashMap<String, Int>()

    @JvmStatic
    fun setStatus(key: String, status: Int) {
        states[key] = status
    }

    @JvmStatic
    fun getStatus(key: String): Int = states[key] ?: 0
}
