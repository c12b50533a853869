/*
 * Base for a cache whose key is an MD5 of the logged-in user's unique code plus a subclass suffix.
 * The key is built when the object is created; flow reads from disk with the current key on each
 * collection, and saveValue writes with it.
 */
package com.meltatix.cache.kt

import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.security.Md5Utils2

abstract class ThreeLevelCacheKt<T> {
    var key = buildCacheKey()
    val flow = kotlinx.coroutines.flow.flow<T?> { emit(readDisk(key)) }

    fun saveValue(v: T) {
        writeToCache(key, v)
    }

    abstract suspend fun fetchRemote(): ApiResponse<T>?
    abstract fun readDisk(key: String): T?
    abstract fun writeToCache(key: String, value: T)
    abstract fun keySuffix(): String

    /**
     * With no login service or code, StringBuilder appends the text null, so such users share one
     * key per suffix.
     */
    protected fun buildCacheKey(): String {
        return Md5Utils2.getMD5(
            StringBuilder().append(AccountHelper.getLoginHelper()?.getCustomUserUniqueCode()).append(keySuffix())
                .toString()
        )
    }
}
