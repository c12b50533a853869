/*
 * Describes the position-info call for ApiRequest, building its body with org.json rather than
 * fastjson. Endpoint, version and login flag come from the constructor, and getType selects
 * ApiResponse<List<PositionInfoVO>>. PositionInfoRequest.await in this package suspends on this
 * request until the response arrives.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class PositionInfoRequest(private val apiUrl: String, private val versionName: String,private val loginRequired:Boolean) : ApiRequest<List<PositionInfoVO>>() {
    override fun getApi(): String {
        return apiUrl
    }

    /**
     * Produces
     * {"positionParam":{"platform":"app","appId":"JmAndroid","positionInfoList":[{"positionId":"1667"}]}},
     * with exactly one entry in the list.
     */
    override fun getBody(): String {
        val root = JSONObject()
        val positionParam = JSONObject()
        try {
            positionParam.put("platform", "app")
            positionParam.put("appId", "JmAndroid")
            val positionInfoList = JSONArray()
            val positionInfoObj = JSONObject()
            positionInfoObj.put("positionId", "1667")
            positionInfoList.put(positionInfoObj)
            positionParam.put("positionInfoList", positionInfoList)
            root.put("positionParam", positionParam)

        } catch (e: JSONException) {
            // On JSONException the trace is printed and the body is still returned. Because
            // positionParam is attached to root last, a failure at any earlier step returns "{}".
            e.printStackTrace()
        }
        return root.toString()
    }

    override fun getType(): Type {
        return PositionInfoTypeToken().type
    }

    override fun getVersion(): String {
        return versionName
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }
}
