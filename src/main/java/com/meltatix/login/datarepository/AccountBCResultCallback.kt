/*
 * Bridges a result callback to a suspended coroutine by resuming the held continuation with the
 * response.
 */
package com.meltatix.login.datarepository

import com.obdanor.entity.UserBaseInfoResp
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AccountBCResultCallback constructor(private val continuation: CancellableContinuation<ApiResponse<UserBaseInfoResp>>) :
    Function1<ApiResponse<UserBaseInfoResp>, Unit> {
    override fun invoke(apiData: ApiResponse<UserBaseInfoResp>) {
        // Skips resuming a cancelled or already resumed continuation, since a second resume would
        // throw.
        if (continuation.isActive) {
            continuation.resume(apiData)
        }
    }

}
