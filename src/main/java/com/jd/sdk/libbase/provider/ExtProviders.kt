/*
 * Keeps one lazily created instance of each ServiceProvider type, keyed by its class, in a
 * process-wide singleton. getProvider reads the concurrent map without locking. On a miss it takes
 * the instance lock, checks again and asks the ProviderFactory to build the entry. setFactory must
 * run before the first lookup of a type, because until then lookups return null and cache nothing.
 * replaceProvider writes an entry directly, so later lookups return the replacement.
 */
package com.jd.sdk.libbase.provider

import com.jd.sdk.libbase.log.LogUtils2
import java.util.concurrent.ConcurrentHashMap

class ExtProviders private constructor() {
    private val providers = ConcurrentHashMap<Class<out ServiceProvider>, ServiceProvider>()

    /**
     * Volatile so a factory set on one thread is seen by lookups on other threads.
     */
    @Volatile
    private var factory: ProviderFactory? = null

    init {
        LogUtils2.info(TAG, ">>> ExtProviders instance create .")
    }

    fun <T : ServiceProvider> getProvider(cls: Class<out ServiceProvider?>?): T? {
        if (cls == null) {
            return null
        }

        var provider = providers[cls]
        if (provider != null) {
            return provider as T
        }

        synchronized(this) {
            // The second read under the lock keeps two racing threads from both calling the
            // factory for the same class.
            provider = providers[cls]
            if (provider != null) {
                return provider as T
            }

            val f = factory
            if (f == null) {
                LogUtils2.error(TAG, ">>> obtain ${cls.simpleName} error . e: factory is null.")
                return null
            }

            val created = f.create(cls)
            try {
                // a null result from the factory fails the cast and is logged
                provider = created as T
            } catch (e: Exception) {
                LogUtils2.error(TAG, ">>> obtain ${cls.simpleName} error . e: ${e.message}")
            }

            // Only a non-null result is cached, so a type the factory could not build is tried
            // again on the next call.
            provider?.let {
                providers[cls] = it
                LogUtils2.info(TAG, ">>> ${cls.simpleName} instance create .")
            }
        }

        return provider as T?
    }

    fun setFactory(factory: ProviderFactory) {
        this.factory = factory
    }

    /**
     * 使用新的provider覆盖原有的provider实现<br></br>
     *
     * @param cls      [ServiceProvider]
     * @param provider [ServiceProvider]
     */
    fun replaceProvider(
        cls: Class<out ServiceProvider?>?,
        provider: ServiceProvider?
    ): Boolean {
        if (cls == null || provider == null) {
            return false
        }

        return try {
            providers[cls] = provider
            LogUtils2.info(TAG, ">>> ${cls.simpleName} replaced ${provider.javaClass.name}.")
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

    companion object {
        private val TAG = ExtProviders::class.java.simpleName

        @JvmStatic
        val instance: ExtProviders by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExtProviders() }
    }
}
