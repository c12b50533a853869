/*
 * Bridges ApiManager's callback-based post into a coroutine: the caller suspends, and
 * PositionInfoRequestHandler resumes it with the position-info response unless the coroutine was
 * cancelled.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the posted request delivers its response.
suspend inline fun awaitPositionInfo(request:PositionInfoRequest)= suspendCancellableCoroutine<ApiResponse<List<PositionInfoVO>>> {
    ApiManager.Companion.post(it, request, PositionInfoRequestHandler(it))
}
