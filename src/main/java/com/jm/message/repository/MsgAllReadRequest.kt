package com.jm.message.repository

import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Marks a category's messages read, all of them or those of msgCodeList (messageBatchRead): the signed-in account's belong type and pin
 * with the caller's fields under "param", as the message box's other requests send them.
 */
class MsgAllReadRequest(
    private val api: String,
    private val version: String,
    private val needLogin: Boolean,
    private val readType: Int?,
    private val categoryNew: String?,
    private val msgCodeList: List<Int>?
) : ApiRequest<Boolean>() {
    override fun getApi(): String = api

    override fun getBody(): String {
        val param = JSONObject()
        param.put("belongType", PinUserCache.getInstance5().getDefaultBelongType())
        param.put("pin", PinUserCache.getInstance5().getCurrentPinKey())
        param.put("categoryNew", categoryNew)
        param.put("readType", readType)
        param.put("msgCodeList", JSONArray(msgCodeList ?: emptyList<Int>()))
        param.put("platform", "mobile-android")
        return JSONObject().put("param", param).toString()
    }

    override fun getType(): Type = object : TypeToken<ApiResponse<Boolean>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = needLogin
}
