/*
 * Turns ApiManager.post for a SingleReadRequest into a suspend call; a callback arriving after
 * cancellation is ignored rather than resuming.
 */
package com.jm.message.repository

import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 单条消息已读请求的协程封装
 */
internal suspend fun postSingleRead(request: SingleReadRequest): ApiResponse<Boolean> =
    suspendCancellableCoroutine { cont ->
        ApiManager.post(cont, request) { response ->
            if (cont.isActive) {
                cont.resume(response)
            }
        }
    }
