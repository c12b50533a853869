/*
 * Fetches funds center data through a three-level cache base class by supplying its hooks: the
 * MMKV store, an identify string, the deserialization type and a suspend network call.
 * requestFundsCenter builds a JSON body and hands it to the inherited getNetData. getSourceData
 * wraps a body in a FundsCenterRequest, posts it on the IO dispatcher and suspends until
 * ApiManager's callback delivers the ApiResponse.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.floor.model.FundsCenterResponse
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
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.coroutines.resume

/**
 * @Description 资金中心数据获取仓库
 */
class FundsCenterRepository : ThreeLevelCacheWithConvert<FundsCenterResponse>() {
    /**
     * api接口名称
     */
    private val apiName = "dsm.jm.center.jsf.funds.MobileFundsJsf"

    /**
     * Returns the same string that FundsCenterRequest reports from getApi, so the identify value
     * and the endpoint name stay identical.
     */
    override fun getUserIdentify(): String {
        return apiName
    }

    override fun getKvStore(): MMKV {
        return MmkvStore.getMmkv()
    }

    override suspend fun getSourceData(body: String?): ApiResponse<FundsCenterResponse> {
        // The version is fixed at "1.0" and login is required; the body string is passed through
        // unchanged and may be null.
        val request = FundsCenterRequest(apiName, "1.0", true, body)
        request.converter = null
        // 响应类型为 String 时直接透传原始结果
        if ((FundsCenterResponse::class.java as Class<*>) == String::class.java) {
            request.converter = object : BeanConverter {
                override fun covert2Bean(result: String): Any? {
                    return result as FundsCenterResponse
                }
            }
        }
        return withContext(Dispatchers.IO) {
            // Bridges ApiManager's callback into a suspend call; the callback resumes only while
            // the continuation is still active, so a response that arrives after cancellation is
            // dropped.
            suspendCancellableCoroutine<ApiResponse<FundsCenterResponse>> { continuation ->
                ApiManager.post(continuation, request) { response ->
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
        }
    }

    /**
     * Describes the bare FundsCenterResponse, whereas FundsCenterRequest.getType describes the
     * ApiResponse wrapper around it.
     */
    override fun getDataType(): Type {
        return FundsCenterTypeToken().type
    }

    /**
     * 获取数据
     */
    suspend fun requestFundsCenter(): ApiResponse<FundsCenterResponse> {
        val param = JSONObject()
        val body = JSONObject().apply {
            put("param", param)
        }
        // The sent body is {"param":{}}, an empty object nested under the key "param".
        return getNetData(body.toString())
    }

}

/**
 * 资金中心请求参数
 */
private class FundsCenterRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val loginRequired: Boolean,
    private val bodyText: String?,
) : ApiRequest<FundsCenterResponse>() {

    override fun getApi(): String {
        return apiName
    }

    override fun getType(): Type {
        return FundsCenterResponseTypeToken().type
    }

    override fun getVersion(): String {
        return apiVersion
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    override fun getBody(): String {
        // A null body is sent as an empty string.
        return bodyText ?: ""
    }

    class FundsCenterResponseTypeToken : TypeToken<ApiResponse<FundsCenterResponse>>()
}

/**
 * 资金中心数据类型
 */
private class FundsCenterTypeToken : TypeToken<FundsCenterResponse>()
