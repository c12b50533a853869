package com.jm.message.repository

import com.jm.message.entity.MessageOrderSettingData
import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * The message box's categories with their message types (getMessageCategory): the signed-in account's belong type and pin
 * with the caller's fields under "param", as the message box's other requests send them.
 */
class MsgSettingRequest(
    private val api: String,
    private val version: String,
    private val needLogin: Boolean,
) : ApiRequest<MessageOrderSettingData>() {
    override fun getApi(): String = api

    override fun getBody(): String {
        val param = JSONObject()
        param.put("belongType", PinUserCache.getInstance5().getDefaultBelongType())
        param.put("pin", PinUserCache.getInstance5().getCurrentPinKey())
        param.put("platform", "mobile-android")
        return JSONObject().put("param", param).toString()
    }

    override fun getType(): Type = object : TypeToken<ApiResponse<MessageOrderSettingData>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = needLogin
}
