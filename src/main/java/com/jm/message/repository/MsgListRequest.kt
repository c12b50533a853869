/*
 * Builds the paged message-list request body from the user's belong type, the optional
 * message-type filters, the category, the page and an optional msgId. The client info comes from
 * fixed values plus the app version name. It declares ApiResponse<MessageListResponse?> through
 * MsgListResponseType as the response type.
 */
package com.jm.message.repository

import com.jm.message.entity.MessageListResponse
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONArray
import org.json.JSONObject

class MsgListRequest(
    private val api: String,
    private val version: String,
    private val loginRequired: Boolean,
    private val msgTypes: List<Pair<String?, String?>>?,
    private val categoryNew: String?,
    private val page: Int,
    private val msgId: Int?
) : ApiRequest<MessageListResponse>() {

    override fun getApi(): String = api

    /**
     * The body nests userInfo, param, clientInfo and ext under a single "request" key.
     */
    override fun getBody(): String {
        val body = JSONObject()

        val userInfo = JSONObject()
        // A null belong type drops the key, because org.json removes a key on a null put;
        // loginState is always sent as JSON null.
        userInfo.put("belongType", PinUserCache.getInstance5().getDefaultBelongType())
        userInfo.put("loginState", JSONObject.NULL)

        // A null or empty msgTypes leaves list null, so msgTypeParamList is left out of param.
        val list = msgTypes?.takeIf { it.isNotEmpty() }?.let { source ->
            JSONArray().apply {
                source.forEach { pair ->
                    val msgType = pair.first
                    val categoryCode = pair.second
                    val item = JSONObject()
                    // A null half is written as JSON null, keeping the key, e.g. ("A", null)
                    // becomes {"msgType":"A","categoryCode":null}.
                    item.put("msgType", msgType ?: JSONObject.NULL)
                    item.put("categoryCode", categoryCode ?: JSONObject.NULL)
                    put(item)
                }
            }
        }

        val param = JSONObject()
        // The page size is fixed at 15; only page changes between calls.
        param.put("pageSize", 15)
        param.put("categoryNew", categoryNew)
        param.put("page", page)
        param.put("msgTypeParamList", list)
        // msgId is sent only when given, while a null categoryNew is dropped by the put.
        if (msgId != null) {
            param.put("msgId", msgId)
        }
        val clientInfo = JSONObject()
        clientInfo.put("appId", "jingmai")
        clientInfo.put("platform", "mobile-android")
        clientInfo.put("version", BaseInfoHelper.getAppVersionName())
        val ext = JSONObject()
        ext.put("attribute1", JSONObject.NULL)
        val request = JSONObject()
        request.put("userInfo", userInfo)
        request.put("param", param)
        request.put("clientInfo", clientInfo)
        request.put("ext", ext)
        body.put("request", request)
        return body.toString()
    }

    override fun getType(): java.lang.reflect.Type {
        return MsgListResponseType().getType()
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }
}
