/*
 * Turns the callback-based ApiManager.postRequest into a suspending call that waits for the
 * gray-check response and returns it unchanged.
 */
package com.jm.message.repository

import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun awaitGrayResponse(request: GrayRequest): ApiResponse<Boolean?> =
    suspendCancellableCoroutine { continuation ->
        ApiManager.postRequest(continuation, request) { response ->
            if (continuation.isActive) {
                continuation.resume(response)
            }
        }
    }
