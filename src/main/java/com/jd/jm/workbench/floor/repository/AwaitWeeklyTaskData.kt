/*
 * Turns the weekly task POST callback into a suspending call that returns an ApiResponse of
 * WeeklyTaskData6.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.WeeklyTaskData6
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private suspend fun awaitWeeklyTaskData(request: WeeklyTaskRequest) = suspendCancellableCoroutine<ApiResponse<WeeklyTaskData6>> { cont ->
    ApiManager.Companion.postRequest(cont, request) {
        // A callback that arrives after cancellation leaves the coroutine untouched.
        if (cont.isActive) {
            cont.resume(it)
        }
    }
}
