/*
 * Suspends until ApiManager.post delivers the ApiResponse for a BelongInfoApiRequest, then returns
 * it with its GetBelongInfoData through a cancellable continuation.
 */
package com.meltatix.login.datarepository

import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private suspend fun AccountInNoCoroutineRepository.awaitUserInfoDsm(
    request: com.meltatix.login.datarepository.AccountInNoCoroutineRepository.BelongInfoApiRequest
): ApiResponse<AccountInNoCoroutineRepository.GetBelongInfoData> {
    return suspendCancellableCoroutine { cont ->
        ApiManager.post(cont, request) { result ->
            if (cont.isActive) {
                cont.resume(result)
            }
        }
    }
}
