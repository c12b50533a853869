/*
 * Posts the given request through the shared HttpRequestProxy instance on Dispatchers.IO and
 * returns the raw response string for the caller to parse.
 */
package jd.dd.repository

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun todoRepoGetTodoListJson(params: HttpRequestParam): String =
    withContext(Dispatchers.IO) {
        HttpRequestProxy.getInstance().post(params)
    }
