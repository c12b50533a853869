/*
 * Suspends while ApiManager posts a RightsStatusRequest, then resumes with the ApiResponse that
 * its callback delivers.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RightsStatusResponse6
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun queryRightsStatus(request: RightsStatusRequest) : ApiResponse<RightsStatusResponse6> = suspendCancellableCoroutine {
    ApiManager.postRequest(it,request) { result ->
        if(it.isActive) {
            it.resume(result)
        }
    }
}
