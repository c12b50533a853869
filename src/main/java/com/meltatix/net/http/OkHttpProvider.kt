/*
 * Builds OkHttp clients through the instrumentation builder with 60-second read, connect and write
 * timeouts. Callers without a cookie jar share one lazily built client, while each call with a
 * non-null jar builds a fresh client. getDefaultClient caches a second client that sets the same
 * timeouts but does not call retryOnConnectionFailure.
 */
package com.meltatix.net.http

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation
import com.jm.performance.JmConfig
import java.util.concurrent.TimeUnit
import okhttp3.CookieJar
import okhttp3.OkHttpClient

object OkHttpProvider {
    private const val writeTimeoutSeconds = 60L
    private const val readTimeoutSeconds = 60L

    @JvmStatic
    fun createClient(jar: CookieJar?): OkHttpClient {
        if (jar == null) {
            return client
        }
        return ShooterOkhttp3Instrumentation.builderInit(OkHttpClient.Builder())
                .applyDefaults(false)
                .cookieJar(jar)
                .build()
    }

    @JvmStatic
    fun createDefaultClient(): OkHttpClient {
        return ShooterOkhttp3Instrumentation.builderInit(OkHttpClient.Builder())
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .connectTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
                .build()
    }

    /**
     * The connect timeout reuses the read value. DnsRetryInterceptor is added only when hook_dns
     * is on and the argument is true, and the calls in this object pass false.
     */
    fun OkHttpClient.Builder.applyDefaults(addHttpDnsRetry: Boolean): OkHttpClient.Builder {
        val builder = readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .connectTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
        if (JmConfig.getBoolean("network", "hook_dns", false) && addHttpDnsRetry) {
            builder.addInterceptor(DnsRetryInterceptor())
        }
        return builder
    }

    /**
     * Built on the first access of client, then reused for every later call.
     */
    private val clientLazy: Lazy<OkHttpClient> = lazy {
        ShooterOkhttp3Instrumentation.builderInit(OkHttpClient.Builder())
                .applyDefaults(false)
                .build()
    }

    @JvmStatic
    val client: OkHttpClient
        get() = clientLazy.value

    /** The shared client, or with a cookie jar a client of its own (as [createClient]). */
    @JvmStatic
    fun getClient(jar: CookieJar?): OkHttpClient = createClient(jar)

    private val defaultClientLazy: Lazy<OkHttpClient> = lazy { createDefaultClient() }

    /** One shared client built as [createDefaultClient]. */
    @JvmStatic
    fun getDefaultClient(): OkHttpClient = defaultClientLazy.value
}
