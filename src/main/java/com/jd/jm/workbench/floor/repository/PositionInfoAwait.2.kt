/*
 * Turns a callback-based PositionInfoRequest post into a suspend call that returns the
 * ApiResponse<List<PositionInfoVO>> handed to the callback.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun PositionInfoRequest.await() =
    suspendCancellableCoroutine<ApiResponse<List<PositionInfoVO>>> { continuation ->
        ApiManager.post(continuation, this){
            // Resumes only while the coroutine is still active, so a response that arrives after
            // cancellation is dropped.
            if (continuation.isActive) {
                continuation.resume(it)
            }
        }
    }
