/*
 * Tick hook that passes the given index straight to the onTick callback.
 */
package com.meltatix.login.view

internal suspend fun onTickAction(index: Int, onTick: (Int) -> Unit) {
    onTick(index)
}
