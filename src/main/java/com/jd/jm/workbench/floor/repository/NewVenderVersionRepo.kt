/*
 * Fetches a version string from a remote endpoint and keeps it in a key-value cache so later reads
 * can skip the network. requestVersion builds a VersionRequest with a fixed JSON body, posts it on
 * the IO dispatcher and suspends until the response callback resumes it. Only a successful
 * response with a non-empty frontVersion is written under KEY_VERSION_ID. getCachedVersion reads
 * that same key and maps an empty stored string to null.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.NewVenderVersionInfo
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 获取并缓存新商家使用的版本号
 */
object NewVenderVersionRepo {
    /**
     * 接口 method，用于接口参数 api
     */
    const val API_NAME = "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderVersion"

    /**
     * Key shared by saveVersion and getCachedVersion; changing it leaves previously stored values
     * unreachable.
     */
    private const val KEY_VERSION_ID = "WorkNewVenderVersionId"

    private fun saveVersion (frontVersion: String) {
        WorkbenchMmkvCache.getInstance2().putString(KEY_VERSION_ID, frontVersion)
    }

    /**
     * 获取缓存中的版本号
     */
    fun getCachedVersion(): String? {
        return WorkbenchMmkvCache.getInstance2().getString(KEY_VERSION_ID)?.takeIf { it.isNotEmpty() }
    }

    /**
     * 请求版本号：成功时缓存并返回 (版本号, true)，否则返回 (null, false)
     */
    suspend fun requestVersion(): Pair<String?, Boolean> {
        return try {
            val request = VersionRequest(API_NAME, "1.0", true)
            request.setConverter(null)
            val response = withContext(Dispatchers.IO) {
                // Bridges the callback-style post into a suspend call, so requestVersion returns
                // only once the callback has fired.
                suspendCancellableCoroutine<ApiResponse<NewVenderVersionInfo>> { continuation ->
                    ApiManager.post(continuation, request) {
                        // The callback resumes only while the coroutine is still waiting, so a
                        // reply arriving after cancellation is dropped.
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            // Both checks must pass: a successful response whose frontVersion is "" yields (null,
            // false) and leaves the cache untouched.
            if (response.success() && !response.data?.frontVersion.isNullOrEmpty()) {
                response.data?.frontVersion.run {
                    // The non-null assertion holds because the previous check rejected null and
                    // empty values; the return inside run leaves requestVersion directly.
                    saveVersion(this!!)
                    return Pair(this, true)
                }
            }
            Pair(null, false)
        } catch (e: CancellationException) {
            // Rethrown so the caller's cancellation propagates instead of being turned into (null,
            // false) by the general catch below.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a failed request or parse, collapses to (null, false) and
            // the cached version is kept.
            Pair(null, false)
        }
    }

    /**
     * 请求体携带 accessContext 参数
     */
    private class VersionRequest(
        private val apiName: String,
        private val apiVersion: String,
        private val loginRequired: Boolean
    ) : ApiRequest<NewVenderVersionInfo>() {

        override fun getApi(): String = apiName

        /**
         * Produces {"request":{"accessContext":{"source":"app"}}}.
         */
        override fun getBody(): String {
            val accessContext = JSONObject().apply {
                put("source", "app")
            }
            val request = JSONObject().apply {
                put("accessContext", accessContext)
            }
            return JSONObject().apply {
                put("request", request)
            }.toString()
        }

        /**
         * The TypeToken subclass keeps the generic type ApiResponse<NewVenderVersionInfo>
         * available at runtime, which a plain class reference loses to erasure.
         */
        override fun getType(): Type = VersionResponseType().type

        override fun getVersion(): String = apiVersion

        override fun needLogin(): Boolean = loginRequired

        class VersionResponseType : com.google.gson.reflect.TypeToken<ApiResponse<NewVenderVersionInfo>>()
    }

    /**
     * 将结果直接转换为 NewVenderVersionInfo
     */
    private class VersionConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as NewVenderVersionInfo
        }
    }
}
