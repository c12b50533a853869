/*
 * Asks the server to show or hide a plugin node and reports whether the call succeeded.
 * SceneRequest turns a service code and state into the request body. showScene posts that request
 * on the IO dispatcher, suspends until ApiManager's callback delivers the response, and reduces it
 * to a Boolean. showSceneWithCallback runs showScene through CoroutineManager and maps the Boolean
 * onto SceneCallback.
 */
package com.jd.jm.workbench.plugin.repository

import com.google.gson.reflect.TypeToken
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

class BizNodeDisplayRepository() {
    // 接口名称
    val apiName: String = "dsm.jm.mobile.plugin.displayBizNode"

    /**
     * In this class onSuccess is only ever called with true, and every non-true result goes to
     * onFailure with a fixed message.
     */
    interface SceneCallback {
        /**
         * 出错时提供错误信息
         */
        fun onFailure(message: String)

        /**
         * 通知本次操作成功
         */
        fun onSuccess(success: Boolean)

    }
    /** 插件显隐操作请求 */
    private class SceneRequest (private val apiPath: String,
                                private val apiVersion: String,
                                private val loginRequired: Boolean,
                                private val serviceCode: String?,
                                private val state: Boolean?
    ) : ApiRequest<Boolean>() {
        override fun getApi(): String {
            return apiPath
        }

        override fun getBody(): String {
            val body = JSONObject()
            val nodeInfo = JSONObject()
            // Null inputs get defaults so both keys are always present; for example serviceCode
            // "a" with state true gives {"param":{"serviceCode":"a","state":true}}.
            nodeInfo.put("serviceCode", serviceCode ?: "")
            nodeInfo.put("state", state ?: false)
            body.put("param", nodeInfo)
            return body.toString()
        }
        override fun getType(): Type {
            return object : TypeToken<ApiResponse<Boolean>>() {}.type
        }
        override fun getVersion(): String {
            return apiVersion
        }
        override fun needLogin(): Boolean {
            return loginRequired
        }
        /**
         * 针对特殊转换，如原生基本类型
         */
        class BooleanConverter : BeanConverter {
            override fun covert2Bean(result: String): Boolean? {
                return result as Boolean
            }
        }

    }
    /** 插件显隐操作-协程调用 */
    suspend fun showScene(serviceCode: String?, state: Boolean?): Boolean =
        try {
            val request = SceneRequest(apiName,"1.0",true,serviceCode, state)
            // 不使用自定义转换器
            request.converter = null

            val result = withContext(Dispatchers.IO) {
                // The response is resumed only while the continuation is still active, so a
                // response that arrives after cancellation is dropped.
                suspendCancellableCoroutine<ApiResponse<Boolean>> { cont ->
                    ApiManager.post(
                        cont, request
                    ) { t: ApiResponse<Boolean> ->
                        if (cont.isActive) cont.resume(t)
                    }
                }
            }
            // The value returned is the response's success() result, not the Boolean payload of
            // the response.
            result.success()

        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled caller is not reported as a plain false.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one thrown while posting, becomes false.
            false
        }

    fun showSceneWithCallback(serviceCode: String?, state: Boolean?, callback: SceneCallback) {
        CoroutineManager().executeWithParams2(
            serviceCode,
            state,
            ::showScene, // 协程方法引用
            object : CoroutineManager.ResultCallback<Boolean?> {
                override fun onResult(result: Boolean?) {
                    // A null result fails this check the same way false does, so both reach
                    // onFailure.
                    if (result == true) {
                        callback.onSuccess(true) // 操作成功
                    } else {
                        callback.onFailure("插件显隐操作失败")
                    }
                }
            },
            true
        )
    }

}
