/*
 * Requests a theme's skin version from a remote API and turns the reply into a view bean for the
 * caller. fetchSkinVersion builds a request and bridges the callback-based ApiManager.post into a
 * suspend call on the IO dispatcher. It then passes successful data through the transformer, with
 * a context that carries the API name and trace id. Any failure returns null, except coroutine
 * cancellation, which is rethrown.
 */
package com.obdanor.theme.repository

import com.google.gson.reflect.TypeToken
import com.obdanor.theme.model.SkinVersionResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.transform.base.TransformerContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import theme2.SkinVersionTransformer
import app.theme.ThemeVersionViewBean
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * ApiManager interact from suspend function
 */
class SkinVersionRepository {

    private val apiName = "dsm.jm.center.SkinVersionProxy.getSkinVersionResultNew"
    private val transformer = SkinVersionTransformer()

    suspend fun fetchSkinVersion(skinId: String?, skinVersion: Int?): ThemeVersionViewBean? {
        return try {
            val request = SkinVersionRequest(apiName, "1.0", true, skinId, skinVersion)
            request.converter = null
            // A converter is only set when the response type is a plain String
            if (SkinVersionResponse::class.java as Class<*> == String::class.java) {
                request.converter = SkinVersionConverter()
            }
            val response = withContext(Dispatchers.IO) {
                // The isActive check skips resuming a continuation that is no longer active, such
                // as after cancellation, so a late callback does not resume it.
                suspendCancellableCoroutine<ApiResponse<SkinVersionResponse>> { continuation ->
                    ApiManager.post(continuation, request) { result ->
                        if (continuation.isActive) continuation.resume(result)
                    }
                }
            }

            // A successful response with null data is treated like a failure and returns null.
            if (response.success() && response.data != null) {
                val ctx = TransformerContext(apiName, response.dsmTraceId)
                transformer.transform(response.data!!, ctx)
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    private class SkinVersionRequest(
        private val api: String,
        private val version: String,
        private val needLogin: Boolean,
        private val skinId: String?,
        private val skinVersion: Int?
    ) : ApiRequest<SkinVersionResponse>() {
        override fun needLogin(): Boolean = needLogin
        override fun getVersion(): String = version
        /**
         * Null arguments become defaults: a null skinId with skinVersion 3 produces
         * {"skinId":"","skinVersion":3}.
         */
        override fun getBody(): String {
            val json = JSONObject()
            json.put("skinId", skinId ?: "")
            json.put("skinVersion", skinVersion ?: 0)
            return json.toString()
        }

        override fun getApi(): String = api

        /**
         * The anonymous TypeToken subclass keeps the generic argument, so Gson can read the reply
         * as an ApiResponse of SkinVersionResponse.
         */
        override fun getType(): Type = object : TypeToken<ApiResponse<SkinVersionResponse>>() {}.type
    }

    private class SkinVersionConverter : BeanConverter {
        override fun covert2Bean(result: String): Any = result as SkinVersionResponse
    }
}
