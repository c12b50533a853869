/*
 * Sends the edited to-do layout to the server. The two id lists given at construction become the
 * showItem and otherItem arrays of the JSON body, and the reply is read as an ApiResponse wrapping
 * a Boolean.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/** 保存 API 请求 */
class SaveRequest(
    private val apiName: String,
    private val versionName: String,
    private val loginRequired: Boolean,
    private val fixList: ArrayList<String>,
    private val otherList: ArrayList<String>
) : ApiRequest<Boolean>() {

    override fun getApi(): String = apiName

    /**
     * Builds {"query":{"roleCode":…,"mobileShopNotifyCustom":{"showItem":[…],"otherItem":[…]}}}.
     * Root is filled only by the last step, so if a JSONException is thrown it is printed and "{}"
     * is returned.
     */
    override fun getBody(): String {
        val root = JSONObject()
        val query = JSONObject()
        val custom = JSONObject()
        try {
            val userInfo = PinUserCache.getInstance().getCurrentUser(true)
            // org.json drops a key whose value is null, so with no current user roleCode is left
            // out of the query.
            query.put("roleCode", userInfo?.belongType)

            val showArray = JSONArray(fixList)
            val otherArray = JSONArray(otherList)
            custom.put("showItem", showArray)
            custom.put("otherItem", otherArray)

            query.put("mobileShopNotifyCustom", custom)
            root.put("query", query)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return root.toString()
    }

    override fun getType(): Type {
        return object : TypeToken<ApiResponse<Boolean>>() {}.type
    }

    override fun getVersion(): String = versionName

    override fun needLogin(): Boolean = loginRequired
}
