/*
 * Marks all messages as read by sending one login-required request and returning the reply as a
 * suspend result. msgAllRead builds a MsgAllReadRequest, which supplies the API name, the version
 * and a JSON body. awaitPost turns ApiManager's callback into a coroutine result and runs on the
 * IO dispatcher. The caller gets the response data on success, or null otherwise.
 */
package com.jm.message.repository

import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.coroutines.resume

object MsgAllReadRepository {
    private class BooleanConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as Boolean
        }
    }

    private class AllReadResponseType : TypeToken<ApiResponse<Boolean?>?>()

    private class MsgAllReadRequest(
        private val apiName: String,
        private val apiVersion: String,
        private val requireLogin: Boolean
    ) : ApiRequest<Boolean?>() {
        /**
         * The body has the shape {"param":{"belongType":…,"platform":"mobile-android"}}. With no
         * current user the value is null, and org.json's put then drops the key.
         */
        override fun getBody(): String {
            val param = JSONObject()
            // The belong type is read from the current user when the body is built, not when
            // the request is created.
            param.put("belongType",
                PinUserCache.getInstance().getCurrentUser(true)?.belongType)
            param.put("platform", "mobile-android")
            val body = JSONObject()
            body.put("param", param)
            return body.toString()
        }

        override fun getApi(): String {
            return apiName
        }

        override fun getVersion(): String {
            return apiVersion
        }

        override fun needLogin(): Boolean {
            return requireLogin
        }

        /**
         * This TypeToken type makes the reply parse as ApiResponse<Boolean?>.
         */
        override fun getType(): Type {
            return AllReadResponseType().type
        }
    }

    // Suspends until the callback-based post delivers its response
    private suspend fun awaitPost(request: MsgAllReadRequest): ApiResponse<Boolean?> =
        suspendCancellableCoroutine { continuation ->
            ApiManager.post<Boolean?>(continuation, request) {
                // Once the continuation is no longer active, for example after cancellation, the
                // callback returns without resuming it.
                if (!continuation.isActive) {
                    return@post
                }
                continuation.resume(it)
            }
        }

    suspend fun msgAllRead(): Boolean? {
        return try {
            val request = MsgAllReadRequest(
                apiName = "dsm.pop.jm.msg.center.jsf.message.MessageReadProxy.msgAllReadNew",
                apiVersion = "1.0",
                requireLogin = true
            )
            request.setConverter(null);
            val resp = withContext(Dispatchers.IO) { awaitPost(request) }
            // Both success and non-null data are required. A successful reply with null data also
            // returns null, so callers cannot tell it apart from a failure.
            if (resp.success() && resp.data != null) {
                Logger2.logDebug("setRemoteUnread", "设置全部已读接口数据 resp.data: ${resp.data}")
                resp.data!!
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
