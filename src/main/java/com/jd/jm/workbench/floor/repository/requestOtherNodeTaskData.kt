/*
 * Posts a TaskGroupRequest through ApiManager inside a cancellable suspension and returns the
 * ApiResponse holding a list of NewVenderTaskGroup6.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewVenderTaskGroup6
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Description: 非第一个节点的任务请求，第一个节点的任务组包含特殊的成长任务
 */

suspend fun requestOtherNodeTaskData(request: TaskGroupRequest) : ApiResponse<List<NewVenderTaskGroup6>> = suspendCancellableCoroutine {
    ApiManager.postRequest(it,request) { result ->
        if(it.isActive) {
            it.resume(result)
        }
    }
}
