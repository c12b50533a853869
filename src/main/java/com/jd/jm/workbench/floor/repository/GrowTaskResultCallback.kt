/*
 * Completes the suspended grow-task coroutine with the ApiResponse it is invoked with.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GrowTaskResultCallback(private val continuation: CancellableContinuation<ApiResponse<GrowTaskResp>>) : (ApiResponse<GrowTaskResp>)->Unit{

    override fun invoke(result: ApiResponse<GrowTaskResp>) {
        // Ignores responses once the coroutine has been cancelled or already resumed.
        if (continuation.isActive){
            continuation.resume(result)
        }
    }
}
