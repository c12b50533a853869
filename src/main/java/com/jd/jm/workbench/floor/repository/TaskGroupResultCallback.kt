/*
 * Completes the coroutine awaiting the task-group list with the ApiResponse passed to it.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewVenderTaskGroup
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TaskGroupResultCallback(private val continuation: CancellableContinuation<ApiResponse<List<NewVenderTaskGroup>>>) : (ApiResponse<List<NewVenderTaskGroup>>)->Unit{

    override fun invoke(result: ApiResponse<List<NewVenderTaskGroup>>) {
        // Checking isActive keeps a cancelled or already completed coroutine from being resumed
        // again.
        if (continuation.isActive){
            continuation.resume(result)
        }
    }
}
