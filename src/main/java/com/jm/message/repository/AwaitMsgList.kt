/*
 * Turns the callback-based ApiManager.postRequest into a suspending call that returns the
 * message-list response, whether it succeeded or failed.
 */
package com.jm.message.repository

import com.jm.message.entity.MessageListResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun awaitMsgList(request: MsgListRequest): ApiResponse<MessageListResponse?> =
    suspendCancellableCoroutine { continuation ->
        ApiManager.postRequest(continuation, request) { response ->
            if (continuation.isActive) {
                // Guarded by isActive, so a callback that arrives after cancellation does not
                // resume the continuation.
                continuation.resume(response)
            }
        }
    }
