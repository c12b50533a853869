/*
 * Turns ApiManager.post for a MsgAllReadRequest into a suspend call that resumes with the response
 * only while the coroutine is still active.
 */
package com.jm.message.repository

import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 读全部消息请求的协程封装
 */
internal suspend fun postMsgAllRead(request: MsgAllReadRequest): ApiResponse<Boolean> =
    suspendCancellableCoroutine { cont ->
        ApiManager.post(cont, request) { response ->
            if (cont.isActive) {
                cont.resume(response)
            }
        }
    }
