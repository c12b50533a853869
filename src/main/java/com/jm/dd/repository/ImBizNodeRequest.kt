/*
 * Builds a request for the configured API name and version, with login need passed in by the
 * caller. Its JSON body and the generic response type that the network layer uses to parse the
 * reply are fixed.
 */
package com.jm.dd.repository

import com.google.gson.reflect.TypeToken
import com.jm.dd.model.ImBizNodeResult
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONObject
import java.lang.reflect.Type

internal class ImBizNodeRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val needLogin: Boolean
) : ApiRequest<ImBizNodeResult>() {

    override fun getApi(): String = apiName

    override fun getBody(): String {
        val param = JSONObject()
        // The inner object gets no fields, so every request sends the same body: {"param":{}}.
        return JSONObject().put("param", param).toString()
    }

    override fun getType(): Type {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // parse ApiResponse<ImBizNodeResult> rather than a raw ApiResponse.
        return object : TypeToken<ApiResponse<ImBizNodeResult>>() {}.type
    }

    override fun getVersion(): String = apiVersion

    override fun needLogin(): Boolean = needLogin
}
