package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.jd.jm.workbench.entity.GrowTaskResp
import com.jd.jm.workbench.entity.GrowthAdviceData
import com.jd.jm.workbench.entity.InspireTasResp
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Each method suspends until ApiManager.post delivers its callback, turning the callback into a
 * suspend call. The caller gets the ApiResponse as delivered and must check it for failure itself.
 */
class ThreeStepMerchantRepo {

    suspend fun requestBuildRelationData(request: EstablishRelationshipRequest): ApiResponse<EstablishRelationshipAppVO> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(continuation, request) { response ->
                if (continuation.isActive) {
                    // The isActive check skips resuming once the coroutine is cancelled or already
                    // resumed. A callback that fires after cancellation is then dropped instead of
                    // resuming a finished continuation.
                    continuation.resume(response)
                }
            }
        }
    }

    suspend fun requestGrowTaskData(request: GrowTaskRequest): ApiResponse<GrowTaskResp> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(continuation, request) { response ->
                if(continuation.isActive) {
                    // The same guard applies here. Without it, a late or repeated callback could
                    // try to resume a completed continuation.
                    continuation.resume(response)
                }
            }
        }
    }

    suspend fun requestInspireTaskData(request: InspireTaskRequest): ApiResponse<InspireTasResp> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(continuation, request) { response ->
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }
    }

    suspend fun requestReward(request: MerchantRewardRequest): ApiResponse<MerchantRewardResp> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(continuation, request) { response ->
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }
    }

    suspend fun requestStepData(request: GrowthAdviceRequest): ApiResponse<GrowthAdviceData> {
        return suspendCancellableCoroutine { continuation ->
            ApiManager.post(
                continuation,
                request
            ) { response ->
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }
    }
}
