/*
 * Receives each new business status, 1 or 0, on the main thread.
 */
package com.obdanor.ability.jingling

interface StatusListener {
    fun onStatusChanged(status: Int)
}
