/*
 * Loads search-floor content with one DSM network call and maps the payload into a
 * FwSearchFloorViewBean. querySearchFloorContent builds a SearchFloorRequest from the raw floor
 * code and suspends on ApiManager's callback on the IO dispatcher. It converts a successful,
 * non-null payload with toFwSearchFloor. A failed response and any non-cancellation exception both
 * yield a bean of three empty strings, so only cancellation reaches the caller as an exception.
 */
package com.jm.market.repository

import area.FwSearchFloorViewBean
import com.jm.market.ServiceReporter
import com.jm.market.model.FwSearchFloorResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import elmeren.toFwSearchFloor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal object SearchFloorRepository {
    suspend fun querySearchFloorContent(floorCode: String?): FwSearchFloorViewBean? {
        try {
            // Unlike the popular-floor path, the floor code itself is passed here, and
            // SearchFloorRequest.getBody wraps it in JSON.
            val request = SearchFloorRequest(
                "dsm.jm.mobile.plugin.querySearchFloorContent",
                "1.0",
                true,
                floorCode
            )
            request.converter = null
            if (FwSearchFloorResponse::class.java == String::class.java) {
                request.converter = SearchFloorConverter()
            }
            val response = withContext(Dispatchers.IO) {
                // The isActive guard skips resuming a continuation that has already been
                // cancelled.
                suspendCancellableCoroutine<ApiResponse<FwSearchFloorResponse>> { cont ->
                    ApiManager.post<FwSearchFloorResponse>(cont, request) { response ->
                        if (cont.isActive) cont.resume(response)
                    }
                }
            }
            // A response that failed or carries no data falls through to the empty bean below.
            if (response.success() && response.data != null) {
                return response.data?.toFwSearchFloor()
            }

            return FwSearchFloorViewBean("", "", "")

        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller still propagates instead of being reported
            // and turned into an empty bean.
            throw e
        } catch (e: Exception) {
            // Any other exception is reported with code "-1" and its message, then swallowed so
            // callers always get a bean.
            val map = HashMap<String, String>()
            map["code"] = "-1"
            map["msg"] = e.message ?: "Unknown error"
            ServiceReporter.reportEventWithMap("service_search_floor", "service", map)
            return FwSearchFloorViewBean("", "", "")
        }
    }
}
