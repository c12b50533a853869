/*
 * Fetches floor data from one remote API, caches it and turns it into a view bean, falling back to
 * cached data or an empty group. getFloorInfo builds a FloorInfoRequest and bridges ApiManager's
 * callback into a suspending call on the IO dispatcher. A successful, non-null reply is written to
 * the disk and memory caches before it is converted. If the reply fails, converts to null or the
 * call throws, the cache is read only when useCache is true. Otherwise it returns an empty group
 * carrying the response code and message, or the exception message.
 */
package com.jm.market.repository

import area.FwMarketDataViewBean
import com.google.gson.reflect.TypeToken
import com.jm.market.cache.FwMarketCache
import com.jm.market.model.FwMarketResponse
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import elmeren.emptyFloorGroup
import elmeren.toFwMarketFloorGroup
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FwMarketRepository {
    val api: String = "dsm.jm.mobile.plugin.queryFloorInfo"

    /**
     * The cache is keyed by the same string as the API name.
     */
    private val cache = FwMarketCache(ApplicationHolder.application, "dsm.jm.mobile.plugin.queryFloorInfo")

    /**
     * Other failures become a fallback result, so CancellationException is the only exception this
     * method lets escape.
     */
    suspend fun getFloorInfo(useCache: Boolean): FwMarketDataViewBean {
        try {
            val request = FloorInfoRequest(api, "1.0", true).apply {
                setConverter(null)
                if (List::class.java == String::class.java) {
                    setConverter(StringBeanConverter())
                }
            }
            val floorResponse = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<List<FwMarketResponse>>> { continuation ->
                    ApiManager.post(
                        continuation,
                        request
                    ) {
                        // Resumes only while the coroutine is still waiting, so a callback that
                        // arrives after cancellation is dropped.
                        if(continuation.isActive) continuation.resume(it)
                    }
                }
            }
            val floorData = floorResponse.data
            if (floorData != null && floorResponse.success()) {
                withContext(Dispatchers.IO) {
                    // Saved before conversion, so the caches keep the raw reply even when
                    // conversion yields null and control falls through to the cache branch.
                    cache.saveDiskCache(floorData)
                    cache.saveMemoryCache(floorData)
                }
                // 成功获取接口数据以后不再读取缓存，转换view bean
                floorData.toFwMarketFloorGroup()?.let { return it }
            }
            // 接口返回异常，读取缓存并转换view bean
            return if (useCache) {
                withContext(Dispatchers.IO) {
                    cache.readCache()
                }?.toFwMarketFloorGroup() ?: emptyFloorGroup(floorResponse.code, floorResponse.msg)
            } else {
                emptyFloorGroup(floorResponse.code, floorResponse.msg)
            }
        } catch (e: Exception) {
            // Rethrown so that cancelling the caller stops the work instead of being turned into a
            // cache fallback.
            if (e is CancellationException) throw e
            // 捕获接口异常，读取缓存并转换view bean
            return if (useCache) {
                withContext(Dispatchers.IO) {
                    cache.readCache()
                }?.toFwMarketFloorGroup() ?: emptyFloorGroup(msg = e.message)
            } else {
                emptyFloorGroup(msg = e.message)
            }
        }
    }

    class FloorInfoRequest(
        private val api: String,
        private val version: String,
        private val needLogin: Boolean
    ) : ApiRequest<List<FwMarketResponse>>() {
        /**
         * The TypeToken subclass keeps the full generic type ApiResponse<List<FwMarketResponse>>,
         * which erasure would otherwise lose.
         */
        override fun getType(): Type = ResponseTypeToken().type

        /**
         * The request takes no parameters, so the body is always the empty JSON object "{}".
         */
        override fun getBody(): String = JSONObject().toString()

        override fun getApi(): String = api

        override fun getVersion(): String = version

        override fun needLogin(): Boolean = needLogin

        class ResponseTypeToken : TypeToken<ApiResponse<List<FwMarketResponse>>>()
    }

    class StringBeanConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as List<*>
        }
    }
}
