package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.cbench.entity.PositionInfoVO
import com.jd.jm.workbench.entity.ActionResultDTO
import com.jd.jm.workbench.entity.JmHomePageAdviceTask
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Posts [request] through [ApiManager] and suspends until its response arrives.
 */
internal suspend inline fun awaitTaskList(request: TaskListRequest): ApiResponse<MutableList<JmHomePageAdviceTask>> = suspendCancellableCoroutine {
    // The callback resumes only while the continuation is active, so a response arriving after
    // cancellation is dropped rather than resuming a finished coroutine.
    ApiManager.post(it, request) { apiResponse ->
        if (it.isActive) it.resume(apiResponse)
    }
}


/**
 * Posts [request] through [ApiManager] and suspends until its response arrives.
 */
internal suspend inline fun awaitPositionList(request: PositionListRequest): ApiResponse<MutableList<PositionInfoVO>> = suspendCancellableCoroutine {
    // As in awaitTaskList, a response that arrives after cancellation is ignored.
    ApiManager.post(it, request) { apiResponse ->
        if (it.isActive) it.resume(apiResponse)
    }
}


/**
 * Posts [request] through [ApiManager] and suspends until its response arrives.
 */
internal suspend inline fun awaitRewards(request: RewardsRequest): ApiResponse<ActionResultDTO> = suspendCancellableCoroutine {
    // As in awaitTaskList, a response that arrives after cancellation is ignored.
    ApiManager.post(it, request) { apiResponse ->
        if (it.isActive) it.resume(apiResponse)
    }
}
