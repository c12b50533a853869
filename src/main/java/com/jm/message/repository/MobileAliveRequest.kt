/*
 * Describes the keep-alive settings request for ApiManager: API name, version and login flag come
 * from the constructor, and the body is a JSON object whose param field carries device details.
 * getType supplies the generic ApiResponse<MobileAliveResponse> type used to parse the reply.
 */
package com.jm.message.repository

import android.os.Build
import com.google.gson.reflect.TypeToken
import com.jm.message.model.MobileAliveResponse
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 移动端保活设置request，直接继承自ApiRequest，
 * 内部定义api、version、body
 */
class MobileAliveRequest constructor(
    private val api: String,
    private val version: String,
    private val needLogin: Boolean,
) : ApiRequest<MobileAliveResponse>() {

    override fun getApi(): String = api

    override fun getBody(): String = JSONObject().also { jsonObject ->
        JSONObject().also { childJson ->
            childJson.put("brand", "9001")
            // DISPLAY and MODEL fall back to empty strings, so those keys are always written.
            childJson.put("os", Build.DISPLAY ?: "")
            childJson.put("buildSdk", Build.VERSION.RELEASE)
            childJson.put("buildModel", Build.MODEL ?: "")

            jsonObject.put("param", childJson)
        }
    }.toString()

    override fun getType(): Type = object : TypeToken<ApiResponse<MobileAliveResponse>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = needLogin
}
