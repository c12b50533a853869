/*
 * Describes the position-list call posted by awaitPositionList: getBody builds a fixed JSON body,
 * the api name, version and login flag come from the constructor unchanged, and getType supplies
 * the Gson type for parsing an ApiResponse of a PositionInfoVO list.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PositionListRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean
) : ApiRequest<MutableList<PositionInfoVO>>() {


    override fun getBody(): String {
        var jsonObject = JSONObject()
        val positionParamInitialize = JSONObject()
        try {
            positionParamInitialize.put("platform", "app")
            positionParamInitialize.put("appId", "JmAndroid")
            val array = JSONArray()
            val positionInfoInitialize = JSONObject()
            // Requests a single position, identified by a fixed id string.
            positionInfoInitialize.put("positionId", "1667")
            array.put(positionInfoInitialize)
            positionParamInitialize.put("positionInfoList", array)
            // Attached last, so if any earlier put throws, the catch leaves the returned body as
            // an empty object, {}.
            jsonObject.put("positionParam", positionParamInitialize)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject.toString()
    }

    override fun getApi(): String {
        return api
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    override fun getType(): Type {
        return PositionListResponseType().getType()
    }

}
