/*
 * Describes one startup-protocol call for the ApiRequest framework: its name, version, login
 * requirement, response type, and a JSON body built from the page URL and permission type.
 */
package com.obdanor.repository

import com.obdanor.model.ProtocolResponse
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONObject
import java.lang.reflect.Type

class StartupProtocolRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val loginRequired: Boolean,
    private val pageUrl: String?,
    private val userPermissionType: Int
) : ApiRequest<ProtocolResponse>() {

    override fun getApi(): String = apiName

    override fun getVersion(): String = apiVersion

    /**
     * Reports the generic type captured by ApiResponseTypeToken, which is
     * ApiResponse<ProtocolResponse>.
     */
    override fun getType(): Type = ApiResponseTypeToken().type

    /**
     * For example, pageUrl "a" and type 2 give {"param":{"url":"a","userPermissionType":2}};
     * org.json's put removes the key for a null value, so a null url is left out.
     */
    override fun getBody(): String {
        val body = JSONObject()
        val param = JSONObject()
        param.put("url", pageUrl)
        param.put("userPermissionType", userPermissionType)
        body.put("param", param)
        return body.toString()
    }

    override fun needLogin(): Boolean = loginRequired
}
