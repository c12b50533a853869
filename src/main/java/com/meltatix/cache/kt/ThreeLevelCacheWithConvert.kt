/*
 * Stores per-user API data in MMKV as Gson JSON, under the MD5 of the logged-in user's unique code
 * followed by getUserIdentify. getDiskFlow emits the stored value once per collection. getNetFlow
 * calls getSourceData and writes successful, non-null data to disk before emitting the response.
 * Subclasses supply the store, the identity string, the source call and the Type that Gson uses to
 * parse the cache. When the API is degraded, the disk flow deletes the entry and emits null
 * instead of reading it.
 */
package com.meltatix.cache.kt

import com.google.gson.Gson
import com.jm.performance.http.InterfaceDegradeHelper
import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.security.Md5Utils2
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 支持三级缓存，并支持将【原始接口数据】转化为自定义数据
 *
 * 【getDiskFlow】：磁盘级别的缓存Flow，默认使用 MMKV 存储。需要先实现 [getUserIdentify]、[getKvStore] 方法，然后通过[readDiskData]获取磁盘缓存数据。
 *
 * 【getNetFlow】：网络请求缓存，默认通过 [getSourceData] 直接对接到接口数据。
 *
 * 【该三级缓存结构支持把网络请求返回的数据源Input-->转化为需要的结果数据Output-->并将Output缓存到磁盘】
 *
 */
abstract class ThreeLevelCacheWithConvert<T> {

    /**
     * Computed once when the object is built, so it stays the same if the login user changes
     * later, unless it is reassigned.
     */
    var cacheKey: String = buildCacheKey()

    // 默认缓存到MMKV
    private val diskFlow: Flow<T?> = flow {
        // The flow is cold, so the degrade check and the disk read run again each time it is
        // collected.
        if (InterfaceDegradeHelper.isDegradeApi(getUserIdentify())) {
            //如果接口需要降级，先清除缓存，然后跳过缓存的读取
            removeFromDisk(cacheKey)
            emit(null)
        } else {
            val diskData = readDiskData(cacheKey, getDataType())
            emit(diskData)
        }
    }

    /**
     * 磁盘缓存数据Flow，默认使用 MMKV 存储，根据 [cacheKey] 获取最新磁盘缓存数据
     */
    fun getDiskFlow(): Flow<T?> = diskFlow

    /**
     * 从磁盘获取缓存数据，默认从MMKV获取缓存
     */
    fun readDiskData(key: String, typeOfT: Type): T? {
        val json = getKvStore().decodeString(key)
        if (!json.isNullOrBlank()) {
            return try {
                // Malformed or mismatched JSON makes this return null, the same as a missing or
                // blank entry.
                Gson().fromJson(json, typeOfT)
            } catch (e: Exception) {
                null// 数据解析失败不需要处理
            }
        }
        return null
    }

    /**
     * 获取网络数据
     * @param key 传给 [getSourceData] 的参数
     */
    @Deprecated("用 getNetFlow 代替")
    suspend fun getNetData(key: String? = null): ApiResponse<T> {
        // Applies the same rule as getNetFlow (write only on success with non-null data) but
        // returns the response directly.
        val result = getSourceData(key)
        // 只有成功的数据才写入缓存
        if (result.success() && result.data != null) {
            result.data?.let { writeToDisk(it) }// 写磁盘
        }
        return result
    }

    /**
     * 【获取网络接口数据】
     * @param params 传给 [getSourceData] 的参数
     */
    fun getNetFlow(params: String? = null): Flow<ApiResponse<T>> = flow {
        val result = getSourceData(params)

        // 只有成功的数据才写入缓存
        if (result.success() && result.data != null) {
            // The write happens before the emit, so a collector that reads getDiskFlow afterwards
            // already sees the new value.
            result.data?.let { writeToDisk(it) }// 写磁盘
            emit(result)
        } else {
            emit(result)
        }
    }

    fun buildCacheKey(): String {
        // If there is no login helper, the null appends the text "null", so every logged-out user
        // shares one key for each identity.
        return Md5Utils2.getMD5(
            StringBuilder()
                .append(AccountHelper.getLoginHelper()?.customUserUniqueCode)
                .append(getUserIdentify())
                .toString()
        )
    }

    /**
     * 删除指定 key 的磁盘缓存数据
     */
    fun removeFromDisk(key: String) {
        getKvStore().removeValueForKey(key)
    }

    /**
     * 将最新数据缓存到磁盘
     */
    fun writeToDisk(data: T) {
        // Always writes under cacheKey, whatever key the caller passes to readDiskData or
        // removeFromDisk.
        getKvStore().encode(cacheKey, Gson().toJson(data))
    }

    /**
     * 键值存储框架标识,用户标识 + 接口标识 可以确定接口数据的唯一性
     * 例如"userId_home_article_index"，标识为公司每个用户，接口"首页文章列表"的标识
     */
    abstract fun getUserIdentify(): String

    /**
     * 获取键值存储框架，默认为MMKV
     */
    abstract fun getKvStore(): MMKV

    /**
     * 获取接口原始数据
     */
    protected abstract suspend fun getSourceData(key: String?): ApiResponse<T>

    /**
     * 获取数据的类型，用于解析磁盘缓存
     */
    abstract fun getDataType(): Type
}
