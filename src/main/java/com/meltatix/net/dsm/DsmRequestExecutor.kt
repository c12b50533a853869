/*
 * Contract for running DSM requests: each request gets a string key and extra headers. The run
 * methods receive a CancellableContinuation that accepts a nullable ApiResponse, together with a
 * callback of the same type. onLoginSuccess and onLogout let the implementer react to account
 * changes.
 */
package com.meltatix.net.dsm

import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.CancellableContinuation

/**
 * DSM 请求执行器接口
 */
interface DsmRequestExecutor {

    fun <T> getRequestKey(request: ApiRequest<T>): String

    fun <T> onNotLogin(
        continuation: CancellableContinuation<in ApiResponse<T>?>,
        request: ApiRequest<T>, callback: (ApiResponse<T>?) -> Unit
    )

    /**
     * Same as onNotLogin, with an extra tag string.
     */
    fun <T> executeRequestWithTag(
        continuation: CancellableContinuation<in ApiResponse<T>?>,
        request: ApiRequest<T>,
        callback: (ApiResponse<T>?) -> Unit,
        tag: String
    )

    fun onLoginSuccess()

    fun onLogout()

    // 额外请求头
    fun <T> getRequestHeaders(request: ApiRequest<T>): Map<String, String>
}
