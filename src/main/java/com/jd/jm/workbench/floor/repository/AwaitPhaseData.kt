/*
 * A private suspending bridge posts a milestone request and returns the NewVenderMilestoneInfo6
 * response once the ApiManager callback fires.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewVenderMilestoneInfo6
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

private suspend fun awaitPhaseData(request: MilestoneInfoRequest) =
    suspendCancellableCoroutine<ApiResponse<NewVenderMilestoneInfo6>> { cont ->
        ApiManager.Companion.postRequest(cont, request) {
            // The continuation resumes only while it is active, so a callback that arrives after
            // cancellation is dropped.
            if (cont.isActive) {
                cont.resume(it)
            }
        }
    }
