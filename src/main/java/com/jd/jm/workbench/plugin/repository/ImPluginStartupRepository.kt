/*
 * Sends the startupImBizNode dsm request and returns its ImPluginStartupResponse without mapping
 * it. startImPluginNew builds an ImPluginStartupRequest from the caller's values, passing param
 * through as the request's paramJson. It then suspends on the IO dispatcher until ApiManager's
 * callback delivers the reply. A reply counts only when success() holds and data is non-null; any
 * other outcome, or any exception except cancellation, gives null.
 */
package com.jd.jm.workbench.plugin.repository

import com.jd.jm.workbench.plugin.model.ImPluginStartupResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * 拉起IM业务组件 new dsm API
 * dsm.jm.mobile.plugin.startupImBizNode
 */
class ImPluginStartupRepository {

    suspend fun startImPluginNew(
        subPin: String?,
        serviceCode: String?,
        apiCode: String?,
        param: String?,
        isAuthorize: Boolean?
    ): ImPluginStartupResponse? {
        return try {
            val request = ImPluginStartupRequest(
                apiName = "dsm.jm.mobile.plugin.startupImBizNode",
                apiVersion = "1.0",
                login = true,
                subPin = subPin,
                serviceCode = serviceCode,
                apiCode = apiCode,
                paramJson = param,
                isAuthorize = isAuthorize
            )

            request.converter =
                if (ImPluginStartupResponse::class.java == String::class.java) {
                    ImPluginStartupResponseConverter()
                } else {
                    null
                }

            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<ImPluginStartupResponse>> { cont ->
                    ApiManager.post(cont, request) { data ->
                        if (cont.isActive) {
                            // Resumes only while the coroutine is active, so a reply that arrives
                            // after cancellation is not delivered.
                            cont.resume(data)
                        }
                    }
                }
            }

            // A successful reply with null data still returns null, the same as a failed one.
            if (response.success() && response.data != null) {
                response.data
            } else {
                null
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the caller instead of becoming null.
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
