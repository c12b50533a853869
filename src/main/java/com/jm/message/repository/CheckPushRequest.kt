/*
 * Describes one API call whose endpoint name, version and login requirement come from the caller
 * and whose body carries the user pin and device id. The reply is parsed as ApiResponse of
 * PushTestResponse through PushResponseType.
 */
package com.jm.message.repository

import com.jm.message.model.PushTestResponse
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONObject
import java.lang.reflect.Type

class CheckPushRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val loginRequired: Boolean,
    private val pin: String?,
    private val deviceId: String
) : ApiRequest<PushTestResponse>() {

    override fun getApi(): String = apiName

    override fun getVersion(): String = apiVersion

    override fun needLogin(): Boolean = loginRequired

    override fun getType(): Type {
        return PushResponseType().type
    }

    /**
     * Builds {"param":{"pin":…,"deviceId":…}}. A null pin removes its key in JSONObject.put, so
     * the pin field is left out.
     */
    override fun getBody(): String {
        val json = JSONObject()
        val param = JSONObject()
        param.put("pin", pin)
        param.put("deviceId", deviceId)
        json.put("param", param)
        return json.toString()
    }
}
