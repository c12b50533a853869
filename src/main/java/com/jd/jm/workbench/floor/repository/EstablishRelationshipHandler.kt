/*
 * Callback object that completes a suspended establish-relationship call by resuming its
 * continuation with the ApiResponse it is given.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class EstablishRelationshipHandler(private val continuation: CancellableContinuation<ApiResponse<EstablishRelationshipAppVO>>): (ApiResponse<EstablishRelationshipAppVO>)->Unit {
    override fun invoke(it: ApiResponse<EstablishRelationshipAppVO>) {
        // Skips resuming once the coroutine is cancelled or already completed, so late callbacks
        // are dropped.
        if (continuation.isActive) {
            continuation.resume(it)
        }
    }
}
