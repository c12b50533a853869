/*
 * Describes the startup call to the network layer, which reads the API name, version, login flag,
 * body and response type through these overrides. The values are fixed when the object is built.
 */
package com.jd.jm.workbench.plugin.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.plugin.model.PluginStartupResponse
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONObject
import java.lang.reflect.Type

class StartupRequest(
    private val apiName: String,
    private val versionName: String,
    private val loginRequired: Boolean,
    private val param: PluginStartupParam
) : ApiRequest<PluginStartupResponse>() {
    override fun getApi(): String = apiName
    override fun getVersion(): String = versionName
    override fun needLogin(): Boolean = loginRequired
    /**
     * The body nests the caller's fields one level down, e.g. serviceCode "abc" gives
     * {"param":{"serviceCode":"abc",...}}. A null serviceCode is sent as "", while org.json omits
     * api or param if either is null.
     */
    override fun getBody(): String {
        val serviceParam = JSONObject()
        serviceParam.put("serviceCode", param.serviceCode ?: "")
        serviceParam.put("isAuthorize", param.isAuthorize)
        serviceParam.put("api", param.api)
        serviceParam.put("param", param.param)
        val bodyParam = JSONObject().put("param", serviceParam)
        return bodyParam.toString()
    }
    override fun getType(): Type {
        // The anonymous TypeToken subclass keeps the generic argument, so the full
        // ApiResponse<PluginStartupResponse> type is reported, not a raw ApiResponse.
        return object : TypeToken<ApiResponse<PluginStartupResponse>>() {}.type
    }
}
