/*
 * Suspends the caller, posts the PositionInfoRequest via ApiManager, and resumes with the
 * ApiResponse handed to the callback.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun PositionInfoRequest.await(): ApiResponse<List<PositionInfoVO>> {
    return suspendCancellableCoroutine { continuation ->
        ApiManager.Companion.post(continuation, this) {
            // Skips resuming once the coroutine is cancelled or already resumed, because a second
            // resume would throw.
            if (continuation.isActive) {
                continuation.resume(it)
            }
        }
    }
}
