/*
 * Lazily yields an exception's message, or an empty string when that message is null.
 */
package com.jd.jm.cbench.floor.view

private class AnimationEndMessage(private val e: Exception) : Function0<String> {
    override fun invoke(): String {
        return e.message ?: ""
    }
}
