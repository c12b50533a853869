/*
 * Fetches popular-floor content through a three-level cache whose source is a DSM network call.
 * The overrides supply the cache base class with an identifier, an MMKV store and the Gson type of
 * the stored list. queryPopularFloorContent serializes the floor code into a JSON body and hands
 * it to the inherited getNetData. getSourceData performs the network call by turning ApiManager's
 * callback into a suspending call on the IO dispatcher.
 */
package com.jm.market.repository

import com.jm.market.model.PopularFloorResponse
import com.meltatix.cache.kt.ThreeLevelCacheWithConvert
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.tencent.mmkv.MMKV
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 热门楼层 - 数据仓库（ThreeLevelCache）
 */
internal class PopularFloorRepository : ThreeLevelCacheWithConvert<List<PopularFloorResponse>>() {

    /**
     * Same string as the API name posted in getSourceData; it identifies this cache to the base
     * class.
     */
    override fun getUserIdentify(): String = "dsm.jm.mobile.plugin.queryPopularFloorContent"

    /**
     * The base class is given the MMKV instance from MmkvStore.
     */
    override fun getKvStore(): MMKV = MmkvStore.getMmkv()

    /**
     * The body arrives already serialized and is sent unchanged; PopularFloorRequest.getBody turns
     * a null body into an empty string.
     */
    override suspend fun getSourceData(body: String?): ApiResponse<List<PopularFloorResponse>> {
        val request = PopularFloorRequest(
            "dsm.jm.mobile.plugin.queryPopularFloorContent",
            "1.0",
            true,
            body
        )
        request.converter = null
        if (List::class.java == String::class.java) {
            request.converter = PopularFloorConverter()
        }
        return withContext(Dispatchers.IO) {
            // The isActive guard skips resuming once the coroutine has been cancelled, so a late
            // callback is dropped.
            suspendCancellableCoroutine<ApiResponse<List<PopularFloorResponse>>> { cont ->
                ApiManager.post<List<PopularFloorResponse>>(cont, request) { response ->
                    if (cont.isActive) {
                        cont.resume(response)
                    }
                }
            }
        }
    }

    /**
     * Gson type of the cached data, a List<PopularFloorResponse>.
     */
    override fun getDataType(): Type = PopularFloorListTypeToken().type

    /**
     * 热门楼层
     * @param floorCode 楼层码，非必填
     * @return 楼层数据，ApiResponse（含 data 列表）
     */
    suspend fun queryPopularFloorContent(floorCode: String?): ApiResponse<List<PopularFloorResponse>> {
        // A null floorCode becomes an empty string, so the key is always present; for example null
        // gives {"param":{"floorCode":""}}.
        val param = JSONObject().apply {
            put("floorCode", floorCode ?: "")
        }
        val body = JSONObject().apply {
            put("param", param)
        }.toString()
        return getNetData(body)
    }
}
