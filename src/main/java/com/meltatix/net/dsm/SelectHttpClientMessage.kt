/*
 * Lazily formats the host and the isEnable and debugEnable flags into one log message, only when
 * invoked.
 */
package com.meltatix.net.dsm

internal class SelectHttpClientMessage(
    private val host: String,
    private val isEnable: Boolean,
    private val debugEnable: Boolean
): () -> String {
    override fun invoke(): String {
        return "privityProxy route host:${host}, isEnable:${isEnable}, debugEnable:${debugEnable}"
    }
}
