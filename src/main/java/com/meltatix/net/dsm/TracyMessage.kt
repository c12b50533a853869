/*
 * Lazily formats the response's dsmTraceId, followed by a fixed marker suffix, for logging.
 */
package com.meltatix.net.dsm

import com.meltatix.net.dsm.http.ApiResponse

internal class TracyMessage(
    private val apiResponse: ApiResponse<*>
): () -> String {
    override fun invoke(): String {
        return "${apiResponse.dsmTraceId}++++++++"
    }
}
