package com.jm.message.repository

import com.jm.message.entity.MessageOrderListResponse
import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * One page of an order-type category's messages from msgId on (getMsgListForPage): the signed-in account's belong type and pin
 * with the caller's fields under "param", as the message box's other requests send them.
 */
class MsgListPageRequest(
    private val api: String,
    private val version: String,
    private val needLogin: Boolean,
    private val categoryNew: String?,
    private val msgId: String?,
    private val msgType: String?
) : ApiRequest<MessageOrderListResponse>() {
    override fun getApi(): String = api

    override fun getBody(): String {
        val param = JSONObject()
        param.put("belongType", PinUserCache.getInstance5().getDefaultBelongType())
        param.put("pin", PinUserCache.getInstance5().getCurrentPinKey())
        param.put("categoryNew", categoryNew)
        param.put("msgId", msgId)
        param.put("msgType", msgType)
        param.put("platform", "mobile-android")
        return JSONObject().put("param", param).toString()
    }

    override fun getType(): Type = object : TypeToken<ApiResponse<MessageOrderListResponse>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = needLogin
}
