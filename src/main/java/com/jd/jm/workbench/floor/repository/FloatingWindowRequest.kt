/*
 * Describes the floating-window API call for ApiManager. The endpoint, version and login flag come
 * from the constructor, and the response is parsed as ApiResponse<FloatingWindowData> through the
 * Gson type token.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.floor.model.FloatingWindowData
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONObject
import java.lang.reflect.Type

internal class FloatingWindowRequest(
    private val api: String,
    private val version: String,
    private val loginRequired : Boolean
) : ApiRequest<FloatingWindowData>() {

    override fun needLogin(): Boolean = loginRequired

    override fun getVersion(): String = version

    override fun getApi(): String = api

    override fun getType(): Type = object : TypeToken<ApiResponse<FloatingWindowData>>() {}.type

    override fun getBody(): String {
        // The body is always the fixed JSON {"param":{"cmdVersion":"1.3"}}, and no constructor
        // value goes into it.
        return  JSONObject().put("param",
            JSONObject().apply {
                put("cmdVersion",  "1.3")
            }
        ).toString()
    }
}
