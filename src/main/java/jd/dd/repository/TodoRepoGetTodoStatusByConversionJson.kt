/*
 * Sends the request as a POST through the shared HttpRequestProxy on Dispatchers.IO and hands back
 * the unparsed response string.
 */
package jd.dd.repository

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun todoRepoGetTodoStatusByConversionJson(params: HttpRequestParam): String =
    withContext(Dispatchers.IO) {
        HttpRequestProxy.getInstance().post(params)
    }
