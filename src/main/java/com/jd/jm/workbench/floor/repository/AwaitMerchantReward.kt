/*
 * Suspends the caller until ApiManager.postRequest delivers the merchant reward response through
 * its callback, then returns that response.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 商家奖励
 */
suspend fun awaitMerchantReward(request: MerchantRewardRequest?): ApiResponse<MerchantRewardResp?> =
    suspendCancellableCoroutine { cont ->
        ApiManager.Companion.postRequest(cont, request) {
            // A cancelled or already resumed continuation is never resumed again.
            if (cont.isActive) {
                cont.resume(it)
            }
        }
    }
