/*
 * Looks up the current pin for a plugin and maps a successful payload into a view bean.
 * getCurrentPin builds the request, posts it through ApiManager on the IO dispatcher, and waits
 * for the callback inside a cancellable coroutine. Cancellation is rethrown, while any other
 * exception becomes null. As a result, callers get null alike for a thrown error, an unsuccessful
 * response or missing data.
 */
package com.obdanor.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.reflect.TypeToken
import com.obdanor.model.ImPluginPinResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mapper.ImPluginPinMapper
import org.json.JSONObject
import plugin.ImPluginPinViewBean

@StabilityInferred(parameters = 0)
class ImPluginPinRepository {
    /**
     * Null subPin or pluginCode is not rejected here; getBody sends each one as an empty string.
     */
    suspend fun getCurrentPin(subPin: String?, pluginCode: String?): ImPluginPinViewBean? {
        return try {
            val request = ImPluginPinRequest(true, subPin, pluginCode).also {
                it.setConverter(null)
                if (ImPluginPinResponse::class.java == String::class.java) {
                    it.setConverter(ImPluginPinConverter())
                }
            }
            val result: ApiResponse<ImPluginPinResponse> = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine {
                    // The callback resumes only while the continuation is active, so a late
                    // response after cancellation is ignored.
                    ApiManager.post(it, request) { response ->
                        if (it.isActive) {
                            it.resume(response)
                        }
                    }
                }
            }

            // The chain yields null when data is null, and also when data is present but success()
            // is false. Only a successful response with data reaches ImPluginPinMapper.
            result
                .data
                ?.takeIf { result.success() }
                ?.let { ImPluginPinMapper.toViewBean(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }


    private class ImPluginPinRequest(
        private val loginRequired: Boolean,
        private val subPin: String?,
        private val pluginCode: String?,
    ) : ApiRequest<ImPluginPinResponse>() {

        /**
         * For example, subPin "s1" and pluginCode null give
         * {"param":{"subPin":"s1","pluginCode":""}}.
         */
        override fun getBody(): String {
            return JSONObject().apply {
                put("param", JSONObject().apply {
                    put("subPin", subPin.orEmpty())
                    put("pluginCode", pluginCode.orEmpty())
                })
            }.toString()
        }

        /**
         * The TypeToken keeps the generic ApiResponse of ImPluginPinResponse type at runtime for
         * parsing.
         */
        override fun getType(): Type =
            object : TypeToken<ApiResponse<ImPluginPinResponse>>() {}.type

        override fun getApi(): String {
            return "dsm.jm.mobile.plugin.getPinByPluginCode"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        /**
         * getCurrentPin always passes true, so this call always requires login.
         */
        override fun needLogin(): Boolean {
            return loginRequired
        }
    }

    // Hands the raw response text back as the result bean.
    private class ImPluginPinConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as ImPluginPinResponse
        }
    }
}
