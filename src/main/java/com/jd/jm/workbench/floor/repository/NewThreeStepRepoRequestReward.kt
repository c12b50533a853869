/*
 * Suspends the caller while a MerchantRewardRequest is posted, then returns the ApiResponse the
 * callback receives.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitReward(request: NewThreeStepRepo.MerchantRewardRequest): ApiResponse<MerchantRewardResp> {
    return suspendCancellableCoroutine { cont ->
        ApiManager.post(cont, request) {
            if (cont.isActive) {
                // Always resumes as success, so any error reaches the caller only inside the
                // ApiResponse, never as an exception.
                cont.resumeWith(Result.success(it))
            }
        }
    }
}
