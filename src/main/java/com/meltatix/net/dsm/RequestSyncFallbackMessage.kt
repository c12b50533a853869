/*
 * Lazily builds a fallback log message naming the request's api, only when invoked.
 */
package com.meltatix.net.dsm

import com.meltatix.net.dsm.http.ApiRequest

internal class RequestSyncFallbackMessage(
    private val apiRequest: ApiRequest
): () -> String {
    override fun invoke(): String {
        return "降级了 requestSync ${apiRequest.api}"
    }
}
