/*
 * Fetches mutual-link parameters from a remote API, either as a suspend call or as a callback
 * call. The callback path hands the request to a coroutine manager, which runs the suspend fetch
 * and passes its nullable result to an adapter. The adapter turns a non-null result into a success
 * callback and null into a fixed failure message. The suspend fetch builds a request whose body
 * nests the request fields under "param". It posts that request on the IO dispatcher and waits for
 * the post's callback.
 */
package com.obdanor.mutual.repository

import com.obdanor.mutual.model.MutualLinkReq
import com.obdanor.mutual.model.MutualLinkResponse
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
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * 互通参数仓库类
 * 使用协程+ApiManager
 */
class MutualLinkRepository {

    /**
     * 协程管理器
     */
    private val coroutineManager = CoroutineManager()

    /**
     * 回调接口
     */
    interface Callback2 {
        // In this class it is only called with a non-null response, although the default allows
        // null.
        fun onSuccess(data: Any? = null)
        fun onFailure(code: String)
    }

    /**
     * 获取互通参数（带回调）
     */
    fun getMutualLinkInfoWithCallback(req: MutualLinkReq, callback: Callback2) {
        // The adapter is the only place where the fetch result reaches the caller's callback.
        coroutineManager.executeWithParam(
            req,
            { getMutualLinkInfo(it) },
            CallbackAdapter(callback),
            true
        )
    }

    /**
     * 获取互通参数
     */
    suspend fun getMutualLinkInfo(req: MutualLinkReq): MutualLinkResponse? {
        return try {
            // The third argument becomes the value returned by needLogin.
            val request = MutualLinkRequest("dsm.jm.center.mutuallink.get", "1.0", true, req)
            request.setConverter(null)
            if (MutualLinkResponse::class.java == String::class.java) {
                request.setConverter(ResponseConverter())
            }
            val result = withContext(Dispatchers.IO) {
                // This bridges the callback-based post into the coroutine. The isActive check
                // stops a resume after the coroutine has been cancelled or already resumed.
                suspendCancellableCoroutine<ApiResponse<MutualLinkResponse>> { continuation ->
                    ApiManager.post(continuation, request) {
                        // 协程仍在运行时才恢复
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            // A failed call, a successful call with no data, and any exception below other than a
            // cancellation all come back as null. Callers cannot tell these cases apart.
            if (result.success() && result.data != null) {
                result.data as MutualLinkResponse
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 回调适配器类
     */
    private class CallbackAdapter(private val callback: Callback2) :
        CoroutineManager.ResultCallback<MutualLinkResponse?> {
        override fun onResult(value: MutualLinkResponse?) {
            if (value != null) {
                callback.onSuccess(value)
            } else {
                // Every failure reports this same message, so the cause of the failure does not
                // reach the callback.
                callback.onFailure("获取互通参数失败")
            }
        }
    }

    /**
     * API请求类
     */
    class MutualLinkRequest(
        private val apiName: String,
        private val versionName: String,
        private val login: Boolean,
        private val mutualReq: MutualLinkReq,
    ) : ApiRequest<MutualLinkResponse>() {

        override fun needLogin(): Boolean = login

        /**
         * The anonymous TypeToken subclass keeps the full generic type
         * ApiResponse<MutualLinkResponse> at runtime, which a plain class literal would lose to
         * erasure.
         */
        override fun getType(): Type  = ResponseTypeToken().type;

        override fun getApi(): String = apiName

        override fun getVersion(): String = versionName

        /**
         * The result looks like {"param":{"api":…,"param":…,"caller":…,"callback":…,"subPin":…}}.
         * org.json leaves out any key whose value is null.
         */
        override fun getBody(): String {
            val jsonBody = JSONObject()
            val paramsObject = JSONObject()

            paramsObject.put("api", mutualReq.api)
            paramsObject.put("param", mutualReq.param)
            paramsObject.put("caller", mutualReq.caller)
            paramsObject.put("callback", mutualReq.callback)
            paramsObject.put("subPin", mutualReq.subPin)

            jsonBody.put("param", paramsObject)

            return jsonBody.toString()
        }

        /**
         * 响应类型Token
         */
        class ResponseTypeToken : com.google.gson.reflect.TypeToken<ApiResponse<MutualLinkResponse>>()
    }

    /**
     * 响应转换器
     */
    class ResponseConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as MutualLinkResponse
        }
    }
}
