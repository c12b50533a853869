package com.jm.performance

/**
 * The performance SDK's client: init registers the app's providers with PerformanceManager,
 * create hands back the one registered for a provider type.
 */
object UploadClient {

    @JvmStatic
    fun init(vararg providers: PerformanceProvider) {
        PerformanceManager.registerProviders(*providers)
    }

    @JvmStatic
    fun <T : PerformanceProvider> create(type: Class<T>): T? = PerformanceManager.getProvider(type)
}
