/*
 * Builds Repository instances by reflection and keeps at most one per class in a process-wide map,
 * until clear or remove drops it.
 */
package com.obdanor.arch.repo

import logging.Logger2
import kotlin.reflect.KClass

object RepoManager {

    private var cache = mutableMapOf<KClass<out Repository>, Repository>()

    fun clear() {
        cache.clear()
    }

    fun <R : Repository>obtain(
        clz: KClass<R>,
        cached: Boolean = true,
        vararg args: Any
    ): R {
        return try {
            if (!cached) {
                clz.constructors.first().call(*args)
            } else {
                // On a cache hit the stored instance is returned and args are ignored. With cached
                // = false a fresh instance is built and never stored. Construction failures are
                // rethrown as IllegalStateException.
                cache.getOrPut(clz) {
                    clz.constructors.first().call(*args)
                } as R
            }
        } catch (e: Exception) {
            Logger2.logError("IRepository", "")
            throw IllegalStateException("无法创建Repository实例: ${clz.simpleName}", e)
        }
    }

    fun <R : Repository>remove(clz: KClass<R>) {
        cache.remove(clz)
    }
}
