package com.jm.message.repository

import com.google.gson.reflect.TypeToken
import com.jm.message.model.JdPushGetTimeResponse
import com.jm.message.model.TimeRange
import com.jm.message.transform.toPushTimeRange
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Reads the logged-in account's push period from the server (the counterpart of the push time
 * screen's setJdpushTime).
 */
class JdPushGetTimeRepository {

    /** The period, or null when the request fails or the server reports no success. */
    suspend fun getPushTime(): TimeRange? = try {
        val request = GetTimeRequest()
        val response = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<JdPushGetTimeResponse>> { cont ->
                ApiManager.post(cont, request) { response ->
                    if (cont.isActive) {
                        cont.resume(response)
                    }
                }
            }
        }
        response.data?.takeIf { response.success() }?.toPushTimeRange()
    } catch (e: Exception) {
        null
    }

    private class GetTimeRequest : ApiRequest<JdPushGetTimeResponse>() {
        override fun getApi(): String = "dsm.pop.jm.msg.center.JdPushJsfService.getJdpushTime"

        override fun getVersion(): String = "1.0"

        override fun needLogin(): Boolean = true

        override fun getBody(): String = JSONObject().put("param", JSONObject()).toString()

        override fun getType(): Type = object : TypeToken<ApiResponse<JdPushGetTimeResponse>>() {}.type
    }
}
