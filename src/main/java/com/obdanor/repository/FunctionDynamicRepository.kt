/*
 * Loads function-role data for the client through a three-level cache base class, keeps it in MMKV
 * under the API name as identity, and converts it into a view bean. requestFunDynamicData picks a
 * data version, sends it as a JSON body through requestWithVersion and the inherited getNetData,
 * and falls back to the disk copy when the network result fails. getSourceData wraps ApiManager's
 * callback-based post in a coroutine on the IO dispatcher.
 */
package com.obdanor.repository

import com.google.gson.reflect.TypeToken
import com.obdanor.model.FunctionDynamicResponse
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
import plugin.FunctionDynamicViewBean
import vc.toViewBean
import java.lang.reflect.Type
import kotlin.coroutines.resume

class FunctionDynamicRepository : ThreeLevelCacheWithConvert<FunctionDynamicResponse>() {

    val apiName = "dsm.jm.client.function.queryFunctionRoleInfo"
    /**
     * The API name is returned as the cache's user identity.
     */
    override fun getUserIdentify(): String = apiName
    override fun getKvStore(): MMKV = MmkvStore.getMmkv()

    override suspend fun getSourceData(param: String?): ApiResponse<FunctionDynamicResponse> {
        val request = FunctionDynamicRequest(apiName, "1.0", true, param)
        val clazz: Class<*> = FunctionDynamicResponse::class.java
        request.setConverter(null)
        // A String response type is handed over as-is instead of being parsed
        if (clazz == String::class.java) {
            request.setConverter(object : BeanConverter {
                override fun covert2Bean(result: String): FunctionDynamicResponse {
                    return result as FunctionDynamicResponse
                }
            })
        }
        val response = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<FunctionDynamicResponse>> {
                // The continuation is resumed only while active, so a callback that arrives after
                // cancellation is dropped.
                ApiManager.post(it, request) { response ->
                    if (it.isActive) it.resume(response)
                }
            }
        }
        return response
    }

    internal class FunctionDynamicRequest(
        private val api: String,
        private val version: String,
        private val needLoginFlag: Boolean,
        private val body: String?
    ) : ApiRequest<FunctionDynamicResponse>() {
        override fun getApi(): String {
            return api
        }

        override fun getBody(): String {
            // A null body is sent as an empty string.
            return body ?: ""
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<FunctionDynamicResponse>>() {}.type
        }

        override fun getVersion(): String {
            return version
        }

        override fun needLogin(): Boolean {
            return needLoginFlag
        }

    }

    // 数据缓存的最小单位，业务相关
    override fun getDataType(): Type {
        return object : TypeToken<FunctionDynamicResponse?>() {}.type
    }


    suspend fun requestWithVersion(dataVersion: Int?): ApiResponse<FunctionDynamicResponse> {
        // A null version is sent as 1, giving a body of {"version":1}; version 3 gives
        // {"version":3}.
        return getNetData(JSONObject().put("version", dataVersion ?: 1).toString())
    }


    suspend fun requestFunDynamicData(dataVersion: Int?): FunctionDynamicViewBean? {
        // Version 1 is the default; prefer the version of the cached data if there is any
        var currentVersion: Int = dataVersion ?: 1
        // The disk copy is read only when the caller passed null or 1; a caller passing 5 sends 5
        // without touching the cache.
        if (currentVersion == 1) {
            val serverData = readDiskData(cacheKey, getDataType())
            if (serverData != null) {
                currentVersion = serverData.toViewBean().serverDataVersion
            }
        }

        val r = requestWithVersion(currentVersion)
        // Only a successful response that carries data is used. Otherwise the last cached response
        // on disk is converted, and the result is null when nothing is cached.
        if (r.success() && r.data != null) {
            return r.data?.toViewBean()
        } else {
            val serverData = readDiskData(cacheKey, getDataType())
            return serverData?.toViewBean()
        }
    }
}
