/*
 * Lazily yields the wrapped exception's message; a null message becomes the text "null".
 */
package com.jd.jm.cbench.floor.view

private class TrackThemeCardExpMessage(private val e: Exception) : Function0<String> {
    override fun invoke(): String = e.message.toString()
}
