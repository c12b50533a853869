/*
 * Suspends until the grow-task request posted through ApiManager is answered, then returns the
 * ApiResponse that GrowTaskResultCallback resumes the coroutine with.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitNodeOneTaskData(request: GrowTaskRequest)
        :ApiResponse<GrowTaskResp> = suspendCancellableCoroutine { continuation ->
    ApiManager.Companion.post(continuation, request, GrowTaskResultCallback(continuation))
}
