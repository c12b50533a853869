/*
 * Posts the rights-status request through ApiManager and suspends until RightsStatusResultCallback
 * resumes the coroutine with the response, or until the caller cancels it.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RightsStatusResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitRightsStatus(request: RightsStatusRequest)
        :ApiResponse<RightsStatusResponse> = suspendCancellableCoroutine { continuation ->
    ApiManager.Companion.post(continuation, request, RightsStatusResultCallback(continuation))
}
