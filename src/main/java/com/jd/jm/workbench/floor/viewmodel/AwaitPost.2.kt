/*
 * Wraps the callback-based ApiManager.post as a suspending call that returns the growth-advice
 * response.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.workbench.entity.GrowthAdvice
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private suspend fun awaitPost(
    request: GrowthAdviceRequest
): ApiResponse<GrowthAdvice> {
    return suspendCancellableCoroutine { continuation: CancellableContinuation<ApiResponse<GrowthAdvice>> ->
        ApiManager.post(continuation, request) { response: ApiResponse<GrowthAdvice> ->
            if (continuation.isActive) {
                continuation.resume(response)
            }
        }
    }
}
