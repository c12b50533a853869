/*
 * Fetches startup protocol info by building a StartupProtocolRequest, posting it through
 * ApiManager on the IO dispatcher, and suspending until the callback delivers the response. The
 * raw ApiResponse is then folded into a ProtocolViewBean, which keeps the payload only when the
 * response reports success.
 */
package com.obdanor.repository

import com.obdanor.model.ProtocolResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class ProtocolRepository {

    /**
     * Throws only the coroutine's cancellation: every other Exception becomes a bean with code -1.
     */
    suspend fun fetchProtocolSuspend(url: String?, permissionType: Int): ProtocolViewBean {
        return try {
            val manager = ApiManager
            val request = StartupProtocolRequest(
                "dsm.jm.center.startup.getStartupProtocolInfo",
                "1.0",
                true,
                url,
                permissionType
            )
            request.setConverter(null)

            if (ProtocolResponse::class.java == String::class.java) {
                request.setConverter(ProtocolResponseConverter())
            }

            val response = withContext(Dispatchers.IO) {
                // Turns the callback API into a suspension point; the isActive check stops a
                // callback that arrives after cancellation from resuming a continuation that has
                // already finished.
                suspendCancellableCoroutine<ApiResponse<ProtocolResponse>> { cont ->
                    manager.post(cont, request) { resp ->
                        if (cont.isActive) cont.resume(resp)
                    }
                }
            }

            // A failed response still passes on its code and message, but its data becomes null; a
            // null msg becomes an empty string.
            ProtocolViewBean(
                response.code,
                response.msg ?: "",
                if (response.success()) response.data else null
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ProtocolViewBean(-1, e.message ?: "", null)
        }
    }
}
