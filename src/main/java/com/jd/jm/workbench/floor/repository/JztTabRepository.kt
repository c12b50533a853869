/*
 * Supplies the hooks a three-level cache base class needs to load Jzt promotion data: the MMKV
 * store, an identify string, the element type and a suspend network call. getSourceData posts a
 * fixed JztTabRequest with an empty body on the IO dispatcher and suspends until ApiManager's
 * callback returns the ApiResponse.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.floor.model.JztDataResponse
import com.meltatix.cache.kt.ThreeLevelCacheWithConvert
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * @Description 工作台-Jzt页签仓库
 */
class JztTabRepository : ThreeLevelCacheWithConvert<JztDataResponse>() {
    override fun getKvStore(): MMKV {
        return MmkvStore.getMmkv()
    }

    /**
     * This is the same literal as the API name passed to JztTabRequest in getSourceData; editing
     * one does not change the other.
     */
    override fun getUserIdentify(): String {
        return "dsm.jm.data.service.jzt.JztPromotionService"
    }

    /**
     * Token for the bare JztDataResponse; JztTabRequest.getType instead describes
     * ApiResponse<JztDataResponse>.
     */
    override fun getDataType(): Type {
        return JztTabTypeToken().type
    }

    /**
     * The body argument is ignored: the request is built without it, so every call sends the same
     * empty body.
     */
    override suspend fun getSourceData(body: String?): ApiResponse<JztDataResponse> {
        val request = JztTabRequest("dsm.jm.data.service.jzt.JztPromotionService", "1.0", true)
        request.converter = null
        // 响应类型为 String 时直接透传原始结果
        if ((JztDataResponse::class.java as Class<*>) == String::class.java) {
            request.converter = object : BeanConverter {
                override fun covert2Bean(result: String): Any? {
                    return result as JztDataResponse
                }
            }
        }
        return withContext(Dispatchers.IO) {
            // Suspends until ApiManager's callback delivers the response; resumption is skipped if
            // the coroutine has already been cancelled.
            suspendCancellableCoroutine<ApiResponse<JztDataResponse>> { continuation ->
                ApiManager.post(continuation, request) { response ->
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
        }
    }

    /**
     * 请求接口体
     */
    private class JztTabRequest(
        private val apiName: String,
        private val apiVersion: String,
        private val loginRequired: Boolean,
    ) : ApiRequest<JztDataResponse>() {

        override fun getApi(): String {
            return apiName
        }

        override fun getType(): Type {
            return JztTabResponseTypeToken().type
        }

        override fun getVersion(): String {
            return apiVersion
        }

        override fun needLogin(): Boolean {
            return loginRequired
        }

        /**
         * Always empty, whatever body was passed to getSourceData.
         */
        override fun getBody(): String {
            return ""
        }

        class JztTabResponseTypeToken : TypeToken<ApiResponse<JztDataResponse>>()
    }

    /**
     * 响应类型对象
     */
    private class JztTabTypeToken : TypeToken<JztDataResponse>()
}
