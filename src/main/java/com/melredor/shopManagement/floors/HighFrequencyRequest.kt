/*
 * Builds the request for the high-frequency function list. The body wraps the current user's
 * belongType and the app version name under highFrequencyFunctionReq, getApi names the remote
 * service, and getType returns the type of an ApiResponse holding a list of nullable HfTool.
 */
package com.melredor.shopManagement.floors

import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.utils.CommonUtils
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

internal class HighFrequencyRequest : ApiRequest<List<HfTool?>>() {
    override fun getBody(): String {
        val json = JSONObject()
        val jsonObject = JSONObject()
        try {
            val authInfo = PinUserCache.getInstance().currentUserInfo
            // With no cached user, belongType is sent as an empty string rather than left out.
            val userType = authInfo?.belongType ?: ""
            jsonObject.put("belongType", userType)
            jsonObject.put("clientVersion", CommonUtils.getVersionName())
            json.put("highFrequencyFunctionReq", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    override fun getType(): Type {
        return HighFrequencyResponseType().type
    }

    override fun getApi(): String {
        return "dsm.myShop.service.highFrequencyFunctionService.getHighFrequencyFunction"
    }
}
