/*
 * Defines the POST request for the AI search entry data. The endpoint name, version and login flag
 * come from the constructor. The response type comes from ApiResponseTypeToken. The JSON body
 * nests one "query" object built from the currently cached user, fixed paging and platform values.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import com.weltetia.sdk.baseinfo.BaseInfo
import com.jm.jmsearch.aiSearch.entity.AiSearchPreResp
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.utils.CommonUtils
import java.lang.reflect.Type
import org.json.JSONObject

class AiSearchPreRequest(
    private val apiName: String,
    private val versionName: String,
    private val loginRequired: Boolean
) : ApiRequest<AiSearchPreResp>() {
    override fun getApi() = apiName

    override fun getVersion() = versionName

    override fun needLogin() = loginRequired

    override fun getType(): Type = ApiResponseTypeToken().type

    override fun getBody(): String {
        // Any user field may be null. JSONObject.put with a null value removes the key, so a
        // missing user omits pin, belongType and belongBizId from the query.
        val userInfo = PinUserCache.getInstance().getCurrentUser(true)
        return JSONObject().apply {
            put("query", JSONObject().apply {
                put("pin", userInfo?.pin)
                put("belongType", userInfo?.belongType)
                put("belongBizId", userInfo?.belongBizId)
                put("platform", "mobile-android")
                put("keyWord", "")
                put("pageSize", 10)
                put("pageNo", 1)
                put("platformVersion", BaseInfo.getAppVersionName())
                // The device id serves as the conversation id, so repeated calls from one device
                // send the same value.
                put("conversationId", CommonUtils.getOrCreateDeviceId())
            })
        }.toString()
    }
}
