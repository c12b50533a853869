/*
 * Posts a GrowTaskRequest through ApiManager as a suspend call and returns the
 * ApiResponse<GrowTaskResp> delivered to its callback.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun requestNodeOneTaskData(request: GrowTaskRequest) : ApiResponse<GrowTaskResp> = suspendCancellableCoroutine {
    ApiManager.postRequest(it,request) { result ->
        if(it.isActive) {
            it.resume(result)
        }
    }
}
