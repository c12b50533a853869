/*
 * Runs the plugin startup call and turns its result into a PluginStartupViewBean. startPlugin
 * wraps the caller's parameters in a StartupRequest and posts it through ApiManager on the IO
 * dispatcher. It then suspends until the callback hands back an ApiResponse. Only a successful
 * response with data is mapped through toPluginStartupInfo; cancellation is rethrown rather than
 * turned into null.
 */
package com.jd.jm.workbench.plugin.repository

import app.plugin.bean.PluginStartupViewBean
import com.jd.jm.workbench.plugin.model.PluginStartupResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import logging.Logger2
import plugin.mapper.toPluginStartupInfo

class PluginStartupRepository {

    suspend fun startPlugin(
        param: PluginStartupParam
    ): PluginStartupViewBean? {
        try {
            val request = StartupRequest(
                apiName = "dsm.jm.mobile.plugin.startupNew",
                versionName = "1.0",
                loginRequired = true,
                param = param
            )

            // Clearing the converter first means only the check below decides whether
            // StartupResponseConverter is attached to this request.
            request.setConverter(null)
            if (PluginStartupResponse::class.java == String::class.java) {
                request.setConverter(StartupResponseConverter())
            }

            // The suspension happens on the IO dispatcher, and the caller continues on its own
            // context once the result arrives.
            val response = withContext(Dispatchers.IO) {
                // The callback-based post is bridged into a suspend call: the coroutine stays
                // suspended until the callback resumes it.
                suspendCancellableCoroutine<ApiResponse<PluginStartupResponse>> { continuation ->
                    ApiManager.post(continuation, request) {
                        // A callback that arrives after the coroutine was cancelled or already
                        // resumed is dropped instead of resuming it a second time.
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }

            // A failed call, missing data and any exception other than cancellation all return
            // null, so callers cannot tell these cases apart.
            return if (response.success() && response.data != null) {
                // response.data is read into a local because a property of another class is not
                // smart-cast, so the elvis still guards null.
                val data = response.data
                (data ?: return null).toPluginStartupInfo()
            } else {
                // The message is built but not written anywhere
                val failureMessage = "接口调用失败: code=${response.code}, msg=${response.msg}"
                null
            }
        } catch (e: Exception) {
            // Cancellation must keep propagating to the caller's scope; swallowing it here would
            // make a cancelled call look like an ordinary null result.
            if (e is CancellationException) throw e
            // The message is written to the error log together with the exception
            val errorMessage = "插件启动异常: serviceCode=${param.serviceCode}, isAuthorize=${param.isAuthorize}"
            Logger2.logError("PluginStartupRepository", errorMessage, e)
            return null
        }
    }
}
