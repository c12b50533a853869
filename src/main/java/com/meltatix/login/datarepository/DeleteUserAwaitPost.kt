/*
 * Turns the callback-based ApiManager.post into a suspending call that returns the delete user
 * response.
 */
package com.meltatix.login.datarepository

import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 发起删除用户请求并挂起，直到接口返回结果。
 */
suspend fun deleteUserAwait(request: DeleteUserRequest): ApiResponse<String> =
    suspendCancellableCoroutine { continuation ->
        val callback = { apiData: ApiResponse<String> ->
            if (continuation.isActive) {
                continuation.resume(apiData)
            }
        }
        // Passes the continuation together with the callback; the callback's isActive check keeps
        // a cancelled call from being resumed.
        ApiManager.post(continuation, request, callback)
    }
