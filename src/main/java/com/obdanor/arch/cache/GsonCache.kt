/*
 * Stores T on disk as a Gson JSON string under the inherited key, and parses it back with the
 * subclass's type argument. Parse failures return null, so readCache treats them as a miss.
 */
package com.obdanor.arch.cache

import android.app.Application
import com.google.gson.Gson
import com.meltatix.cache.DiskCache
import java.lang.reflect.ParameterizedType

/**
 * 普通 JSON 通用缓存，采用 Gson 机制
 */
open class GsonCache<T>(
    app: Application,
    cacheType: CacheType = CacheType.DISK
) : BaseCache<T>(app, cacheType) {

    override suspend fun readDisk(): T? {
        var data = DiskCache.readStringOrDefault(app, this.key, null)
        // Needs a subclass with a concrete type argument. This cast sits outside the try, so a
        // failure here is not turned into null.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return try {
            Gson().fromJson<T>(data, type)
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun saveDiskCacheImp(value: T) {
        DiskCache.writeString(app, this.key, Gson().toJson(value))
    }
}
