/*
 * Builds an ApiRequest for a list of PositionInfoVO; the body, built with org.json, asks for one
 * fixed position entry and takes no caller input beyond the URL, version and login flag.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

internal class PositionInfoRequest(
    private val apiUrl: String,
    private val version: String,
    private val loginRequired: Boolean): ApiRequest<List<PositionInfoVO>>(){

    override fun getApi(): String = apiUrl

    /**
     * Yields
     * {"positionParam":{"platform":"app","appId":"JmAndroid","positionInfoList":[{"positionId":"1667"}]}};
     * positionParam is attached last, so if any put throws JSONException the method returns "{}".
     */
    override fun getBody(): String {
        val body = JSONObject()
        try {
            val paramJson = JSONObject()
            paramJson.put("platform", "app")
            paramJson.put("appId", "JmAndroid")
            val posInfo = JSONArray()
            val noLoginCode = JSONObject()
            noLoginCode.put("positionId", "1667")
            posInfo.put(noLoginCode)
            paramJson.put("positionInfoList", posInfo)
            body.put("positionParam", paramJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return body.toString()
    }

    override fun getType(): Type = object : TypeToken<ApiResponse<List<PositionInfoVO>>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = loginRequired

}
