/*
 * Fetches the devices bound for QR login from a remote service and turns each returned record into
 * a menu item, offered both as a suspend call and through a callback. getScanLoginDevice sends a
 * request with an empty JSON body, waits on ApiManager.post's callback inside a coroutine, and
 * maps the data through DeviceInfoTransformer. The callback variant runs that work on a shared IO
 * scope and posts the outcome on the Main dispatcher. Once cancelScope has run, the scope stays
 * cancelled, so later callback requests never start and never call back.
 */
package com.meltatix.login.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltatix.login.entity.MenuItemEntity
import com.meltatix.login.model.LoginQrDeviceInfoBean
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.transform.base.TransformerContext
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import transformer.DeviceInfoTransformer

class DeviceListRepository {
    
    /**
     * With SupervisorJob, one failed launch does not cancel the scope or the other requests
     * running in it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The same name is the requested API and the name in each TransformerContext.
     */
    private val api = "dsm.pop.jm.user.service.DeviceProvider.qrDeviceBindList"
    private val transformer = DeviceInfoTransformer()

    interface ListCallback {
        fun onSuccess(items: MutableList<MenuItemEntity>)
        fun onFailure(error: String)
    }

    fun cancelScope() {
        if (scope.isActive) {
            scope.cancel()
        }
    }

    /**
     * Returns null if an exception is thrown, and an empty list if the response is unsuccessful or
     * has no data.
     */
    suspend fun getScanLoginDevice(): List<MenuItemEntity>? {
        try {
            val request = DeviceListRequest(api, "1.0", true)
            request.setConverter(null)
            // A converter is only needed when the expected data type is String
            if (List::class.java == String::class.java) {
                request.setConverter(StringToListConverter())
            }

            val response = withContext(Dispatchers.IO) {
                // The isActive check skips resuming after the waiting coroutine has been
                // cancelled.
                suspendCancellableCoroutine<ApiResponse<List<LoginQrDeviceInfoBean>>> { cont ->
                    ApiManager.post(cont, request) { if (cont.isActive) cont.resume(it) }
                }
            }
            
            if (response.success() && response.data != null) {
                val context = TransformerContext(api, response.dsmTraceId)
                // Null beans and beans the transformer maps to null are dropped. For example,
                // three beans with one null and one rejected yield one item.
                return response.data?.filterNotNull()
                    ?.mapNotNull { transformer.transform(it, context) }
                    ?: emptyList()
            }
            return emptyList()
        } catch (e: Exception) {
            // Failures yield null so callers can tell them apart from an empty list
            return null
        }
    }

    fun getScanLoginDeviceWithCallback(callback: ListCallback) {
        try {
            // The outer try only covers starting the coroutine, while the inner one covers the
            // work inside it.
            scope.launch {
                try {
                    val result = getScanLoginDevice()
                    if (result == null) {
                        // Null only comes from an exception inside getScanLoginDevice, so an empty
                        // device list is still reported as success.
                        callbackFail(callback, "获取扫码登录设备列表失败")
                    } else {
                        callbackSuccess(callback, result.toMutableList())
                    }
                } catch (e: Exception) {
                    callbackFail(callback, "执行异常: ${e.message}")
                }
            }
        } catch (e: Exception) {
            callback.onFailure("启动失败: ${e.message}")
        }
    }

    private suspend fun callbackSuccess(callback: ListCallback, result: MutableList<MenuItemEntity>) {
        // Both callbacks are delivered on the Main dispatcher.
        withContext(Dispatchers.Main) {
            callback.onSuccess(result)
        }
    }

    private suspend fun callbackFail(callback: ListCallback, error: String) {
        withContext(Dispatchers.Main) {
            callback.onFailure(error)
        }
    }

    // Helper request class
    private class DeviceListRequest(
        private val apiName: String,
        private val versionName: String,
        private val loginRequired: Boolean
    ) : ApiRequest<List<LoginQrDeviceInfoBean>>() {

        override fun getApi(): String = apiName

        override fun getVersion(): String = versionName

        /**
         * The service takes no parameters, so the body is an empty JSON object.
         */
        override fun getBody(): String = JSONObject().toString()

        override fun getType(): Type = ResponseType().type

        override fun needLogin(): Boolean = loginRequired

        /**
         * Subclassing TypeToken keeps the full generic response type at runtime for parsing.
         */
        open class ResponseType : TypeToken<ApiResponse<List<LoginQrDeviceInfoBean>>>()
    }

    private class StringToListConverter : BeanConverter {
        /**
         * Parses a JSON array string into a list of LoginQrDeviceInfoBean.
         */
        override fun covert2Bean(result: String): Any =
            Gson().fromJson(result, object : TypeToken<List<LoginQrDeviceInfoBean>>() {}.type)
    }
}
