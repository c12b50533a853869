/*
 * Turns delivery of a milestone-info ApiResponse into a resume of the waiting coroutine.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewVenderMilestoneInfo
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MilestoneResultCallback(private val continuation: CancellableContinuation<ApiResponse<NewVenderMilestoneInfo>>) : (ApiResponse<NewVenderMilestoneInfo>)->Unit{

    override fun invoke(result: ApiResponse<NewVenderMilestoneInfo>) {
        // The isActive check drops results that arrive after cancellation or completion.
        if (continuation.isActive){
            continuation.resume(result)
        }
    }
}
