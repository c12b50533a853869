/*
 * Builds the request that fetches the shop to-do list. Its body carries only the current user's
 * role code, and the reply is typed as ApiResponse<ShopNotifyResponse>.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.ShopNotifyResponse
import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

/** 门店待办 API 请求 */
class ShopNotifyRequest(
    private val apiName: String,
    private val versionName: String,
    private val loginRequired: Boolean
) : ApiRequest<ShopNotifyResponse>() {

    override fun getApi(): String = apiName

    override fun getBody(): String {
        val root = JSONObject()
        val query = JSONObject()
        val userInfo = AccountHelper.getUserInfoService()
        // With no user info or no belongType the role code becomes an empty string, so the
        // roleCode key is always present.
        val roleCode: String = userInfo?.belongType.orEmpty()
        query["roleCode"] = roleCode
        root["query"] = query
        return root.toString()
    }

    override fun getType(): Type {
        // The anonymous TypeToken subclass keeps the generic argument, so the full response type
        // is available at runtime.
        return object : TypeToken<ApiResponse<ShopNotifyResponse>>() {}.type
    }

    override fun getVersion(): String = versionName

    override fun needLogin(): Boolean = loginRequired
}
