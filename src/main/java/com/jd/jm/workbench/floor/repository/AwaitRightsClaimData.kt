/*
 * The same callback-to-coroutine bridge serves rights claim data, and the nullable request is
 * passed to postRequest unchanged.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RightsClaimResponse6
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private suspend fun awaitRightsClaimData(request: RightsClaimRequest?) =
    suspendCancellableCoroutine<ApiResponse<RightsClaimResponse6?>> { cont ->
        ApiManager.Companion.postRequest(cont, request) {
            // The coroutine resumes only while it is still active.
            if (cont.isActive) {
                cont.resume(it)
            }
        }
    }
