/*
 * Supplies scene data through a three-level cache base class by providing what it needs: an MMKV
 * store, a network loader, the cached data type and an identity string. fetchScene builds the
 * request body and passes it to the inherited getNetFlow. getSourceData wraps ApiManager.post in a
 * suspending call on the IO dispatcher. getCachedScene and saveScene read and write the disk layer
 * directly, using cacheKey and getDataType.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.floor.model.SceneResponse
import com.meltatix.cache.kt.ThreeLevelCacheWithConvert
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.tencent.mmkv.MMKV
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 场景数据仓库 - 负责场景数据的缓存读取与网络请求
 */
class SceneRepository : ThreeLevelCacheWithConvert<SceneResponse>() {

    /**
     * 获取 MMKV 存储实例
     */
    override fun getKvStore(): MMKV {
        return MmkvStore.getMmkv()
    }

    /**
     * 从网络获取数据源
     */
    override suspend fun getSourceData(body: String?): ApiResponse<SceneResponse> {
        val apiManager = ApiManager
        // The API name here is the same literal that getUserIdentify returns.
        val request = SceneRequest("dsm.jmapp.plugin.MobilePluginInfoJsfService.getBizNodeInfoList", "1.0", true, body)

        // 数据类型为 String 时改用 SceneConverter
        request.converter = null
        if (SceneResponse::class.java == String::class.java) {
            request.converter = SceneConverter()
        }

        // Same callback-to-suspend bridge as elsewhere; the isActive check stops a late reply from
        // resuming a cancelled coroutine.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                apiManager.post(continuation, request) {
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                }
            }
        }
    }

    /**
     * 缓存数据的类型
     */
    override fun getDataType(): java.lang.reflect.Type {
        // The disk layer stores a bare SceneResponse, while SceneRequest.getType parses the
        // network reply as ApiResponse<SceneResponse>, so the two types are not interchangeable.
        return SceneResponseType().type
    }

    /**
     * 获取缓存数据
     */
    fun getCachedScene(): SceneResponse? {
        // Reads with the same key and type that writeToDisk uses, so getCachedScene sees exactly
        // what saveScene stored.
        return readDiskData(cacheKey, getDataType())
    }

    /**
     * 保存排序后的场景数据
     */
    fun saveScene(scene: SceneResponse) = writeToDisk(scene)

    /**
     * 获取 Flow 数据流，供外部订阅
     */
    fun fetchScene(): Flow<ApiResponse<SceneResponse>> {
        // Together with the next line this yields the body {"param":{"cmdVersion":"1.3"}}.
        val params = JSONObject().put("cmdVersion", "1.3")
        val reqData = JSONObject().put("param", params)
        return getNetFlow(reqData.toString())
    }

    /**
     * 返回接口名
     */
    override fun getUserIdentify(): String {
        return "dsm.jmapp.plugin.MobilePluginInfoJsfService.getBizNodeInfoList"
    }

    /**
     * 内部 ApiRequest 实现
     */
    private class SceneRequest(
        private val apiName: String,
        private val apiVersion: String,
        private val loginRequired: Boolean,
        private val body: String?
    ) : ApiRequest<SceneResponse>() {

        override fun getApi(): String = apiName

        /**
         * A null body is sent as an empty string.
         */
        override fun getBody(): String = body ?: ""

        /**
         * The wrapper TypeToken keeps the full generic type ApiResponse<SceneResponse> available
         * at runtime for parsing the reply.
         */
        override fun getType(): java.lang.reflect.Type = SceneResponseWrapperType().type

        override fun getVersion(): String = apiVersion

        override fun needLogin(): Boolean = loginRequired

        /**
         * 响应类型包装 - 用于网络请求
         */
        class SceneResponseWrapperType : com.google.gson.reflect.TypeToken<ApiResponse<SceneResponse>>()
    }

    /**
     * 响应类型 - 用于缓存存储
     */
    class SceneResponseType : com.google.gson.reflect.TypeToken<SceneResponse>()

    /**
     * 将结果直接转换为 SceneResponse
     */
    private class SceneConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as SceneResponse
        }
    }
}
