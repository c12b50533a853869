/*
 * Callback that resumes the coroutine waiting on the rights-status request with the ApiResponse it
 * receives.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RightsStatusResponse
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RightsStatusResultCallback(private val continuation: CancellableContinuation<ApiResponse<RightsStatusResponse>>) : (ApiResponse<RightsStatusResponse>)->Unit{

    override fun invoke(result: ApiResponse<RightsStatusResponse>) {
        // Only an active continuation is resumed, so late or repeated results are discarded.
        if (continuation.isActive){
            continuation.resume(result)
        }
    }
}
