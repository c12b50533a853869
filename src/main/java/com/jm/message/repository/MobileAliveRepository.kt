/*
 * Fetches the mobile keep-alive settings by building a MobileAliveRequest, running the
 * callback-based ApiManager.post as a suspend call on the IO dispatcher, and mapping the response
 * data with toMobileAliveInfo. An unsuccessful response, missing data or any non-cancellation
 * exception gives null.
 */
package com.jm.message.repository

import com.jm.message.model.MobileAliveResponse
import com.jm.message.model.MobileAliveViewBean
import com.jm.message.transform.toMobileAliveInfo
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class MobileAliveRepository {
    suspend fun getAliveSetUrl(): MobileAliveViewBean? = try {
        val api = MobileAliveRequest(
            "dsm.pop.jm.msg.center.MobileAlivesetJsfService.getMobileAlive",
            "1.0",
            true
        ).also {
            it.converter = null
            if (MobileAliveResponse::class.java == String::class.java) {
                it.converter = MobileAliveResponseConverter()
            }
        }
        // The post is suspended on the IO dispatcher; the caller resumes on its own context
        // afterwards.
        val netInfo = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<MobileAliveResponse>> { cont ->
                ApiManager.post(cont, api) { response ->
                    if (cont.isActive) {
                        // Resumes only while the continuation is active, so a callback that
                        // arrives after cancellation is dropped.
                        cont.resume(response)
                    }
                }
            }
        }
        // Data is kept only when success() is true; otherwise the chain short-circuits to null
        // before toMobileAliveInfo runs.
        netInfo.data?.let { if (netInfo.success()) it else null }?.toMobileAliveInfo()
    } catch (e: CancellationException) {
        // Rethrown so the caller's cancellation is not swallowed by the generic catch below.
        throw e
    } catch (e: Exception) {
        // Any other exception, including a parse error, yields null.
        null
    }
}
