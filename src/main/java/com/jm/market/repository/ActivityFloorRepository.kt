/*
 * Fetches activity floor content as a list of ActivityFloorResponse and supplies it to a
 * three-level cache base class. queryByFloorCode builds a JSON body and passes it to getNetFlow.
 * getSourceData wraps that body in an ActivityFloorRequest, posts it through ApiManager, and
 * suspends until the callback delivers the response. The overrides give the cache base its MMKV
 * store, the list type and the API name.
 */
package com.jm.market.repository

import com.google.gson.reflect.TypeToken
import com.jm.market.model.ActivityFloorResponse
import com.meltatix.cache.kt.ThreeLevelCacheWithConvert
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityFloorRepository : ThreeLevelCacheWithConvert<List<ActivityFloorResponse>>() {

    private class ActivityFloorResultConverter : BeanConverter {
        override fun covert2Bean(result: String): List<ActivityFloorResponse> {
            return result as List<ActivityFloorResponse>
        }
    }

    private class ActivityFloorListType : TypeToken<List<ActivityFloorResponse>>() {}

    private class ApiResponseListType : TypeToken<ApiResponse<List<ActivityFloorResponse>>>() {}

    private class ActivityFloorRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean,
        private val body: String?
    ) : ApiRequest<List<ActivityFloorResponse>>() {

        override fun getApi(): String = api

        override fun getVersion(): String = version

        override fun needLogin(): Boolean = loginRequired

        /**
         * A null body is sent as an empty string rather than omitted.
         */
        override fun getBody(): String = body ?: ""

        /**
         * This is the whole ApiResponse envelope type, whereas getDataType below gives only the
         * inner list type.
         */
        override fun getType(): Type = ApiResponseListType().type
    }

    override fun getKvStore(): MMKV = MmkvStore.getMmkv()

    override suspend fun getSourceData(
        param: String?
    ): ApiResponse<List<ActivityFloorResponse>> {
        // getUserIdentify supplies the API name here, with a fixed version of "1.0" and login
        // required.
        val request = ActivityFloorRequest(getUserIdentify(), "1.0", true, param).apply {
            converter = if (List::class.java == String::class.java) {
                ActivityFloorResultConverter()
            } else {
                null
            }
        }
        // The callback bridge runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation: CancellableContinuation<ApiResponse<List<ActivityFloorResponse>>> ->
                val callback: (ApiResponse<List<ActivityFloorResponse>>) -> Unit = { response ->
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
                ApiManager.post(continuation, request, callback)
            }
        }
    }

    override fun getDataType(): Type = ActivityFloorListType().type

    override fun getUserIdentify(): String = "dsm.jm.mobile.plugin.queryActivityFloorContent"

    /**
     * Example: floorCode "A1" yields {"param":{"floorCode":"A1"}}, and null yields an empty
     * floorCode string.
     */
    fun queryByFloorCode(floorCode: String?): Flow<ApiResponse<List<ActivityFloorResponse>>> {
        val body = JSONObject()
            .put("param", JSONObject().put("floorCode", floorCode.orEmpty()))
            .toString()
        return getNetFlow(body)
    }
}
