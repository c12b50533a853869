package com.jd.jm.workbench.plugin.repository

import com.jd.jm.workbench.plugin.model.ImPluginResponse
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * ImPlugin 请求
 *
 * @param apiName API 名称
 * @param apiVersion API 版本
 * @param login 是否需要登录
 * @param subPin 子 PIN
 * @param categoryCode 分类代码
 * @param isAuthorize 是否授权
 */
class ImPluginRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val login: Boolean,
    private val subPin: String?,
    private val categoryCode: String?,
    private val isAuthorize: Boolean?
) : ApiRequest<ImPluginResponse>() {

    override fun getApi(): String = apiName

    /**
     * The fields are nested under "param", giving a body like
     * {"param":{"subPin":"","categoryCode":"","isAuthorize":"false"}}.
     */
    override fun getBody(): String {
        val param = JSONObject().apply {
            // Null inputs are sent as empty strings, so the key is always present.
            put("subPin", subPin ?: "")
            put("categoryCode", categoryCode ?: "")
            // isAuthorize is sent as the string "true" or "false", with null treated as "false".
            put("isAuthorize", isAuthorize?.toString() ?: "false")
        }
        return JSONObject().apply {
            put("param", param)
        }.toString()
    }

    override fun getType(): Type = ImPluginResponseType().type

    override fun getVersion(): String = apiVersion

    override fun needLogin(): Boolean = login
}
