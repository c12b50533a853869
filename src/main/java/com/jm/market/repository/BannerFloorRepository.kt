/*
 * Fetches banner-floor content from the queryBannerFloorContent API and supplies a caching base
 * class with its MMKV store, Gson list type and a fixed identify string. queryBannerFloor builds a
 * JSON body around a floor code and passes it to the inherited getNetData. getSourceData posts a
 * body through ApiManager, turning its callback into a suspending call.
 */
package com.jm.market.repository

import com.google.gson.reflect.TypeToken
import com.jm.market.model.BannerFloorResponse
import com.meltatix.cache.kt.ThreeLevelCacheWithConvert
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import org.json.JSONObject

//Banner楼层接口数据
class BannerFloorRepository : ThreeLevelCacheWithConvert<List<BannerFloorResponse>>() {

    override fun getKvStore(): MMKV = MmkvStore.getMmkv()

    /**
     * The TypeToken subclass captures List<BannerFloorResponse?> with its type argument, so the
     * element type is kept at runtime despite erasure.
     */
    override fun getDataType(): Type = object : TypeToken<List<BannerFloorResponse?>?>() {}.type

    override fun getUserIdentify(): String {
        return "dsm.jm.mobile.plugin.queryBannerFloorContent"
    }

    override suspend fun getSourceData(params: String?): ApiResponse<List<BannerFloorResponse>> {
        val request = BannerFloorRequest("dsm.jm.mobile.plugin.queryBannerFloorContent"
                , "1.0"
                , true
                , params)
        request.converter = null
        // 仅当结果类型为 String 时直接返回原始字符串
        if (List::class.java == String::class.java) {
            request.converter = BannerFloorConverter()
        }
        // The post is issued from the IO dispatcher, and the caller suspends until ApiManager
        // invokes the callback with a response.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<List<BannerFloorResponse>>> { continuation ->
                ApiManager.post(continuation, request) {
                    // Checking isActive skips the resume once the continuation has been cancelled
                    // or already resumed, because resuming it twice would throw.
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                }
            }
        }
    }

suspend fun queryBannerFloor(floorCode: String?): com.meltatix.net.dsm.http.ApiResponse<List<BannerFloorResponse>> {
    val param = JSONObject().apply {
        // Null is replaced by an empty string, so the body is always {"param":{"floorCode":...}},
        // with "" when no floor code is given.
        put("floorCode", floorCode ?: "")
    }
    val body = JSONObject().apply { put("param", param) }.toString()
    return getNetData(body)
}



    class BannerFloorRequest(private val apiName: String, private val versionName: String, private val loginRequired: Boolean, private val bodyText: String?) : ApiRequest<List<BannerFloorResponse>>() {
        /**
         * Returns the whole ApiResponse envelope type, with the list argument kept through
         * TypeToken.
         */
        override fun getType(): Type = object : TypeToken<ApiResponse<List<BannerFloorResponse>>>() {}.type

        override fun getApi(): String = apiName

        override fun getVersion(): String = versionName

        /**
         * Null body text turns into an empty request body.
         */
        override fun getBody(): String = bodyText ?: ""

        override fun needLogin(): Boolean = loginRequired
    }

    class BannerFloorConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as List<BannerFloorResponse>
        }
    }
}
