/*
 * Turns a callback-based post of a VenderMilestoneRequest into a suspend call that returns the
 * ApiResponse the callback delivers.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewVenderMilestoneInfo
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitPhaseData(request: NewThreeStepRepo.VenderMilestoneRequest): ApiResponse<NewVenderMilestoneInfo> {
    return suspendCancellableCoroutine { cont ->
        ApiManager.post(cont, request) {
            // Skips resuming after cancellation or an earlier resume, since a second resume would
            // throw.
            if (cont.isActive) {
                cont.resumeWith(Result.success(it))
            }
        }
    }
}
