/*
 * Lazily yields the wrapped exception's message; a null message becomes the text "null".
 */
package com.jd.jm.cbench.floor.view

internal class ExposureRecyclerItemMessage6(private val e: Exception) : Function0<String> {
    override operator fun invoke() = e.message.toString()
}
