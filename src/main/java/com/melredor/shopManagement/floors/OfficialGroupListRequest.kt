/*
 * Describes the official-group-list API call, taking the name, version and login flag from the
 * constructor. The body is a JSON object built from the current account's user info.
 */
package com.melredor.shopManagement.floors

import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONObject
import java.lang.reflect.Type

class OfficialGroupListRequest(
    apiName: String,
    apiVersion: String,
    loginRequired: Boolean
) : ApiRequest<List<GroupInfo>>() {
    private val apiName = apiName
    private val apiVersion = apiVersion
    private val loginRequired = loginRequired

    override fun getApi(): String {
        return apiName
    }

    override fun getBody(): String {
        val requestObj = JSONObject()
        val lastParamObj = JSONObject()
        // Each field falls back to an empty string when no user info service exists, so all three
        // keys are always sent.
        val belongType = AccountHelper.getUserInfoService()?.getBelongType() ?: ""
        lastParamObj.put("belongType", belongType)
        val pin = AccountHelper.getUserInfoService()?.getPin() ?: ""
        lastParamObj.put("pin", pin)
        val belongID = AccountHelper.getUserInfoService()?.getBelongID() ?: ""
        lastParamObj.put("belongBizId", belongID)
        // The result has the shape {"officialGroupReq":{"belongType":…,"pin":…,"belongBizId":…}}.
        requestObj.put("officialGroupReq", lastParamObj)
        return requestObj.toString()

    }

    override fun getType(): Type {
        return OfficialGroupListTypeToken().type
    }

    override fun getVersion(): String {
        return apiVersion
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }
}
