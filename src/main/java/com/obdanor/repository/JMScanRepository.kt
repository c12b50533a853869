/*
 * Sends a mutual-link scan request and suspends until its response arrives. The repository builds
 * a MutualLinkScanRequest and hands it to ApiManager.post on the IO dispatcher. It then resumes
 * the waiting coroutine with the ApiResponse passed to the callback. The request wraps content and
 * from in a "param" JSON body, and the nested TypeToken supplies the generic response type.
 */
package com.obdanor.repository

import com.google.gson.reflect.TypeToken
import com.obdanor.model.JMScanResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.coroutines.resume

class JMScanRepository {

    suspend fun mutualLinkJMScan(from: String?, content: String?): ApiResponse<JMScanResponse> {
        val request = MutualLinkScanRequest(
            api = "dsm.jm.center.mutuallink.mutualLinkJMScan",
            "1.0",
            true,
            content,
            from
        )
        // The converter starts cleared and is only set below when the response class equals
        // String.
        request.converter = null
        // A raw string response type is passed through by its own converter
        val clazz: Class<*> = JMScanResponse::class.java
        if (clazz == String::class.java) {
            request.converter = JMScanResponseConverter()
        }

        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<JMScanResponse>> { continuation ->
                ApiManager.post(continuation, request) {
                    // Resuming is skipped once the coroutine is no longer active, since resuming
                    // an already resumed continuation throws.
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                }
            }
        }
    }

    class MutualLinkScanRequest(
        private val api: String,
        private val version: String,
        private val needLogin: Boolean,
        private val content: String?,
        private val from: String?
    ) : ApiRequest<JMScanResponse>() {

        override fun getApi(): String = api

        override fun getBody(): String {
            val obj = JSONObject()
            val param = JSONObject()
            // A null content or from is sent as an empty string, so both keys are always present;
            // content "abc" with from null gives {"param":{"content":"abc","from":""}}.
            param.put("content", content ?: "")
            param.put("from", from ?: "")
            obj.put("param", param)
            return obj.toString()
        }

        /**
         * The TypeToken subclass keeps the full generic type ApiResponse<JMScanResponse>, which a
         * plain class literal loses to erasure.
         */
        override fun getType(): Type =
            (MutualLinkScanResponseType()).type

        override fun getVersion(): String = version

        override fun needLogin(): Boolean = needLogin
    }

    @Suppress("UNCHECKED_CAST")
    class JMScanResponseConverter : BeanConverter {
        override fun covert2Bean(result: String): JMScanResponse {
            return result as JMScanResponse
        }
    }

    class MutualLinkScanResponseType :
        TypeToken<ApiResponse<JMScanResponse>>()
}
