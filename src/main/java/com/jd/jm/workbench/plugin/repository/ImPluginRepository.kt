/*
 * Sends the doImPlugin dsm request and turns its reply into an ImPluginViewBean2. startImPlugin
 * builds an ImPluginRequest and runs ApiManager's callback-based post as a suspending call on the
 * IO dispatcher. It maps the data with toPluginInfo only when the response reports success and
 * carries data. Any failure other than cancellation ends as a null result.
 */
package com.jd.jm.workbench.plugin.repository

import app.plugin.bean.ImPluginViewBean2
import com.jd.jm.workbench.plugin.model.ImPluginResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import plugin.mapper.toPluginInfo
import kotlin.coroutines.resume

class ImPluginRepository {

    suspend fun startImPlugin(
        subPin: String?,
        categoryCode: String?,
        isAuthorize: Boolean?
    ): ImPluginViewBean2? {
        return try {
            val request = ImPluginRequest(
                apiName = "dsm.jm.mobile.plugin.doImPlugin",
                apiVersion = "1.0",
                login = true,
                subPin = subPin,
                categoryCode = categoryCode,
                isAuthorize = isAuthorize
            )

            request.converter =
                if (ImPluginResponse::class.java == String::class.java) {
                    ImPluginResponseConverter()
                } else {
                    null
                }

            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<ImPluginResponse>> { cont ->
                    ApiManager.post(cont, request) { data ->
                        if (cont.isActive) {
                            // Resume only while the coroutine is still active, so a reply that
                            // arrives after cancellation is dropped.
                            cont.resume(data)
                        }
                    }
                }
            }

            if (response.success() && response.data != null) {
                response.data?.toPluginInfo()
            } else {
                null
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's scope still sees it; the generic catch
            // below would otherwise turn it into null.
            throw e
        } catch (e: Exception) {
            null
        }
    }

}
