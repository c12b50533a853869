package com.jd.jm.workbench.plugin.repository

import com.jd.jm.workbench.plugin.model.ImPluginStartupResponse
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * IM插件启动请求
 * (对应dsm.jm.mobile.plugin.startupImBizNode接口)
 *
 * @param apiName API 名称
 * @param apiVersion API 版本
 * @param login 是否需要登录
 * @param subPin 子 PIN
 * @param serviceCode 服务码
 * @param apiCode API码
 * @param paramJson 参数JSON
 * @param isAuthorize 是否授权
 */
class ImPluginStartupRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val login: Boolean,
    private val subPin: String?,
    private val serviceCode: String?,
    private val apiCode: String?,
    private val paramJson: String?,
    private val isAuthorize: Boolean?
) : ApiRequest<ImPluginStartupResponse>() {

    override fun getApi(): String = apiName

    /**
     * The body is wrapped in an outer "param" object; paramJson is sent as a string value, not as
     * a nested object.
     */
    override fun getBody(): String {
        val param = JSONObject().apply {
            put("subPin", subPin ?: "")
            put("serviceCode", serviceCode ?: "")
            // The request key is "api", not "apiCode".
            put("api", apiCode ?: "")
            put("param", paramJson ?: "")
            // isAuthorize is sent as a JSON boolean here, unlike the string used by
            // ImPluginRequest; null becomes false.
            put("isAuthorize", isAuthorize == true)
            // cmdVersion is always "1.0", independent of apiVersion.
            put("cmdVersion", "1.0")
        }
        return JSONObject().apply {
            put("param", param)
        }.toString()
    }

    override fun getType(): Type = ImPluginStartupResponseType().type

    override fun getVersion(): String = apiVersion

    override fun needLogin(): Boolean = login
}
