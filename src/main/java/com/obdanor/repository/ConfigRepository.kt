/*
 * Fetches the client configuration from a remote API and turns it into a ConfigCenterViewBean.
 * fetchConfigSuspend builds a ConfigApiRequest with an empty JSON object as its body. It then
 * suspends on the IO dispatcher until ApiManager.post hands the response to its callback. Only a
 * successful response with non-null data reaches ConfigCenterConverter. Cancellation propagates to
 * the caller, while any other exception, whether from the call or the conversion, yields null.
 */
package com.obdanor.repository

import com.google.gson.reflect.TypeToken
import converter.ConfigCenterConverter
import com.obdanor.model.ConfigResponse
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
import plugin.ConfigCenterViewBean

/*
fetchConfigSuspend() (suspend)
- 构造 ConfigApiRequest
- 在 IO 上调用 ApiManager.post(continuation, request, callback)
- 解析成功时转换为 ConfigCenterViewBean，失败返回 null
* 配置接口仓库
*/
class ConfigRepository{

    suspend fun fetchConfigSuspend(): ConfigCenterViewBean? {
        val request = ConfigApiRequest("dsm.jm.client.config.get", "1.0", true)
        val response = try {
            request.converter = null
            if (List::class.java == String::class.java) {
                // 仅当响应类型为 String 时使用自定义转换器
                request.converter = ConfigStringConverter()
            }
            withContext(Dispatchers.IO) {
                // The isActive check skips resume once the continuation has been cancelled or
                // already resumed, so a late callback does nothing.
                suspendCancellableCoroutine<ApiResponse<List<ConfigResponse>>> { continuation ->
                    ApiManager.post(continuation, request) { result ->
                        if (continuation.isActive) continuation.resume(result)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown before the general Exception catch, so cancelling the caller's scope is not
            // turned into a null result.
            throw e
        } catch (e: Exception) {
            return null
        }
        return try {
            // A failed response and a successful one with null data both end as null.
            if (response.success()) {
                response.data?.let { ConfigCenterConverter.convert(it) }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    private class ConfigStringConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? = result as List<ConfigResponse>
    }

    private class ConfigApiRequest(
        private val apiName: String,
        private val versionName: String,
        private val loginRequired: Boolean
    ) : ApiRequest<List<ConfigResponse>>() {
        private class ConfigResponseType : TypeToken<ApiResponse<List<ConfigResponse>>>()

        override fun getApi(): String = apiName
        override fun getVersion(): String = versionName
        override fun needLogin(): Boolean = loginRequired
        override fun getBody(): String = JSONObject().toString()
        /**
         * The TypeToken subclass keeps the full generic type ApiResponse<List<ConfigResponse>>,
         * including the element type that erasure would drop from a plain class literal.
         */
        override fun getType(): Type = ConfigResponseType().type
    }
}
