/*
 * Sends a service-authority request for one service code and turns the reply into a string. The
 * suspending serviceAuthority builds a ServiceAuthorityRequest and posts it through ApiManager on
 * the IO dispatcher. It then maps a successful response to a localized success text, a rejected
 * one to the server's msg, and any non-cancellation exception to null.
 * serviceAuthorityWithCallback runs that same function through the repository's CoroutineManager.
 * It routes the resulting string to onSuccess or onFailure and holds the caller's callback only
 * weakly.
 */
package com.jd.jm.workbench.plugin.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.R
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.CoroutineManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * 服务授权相关请求仓库类，负责处理服务授权的API调用
 * 使用协程执行已有CoroutineManager执行API请求
 */
class ServiceAuthorityRepository {

    // 使用CoroutineManager管理协程
    private val coroutineManager = CoroutineManager()

    /**
     * 定义回调接口
     */
    interface ServiceAuthorityCallback {
        /**
         * 服务授权申请成功回调
         * @param message 成功相关消息
         */
        fun onSuccess(message: String? = null)

        /**
         * 服务授权申请失败回调
         * @param message 错误消息
         */
        fun onFailure(message: String)
    }

    /**
     * 发起服务授权申请
     * @param serviceCode 服务码
     * @return 成功时返回成功提示，失败时返回接口消息，出现异常时返回null
     */
    suspend fun serviceAuthority(serviceCode: String?): String? {
        try {
            // The positional arguments are the API name, the version "1.0", login required, and
            // the possibly null service code.
            val request = ServiceAuthorityRequest(
                "dsm.jm.mobile.plugin.serviceAuthority",
                "1.0",
                true,
                serviceCode
            )
            request.setConverter(null)
            // 仅当响应类型为String时才需要转换器
            if (Number::class.java == String::class.java) {
                request.setConverter(NumberConverter())
            }

            // 使用已有的通用协程网络接口方法发起网络请求
            val response = withContext(Dispatchers.IO) {
                // suspendCancellableCoroutine turns the callback-style ApiManager.post into a
                // suspending call that yields the ApiResponse once post invokes its lambda.
                suspendCancellableCoroutine<ApiResponse<Number>> { cancellableContinuation ->
                    ApiManager.post(cancellableContinuation, request) { apiResponse ->
                        if (cancellableContinuation.isActive) {
                            // The reply resumes the continuation only while it is active, so a
                            // late reply does not try to resume one that was already cancelled or
                            // completed.
                            cancellableContinuation.resume(apiResponse)
                        }
                    }
                }
            }

            // 使用Response类的成功状态判断
            return if (response.success()) {
                // 成功，使用Application的getString方法获取字符串资源
                ApplicationHolder.currentApplication()
                    .getString(R.string.plugin_repository_workbenchrepository_service_auth_success)
            } else {
                // 失败，返回接口返回的消息
                response.msg
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch below, so cancelling the calling
            // coroutine stops it instead of turning into a null result.
            throw e
        } catch (e: Exception) {
            // Every other exception comes back as null. The callback path reports that null as a
            // failure.
            return null
        }
    }

    /**
     * 使用回调方式执行服务授权申请
     * 这个方法不是挂起函数，适合在非协程环境中使用
     *
     * @param serviceCode 服务码
     * @param callback 结果回调
     */
    fun serviceAuthorityWithCallback(
        serviceCode: String?,
        callback: ServiceAuthorityCallback
    ) {
        // 使用弱引用持有回调对象，避免内存泄漏
        val callbackRef = WeakReference(callback)

        // executeWithParam passes serviceCode into the lambda, which calls serviceAuthority, and
        // hands the lambda's String? result to onResult.
        coroutineManager.executeWithParam(
            serviceCode,
            { code ->
                // 这里调用挂起函数获取结果
                serviceAuthority(code)
            },
            object : CoroutineManager.ResultCallback<String?> {
                override fun onResult(result: String?) {
                    // If the caller's callback has already been garbage-collected, the result is
                    // dropped without any notification.
                    val callback = callbackRef.get() ?: return
                    // Only the success text goes to onSuccess. A server message of a rejected
                    // request goes to onFailure, and a null result (an exception, or a rejection
                    // whose msg is null) goes to onFailure with the default text.
                    val successText = ApplicationHolder.currentApplication()
                        .getString(R.string.plugin_repository_workbenchrepository_service_auth_success)
                    // The outcome is decided by plain string equality with the same resource text
                    // that serviceAuthority returns on success.
                    if (result == successText) {
                        callback.onSuccess(result)
                    } else {
                        callback.onFailure(result ?: "服务授权申请失败")
                    }
                }
            }
        )
    }

    /**
     * 将结果字符串直接作为Number返回的转换器
     */
    class NumberConverter : BeanConverter {
        override fun covert2Bean(result: String): Number {
            return result as Number
        }
    }

    /**
     * 服务授权申请请求类
     */
    class ServiceAuthorityRequest(
        private val apiName: String,
        private val version: String,
        private val loginRequired: Boolean,
        private val serviceCode: String?
    ) : ApiRequest<Number>() {

        /**
         * These values come straight from the constructor, so the API name, version and login flag
         * are fixed by the caller in serviceAuthority.
         */
        override fun getApi(): String = apiName
        override fun getVersion(): String = version
        override fun needLogin(): Boolean = loginRequired
        /**
         * For example, code "A1" gives {"param":{"serviceCode":"A1"}}. A null code becomes "", so
         * the serviceCode key is always present.
         */
        override fun getBody(): String {
            val param = JSONObject()
            param.put("serviceCode", serviceCode ?: "")
            val json = JSONObject()
            json.put("param", param)
            return json.toString()
        }

        /**
         * 用于类型安全的响应类型桥接类
         */
        class ServiceAuthorityResponseType : TypeToken<ApiResponse<Number>>()

        /**
         * The TypeToken subclass keeps the full generic type ApiResponse<Number>, which a plain
         * class literal would lose to erasure, so the response can be parsed with its Number type
         * argument.
         */
        override fun getType(): Type = ServiceAuthorityResponseType().getType()
    }
}
