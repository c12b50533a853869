/*
 * Keeps one value per instance under one string key, in an in-memory LruCache and, for the DISK
 * type, also on disk through the subclass's readDisk and saveDiskCacheImp. readCache first checks
 * the degrade flag, then memory, then disk, and copies any disk hit back into memory. saveCache
 * writes memory and then disk, and remove clears both layers.
 */
package com.obdanor.arch.cache

import android.app.Application
import android.util.LruCache
import com.jm.performance.http.InterfaceDegradeHelper
import com.meltatix.cache.DiskCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import java.lang.reflect.ParameterizedType

/**
 * 缓存基类：内存 LruCache，DISK 类型再加硬盘缓存。
 */
abstract class BaseCache<VALUE>(
    val app: Application,
    private val cacheType: CacheType = CacheType.DISK
) {

    enum class CacheType { MEMORY, DISK }

    /**
     * The pool is per instance and is only ever used with this instance's own key, so it holds at
     * most one entry and the capacity of 10 is never reached.
     */
    private val memoryPool = LruCache<String, Any?>(10)


    /**
     * 缓存 key，首次读取时由 [generateKey] 生成；
     * 延迟生成使子类在 [generateKey] 中可以使用自己的属性。
     */
    val key: String by lazy { generateKey() }

    /**
     * 默认 key：父类泛型实参的类名；取不到具体 Class 时使用当前类名。
     */
    open fun generateKey(): String {
        // For a subclass declared as GsonCache<User>, the first type argument is the User class
        // and the key becomes its class name. A type argument such as List<User> is a
        // ParameterizedType rather than a Class, so the key falls back to the subclass's own name.
        val genericType =
            (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        val clazz = genericType as? Class<*>
        return clazz?.name ?: javaClass.name
    }


    /**
     * 读取内存
     */
    suspend fun readMemory(): VALUE? = memoryPool.get(key) as? VALUE

    /**
     * 清除内存缓存，DISK 类型同时删除硬盘缓存
     */
    suspend fun remove() {
        memoryPool.remove(key)
        withContext(Dispatchers.IO) {
            if (cacheType == CacheType.DISK) {
                DiskCache.delete(app, key)
            }
        }
    }

    /**
     * 只写入硬盘缓存
     */
    suspend fun saveDiskCache(value: VALUE) {
        saveDiskCacheImp(value)
    }

    /**
     * 读取缓存：先读内存，DISK 类型内存未命中时再读硬盘并写回内存；
     * 接口降级时清除缓存并返回 null
     */
    open suspend fun readCache(): VALUE? {
        val isDegrade = InterfaceDegradeHelper.isDegradeApi(key)
        Logger2.logDebug("ABC~", "readDisk key $key  $isDegrade")
        // An empty key can only come from an overridden generateKey; it is treated as a miss.
        if (key.isEmpty()) return null
        if (isDegrade) {
            remove()
            return null
        }
        return withContext(Dispatchers.IO) {
            var data = readMemory()
            // Disk is read only on a memory miss. A disk hit is put into memory, so the next read
            // skips the disk.
            if (cacheType == CacheType.DISK && data == null) {
                data = readDisk()
                // 从硬盘读取完毕之后立即保存在内存中
                data?.let {
                    saveMemoryCache(it)
                }
            }
            Logger2.logDebug(
                "ABC~","readDisk key:$key data is null ${(data == null)}"
            )
            data
        }
    }


    abstract suspend fun readDisk(): VALUE?

    abstract suspend fun saveDiskCacheImp(value: VALUE)

    /**
     * 写入内存缓存，DISK 类型再写入硬盘缓存
     */
    open suspend fun saveCache(value: VALUE) {
        saveMemoryCache(value)
        withContext(Dispatchers.IO) {
            // The memory write above applies to both types; only DISK also writes to disk.
            if (cacheType == CacheType.DISK) {
                saveDiskCache(value)
            }
        }
    }

    // 写入内存缓存
    open suspend fun saveMemoryCache(value: VALUE) {
        memoryPool.put(key, value)
    }
}
