/*
 * Posts the task-group list request through ApiManager and suspends until TaskGroupResultCallback
 * resumes the coroutine with the list response, or until the coroutine is cancelled.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewVenderTaskGroup
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitOtherNodeTaskData(request: TaskGroupListRequest)
        :ApiResponse<List<NewVenderTaskGroup>> = suspendCancellableCoroutine { continuation ->
    ApiManager.Companion.post(continuation, request, TaskGroupResultCallback(continuation))
}
