/*
 * Sends one DSM API call with a raw string body on a background coroutine and reports code,
 * message and data through ResultCallback. request builds an anonymous ApiRequest whose app id and
 * secret fall back to the superclass values when blank. It returns CODE_NOT_LOGIN early when login
 * is needed and A2 is empty. Otherwise it marks the source, installs a pass-through converter and
 * awaits ApiManager.execute. The callback runs on an IO thread, not on the caller's thread.
 */
package com.obdanor.config

import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.defaultHandler
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

/**
 * DSM 请求封装。
 *
 * 流程：组装 ApiRequest → 判断登录 → 经 [ApiManager.execute] 发起 → 回调 [ResultCallback]。
 */
object MiniDsmRequest {

    /** 请求成功 */
    const val CODE_OK = 0

    /** 未登录（a2 为空） */
    const val CODE_NOT_LOGIN = -3

    /**
     * 发起 DSM 请求。appId / appSecret 为空时使用默认值。
     */
    @JvmStatic
    fun request(
        api: String,
        body: String,
        appId: String?,
        appSecret: String?,
        callback: ResultCallback
    ) {
        // Returns at once; an exception thrown inside the coroutine does not reach callback.
        GlobalScope.launch(Dispatchers.IO + defaultHandler) {
            val request = object : ApiRequest<String>() {
                override fun getApi(): String = api

                override fun getBody(): String = body

                // Null and empty both fall back to the default.
                override fun getAppId(): String? =
                    if (appId.isNullOrEmpty()) super.getAppId() else appId

                override fun getAppSecret(): String? =
                    if (appSecret.isNullOrEmpty()) super.getAppSecret() else appSecret

                // Declares the response as ApiResponse<String?> so data can be returned as a
                // string.
                override fun getType(): Type =
                    object : TypeToken<ApiResponse<String?>?>() {}.type
            }

            // 需要登录但 a2 为空时直接返回未登录
            if (request.needLogin() && request.provider.getA2()?.isEmpty() == true) {
                // A null A2 makes the check false, so only an empty A2 short-circuits here.
                callback.onResult(CODE_NOT_LOGIN, "未登录", null)
                return@launch
            }

            request.bizSource = "mini"
            // The converter returns the raw result unchanged, so data stays the server's string.
            request.setConverter(object : BeanConverter {
                override fun covert2Bean(result: String): String = result
            })

            // execute() 是 suspend 函数，必须在协程中调用；返回 ApiResponse<String>，这里直接取 data
            val response = ApiManager.execute(request)
            // Code, msg and data are passed on as they come from the response, with no mapping to
            // CODE_OK.
            callback.onResult(response.code, response.msg, response.data)
        }
    }

    interface ResultCallback {
        /** data 为服务端 data 字段 */
        fun onResult(code: Int, msg: String?, data: String?)
    }
}
