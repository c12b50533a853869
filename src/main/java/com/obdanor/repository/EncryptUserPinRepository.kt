/*
 * Sends a user pin to a remote encryption API and maps the result to an EncryptViewBean.
 * encryptCustomerPin wraps the pin in an EncryptUserPinApiRequest. It then waits on the IO
 * dispatcher, inside a cancellable coroutine, for ApiManager.post to deliver the response through
 * its callback. EncryptConverter runs only when the response reports success and carries data.
 * CancellationException is rethrown, and every other exception from the request or the conversion
 * returns null.
 */
package com.obdanor.repository

import com.google.gson.reflect.TypeToken
import converter.EncryptConverter
import com.obdanor.model.EncryptResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import plugin.EncryptViewBean

/*
encryptCustomerPin(pin: String?) (suspend)
- 构造 body：{ "param": { "userPin": pin ?: "" } }
- 在 IO 上调用 ApiManager.post(continuation, request, callback)
- 解析成功时转换为 EncryptViewBean，失败返回 null
* 加密接口仓库
*/
class EncryptUserPinRepository{

    suspend fun encryptCustomerPin(pin: String?): EncryptViewBean? {
        val request = EncryptUserPinApiRequest("dsm.jm.mobile.plugin.encryptUserPin", "1.0", true, pin)
        val response = try {
            request.converter = null
            if (EncryptResponse::class.java == String::class.java) {
                // 仅当响应类型为 String 时使用自定义转换器
                request.converter = EncryptResponseConverter()
            }
            withContext(Dispatchers.IO) {
                // Resuming only while the continuation is active keeps a callback that arrives
                // after cancellation from resuming it.
                suspendCancellableCoroutine<ApiResponse<EncryptResponse>> { continuation ->
                    ApiManager.post(continuation, request) { result ->
                        if (continuation.isActive) continuation.resume(result)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Must come before the Exception catch, or cancellation would be swallowed and
            // reported as a null result.
            throw e
        } catch (e: Exception) {
            return null
        }
        return try {
            // takeIf runs only on non-null data. For example, data present with success() false
            // gives null from takeIf, and the converter is skipped.
            response.data?.takeIf { response.success() }?.let {
                EncryptConverter.convert(it)
            }
        } catch (e: Exception) {
            null
        }
    }

    private class EncryptResponseConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? = result as EncryptResponse
    }

    private class EncryptUserPinApiRequest(
        private val apiName: String,
        private val versionName: String,
        private val loginRequired: Boolean,
        private val pin: String?
    ) : ApiRequest<EncryptResponse>() {
        /**
         * Holds the generic type ApiResponse<EncryptResponse> for getType to return.
         */
        private class EncryptUserPinResponseType : TypeToken<ApiResponse<EncryptResponse>>()

        override fun getApi(): String = apiName
        override fun getVersion(): String = versionName
        override fun needLogin(): Boolean = loginRequired
        /**
         * The pin "abc" produces {"param":{"userPin":"abc"}}, and a null pin is sent as an empty
         * string under the same keys.
         */
        override fun getBody(): String {
            val paramBody = JSONObject().apply {
                put("userPin", pin ?: "")
            }
            return JSONObject().apply {
                put("param", paramBody)
            }.toString()
        }
        override fun getType(): Type = EncryptUserPinResponseType().type
    }
}
