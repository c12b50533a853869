/*
 * Wraps ApiManager's callback-based post of an EstablishRelationshipRequest as a suspend function
 * returning ApiResponse<EstablishRelationshipAppVO>.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun requestBuildRelationData(request: EstablishRelationshipRequest) : ApiResponse<EstablishRelationshipAppVO> = suspendCancellableCoroutine {
    ApiManager.postRequest(it,request) { result ->
        if(it.isActive) {
            it.resume(result)
        }
    }
}
