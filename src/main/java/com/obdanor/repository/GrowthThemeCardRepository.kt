/*
 * Fetches a list of blue-sea word themes from a remote service and returns the whole ApiResponse,
 * so the caller checks success and data itself. The suspend function builds a request object and
 * posts it through ApiManager. The network layer reads the request's body, API name, version and
 * login flag from that object. The call runs on the IO dispatcher, and ApiManager's callback is
 * bridged into a cancellable coroutine.
 */
package com.obdanor.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.obdanor.entity.BlueSeaWordThemeEntity
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
object GrowthThemeCardRepository {
    suspend fun reqBlueSeaWordTheme(business: String, wordNum: Int? = null): ApiResponse<List<BlueSeaWordThemeEntity>> {
        val request = BlueSeaWordThemeRequest(true, business, wordNum).also {
            it.setConverter(null)
            if (List::class.java == String::class.java) {
                it.setConverter(BlueSeaWordThemeConverter())
            }
        }
        return withContext(Dispatchers.IO) {
            // The callback resumes only while the continuation is still active, so a response that
            // arrives after the caller was cancelled is dropped rather than delivered.
            suspendCancellableCoroutine {
                ApiManager.post(it, request) { response ->
                    if (it.isActive) {
                        it.resume(response)
                    }
                }
            }
        }
    }

    private class BlueSeaWordThemeRequest(
        private val loginRequired: Boolean,
        private val business: String,
        private val wordNum: Int?,
    ) : ApiRequest<List<BlueSeaWordThemeEntity>>() {

        /**
         * Parameters are nested two levels deep: business "A" with wordNum 5 gives an object like
         * {"request":{"data":{"business":"A","wordNum":5}}}. When wordNum is null the key is left
         * out entirely, not sent as null.
         */
        override fun getBody(): String {
            val jsonObject = JSONObject()
            val requestObject = JSONObject()
            val dataObject = JSONObject().apply {
                put("business", business)
                if (wordNum != null) {
                    put("wordNum", wordNum)
                }
            }
            requestObject.put("data", dataObject)
            jsonObject.put("request", requestObject)
            return jsonObject.toString()
        }

        /**
         * The anonymous TypeToken subclass keeps the full generic type, ApiResponse of a List of
         * entities, which type erasure would otherwise lose, so the response can be parsed into
         * it.
         */
        override fun getType(): Type =
            object : TypeToken<ApiResponse<List<BlueSeaWordThemeEntity>>>() {}.type

        override fun getApi(): String {
            return "dsm.grow.shop.api.bluesea.BlueSeaWordAppService.listBlueSeaWordTheme"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        /**
         * reqBlueSeaWordTheme always builds this request with true, so this call always requires
         * login.
         */
        override fun needLogin(): Boolean {
            return loginRequired
        }
    }

    // Hands the raw response text back as the result bean.
    private class BlueSeaWordThemeConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result
        }
    }
}
