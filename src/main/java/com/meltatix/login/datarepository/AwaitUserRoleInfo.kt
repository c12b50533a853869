/*
 * Wraps ApiManager.post for a GetUserRoleInfoRequest in a cancellable suspension and returns the
 * ApiResponse holding the role list.
 */
package com.meltatix.login.datarepository

import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private suspend fun AccountInNoCoroutineRepository.awaitUserRoleInfo(
    request: GetUserRoleInfoRequest
): ApiResponse<List<RoleInfoNew>> {
    return suspendCancellableCoroutine { cont ->
        ApiManager.post(cont, request) { result ->
            if (cont.isActive) {
                cont.resume(result)
            }
        }
    }
}
