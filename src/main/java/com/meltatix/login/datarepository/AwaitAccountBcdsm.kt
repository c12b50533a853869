/*
 * Turns the callback-based ApiManager.post for an AccountBCRequest into a suspending call that
 * returns the ApiResponse carrying UserBaseInfoResp.
 */
package com.meltatix.login.datarepository

import com.obdanor.entity.UserBaseInfoResp
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private suspend fun AccountInNoCoroutineRepository.awaitAccountBcdsm(
    request: AccountBCRequest
): ApiResponse<UserBaseInfoResp> {
    return suspendCancellableCoroutine { cont ->
        ApiManager.post(cont, request) { result ->
            if (cont.isActive) {
                cont.resume(result)
            }
        }
    }
}
