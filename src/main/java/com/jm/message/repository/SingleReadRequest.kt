/*
 * Builds the request that marks one message as read: the body nests the message identifiers, the
 * current pin and a fixed platform tag under param, and getType makes the reply parse as
 * ApiResponse<Boolean>.
 */
package com.jm.message.repository

import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type
import com.meltatix.net.dsm.http.ApiResponse
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * 单条消息已读request，直接继承自ApiRequest
 */
class SingleReadRequest constructor(
        private val api: String,
        private val version: String,
        private val needLogin: Boolean,

        private val msgType: String?,
        private val msgCategory: String?,
        private val msgId: String?,
        private val venderMsgId: String?
) : ApiRequest<Boolean>() {
    override fun getApi(): String = api

    override fun getBody(): String = JSONObject().also { jsonObject ->
        JSONObject().also { childJson ->
            childJson.put("msgType", msgType)
            // The pin is read each time getBody is called, not when the request object is
            // constructed.
            childJson.put("pin", PinUserCache.getInstance5().getCurrentPinKey())
            // With org.json, put with a null value removes the key, so a null msgType,
            // msgCategory, msgId or venderMsgId is left out of the body.
            childJson.put("msgcategory", msgCategory)
            childJson.put("msgId", msgId)
            childJson.put("venderMsgId", venderMsgId)

            childJson.put("platform", "mobile-android")

            jsonObject.put("param", childJson)
        }
    }.toString()

    override fun getType(): Type = object : TypeToken<ApiResponse<Boolean>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = needLogin
}
