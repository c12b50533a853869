/*
 * Function object handed to ApiManager.post that completes the waiting coroutine with the
 * establish-relationship response.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class EstablishRelationshipResultCallback(private val continuation: CancellableContinuation<ApiResponse<EstablishRelationshipAppVO>>) : (ApiResponse<EstablishRelationshipAppVO>)->Unit{

    override fun invoke(result: ApiResponse<EstablishRelationshipAppVO>) {
        // A response that arrives after cancellation, or a second delivery, is dropped, because
        // resuming a finished continuation would throw.
        if (continuation.isActive){
            continuation.resume(result)
        }
    }
}
