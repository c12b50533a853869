package com.meltatix.net.http

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RetryAndFollowUpInterceptor

/**
 * The retry-and-follow-up step that DnsRetryInterceptor puts in the chain in place of OkHttp's
 * own; it follows OkHttp's redirects and retries for the given client.
 */
class ButtonColorOverride(client: OkHttpClient, private val forWebSocket: Boolean) : Interceptor {
    private val delegate = RetryAndFollowUpInterceptor(client)

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
