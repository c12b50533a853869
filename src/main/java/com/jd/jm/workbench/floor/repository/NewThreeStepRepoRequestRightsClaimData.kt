/*
 * Posts a RightsClaimRequest and suspends until its callback returns the ApiResponse; if the
 * callback never fires, the caller stays suspended until cancelled.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RightsClaimResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitRightsClaim(request: NewThreeStepRepo.RightsClaimRequest): ApiResponse<RightsClaimResponse> {
    return suspendCancellableCoroutine { cont ->
        ApiManager.post(cont, request) {
            // Once the caller is cancelled, isActive is false, so a late response is dropped.
            if (cont.isActive) {
                cont.resumeWith(Result.success(it))
            }
        }
    }
}
