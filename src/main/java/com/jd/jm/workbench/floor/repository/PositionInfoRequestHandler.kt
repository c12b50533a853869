/*
 * Callback that completes awaitPositionInfo's suspension by resuming its continuation with the
 * delivered ApiResponse.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PositionInfoRequestHandler(private val continuation: CancellableContinuation<ApiResponse<List<PositionInfoVO>>>): (ApiResponse<List<PositionInfoVO>>)->Unit {
    override fun invoke(it: ApiResponse<List<PositionInfoVO>>) {
        // Drops the response if the coroutine was cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(it)
        }
    }
}
