/*
 * Builds the gray-check request body from the caller's bizRequest and the current user's belong
 * type and pin in PinUserCache. It declares ApiResponse<Boolean?> through GrayResponseType as the
 * response type.
 */
package com.jm.message.repository

import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import logging.Logger2
import org.json.JSONObject

class GrayRequest(
    private val api: String,
    private val version: String,
    private val loginRequired: Boolean,
    private val bizRequest: String?
) : ApiRequest<Boolean>() {

    override fun getApi(): String = api

    /**
     * Produces {"request":{"bizRequest":…,"belongParam":{"businessFieldCode":…,"pin":…}}}.
     */
    override fun getBody(): String {
        val body = JSONObject()
        val request = JSONObject()
        val belongParam = JSONObject()
        try {
            // A null belong type or pin becomes an empty string, so both keys are always present
            // in belongParam.
            val businessFieldCode: String = PinUserCache.getInstance5().getDefaultBelongType() ?: ""
            belongParam.put("businessFieldCode", businessFieldCode)
            val pin: String = PinUserCache.getInstance5().getCurrentPinKey() ?: ""
            belongParam.put("pin", pin)

            // With org.json, putting a null bizRequest removes the key rather than writing JSON
            // null.
            request.put("bizRequest", bizRequest)
            request.put("belongParam", belongParam)
            body.put("request", request)
        } catch (e: Exception) {
            // body is filled only by the last step, so a failure anywhere above leaves the
            // returned body as "{}".
            Logger2.logInfo("MessageOrderRepositoryNew", "build gray request error", e)
        }
        return body.toString()
    }

    override fun getType(): java.lang.reflect.Type {
        return GrayResponseType().getType()
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }
}
