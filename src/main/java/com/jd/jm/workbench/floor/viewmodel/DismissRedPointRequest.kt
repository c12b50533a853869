/*
 * Describes one server call that removes a red point: getApi names the remote method, getBody
 * builds a JSON body nested under a "request" key, and getType tells the response parser to read
 * an ApiResponse whose data is left untyped.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

internal class DismissRedPointRequest: ApiRequest<Any>() {

    override fun getApi(): String {
        return "dsm.jmApp.plugin.MobilePluginSettingButtonProvider.removeRedPoint"
    }

    override fun getBody(): String {
        val jsonObject = JSONObject()
        try {
            val requestJson = JSONObject()
            // With no current user, belongType is sent as an empty string rather than left out.
            requestJson.put("belongType", PinUserCache.getInstance().getCurrentUserInfo()?.belongType ?: "")
            requestJson.put("platform", "mobile-android")
            jsonObject.put("request", requestJson)
        } catch (e: JSONException) {
            // 构建失败时返回已有内容
        }
        return jsonObject.toString()
    }

    override fun getType(): Type {
        return object : TypeToken<ApiResponse<Any>>() {}.type
    }

}
