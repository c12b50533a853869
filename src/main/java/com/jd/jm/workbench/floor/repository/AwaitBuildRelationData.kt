/*
 * Bridges the callback-style ApiManager.post into a suspend call: the establish-relationship
 * request is posted, and the coroutine waits until EstablishRelationshipResultCallback resumes it
 * with the response.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitBuildRelationData(request: EstablishRelationshipRequest)
        :ApiResponse<EstablishRelationshipAppVO> = suspendCancellableCoroutine { continuation ->
    ApiManager.Companion.post(continuation, request, EstablishRelationshipResultCallback(continuation))
}
