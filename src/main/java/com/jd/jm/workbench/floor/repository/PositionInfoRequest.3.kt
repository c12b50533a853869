/*
 * Describes the position-info call that awaitPositionInfo posts: path, version and login flag come
 * from the constructor, the body is fixed org.json, and PositionInfoListType types the list
 * response.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PositionInfoRequest(private val apiPath:String,private val apiVersion:String,private val loginRequired:Boolean) : ApiRequest<List<PositionInfoVO>>() {

    override fun getApi(): String {
        return apiPath
    }

    /**
     * Produces positionParam holding platform app, appId JmAndroid and a one-element
     * positionInfoList whose positionId is the string "1667", the same on every call.
     */
    override fun getBody(): String {
        val attributes = JSONObject()
        val positionParam = JSONObject()
        try {


            positionParam.put("platform","app")
            positionParam.put("appId","JmAndroid")
            val positionInfoList = JSONArray()
            positionInfoList.put(JSONObject().apply {
                put("positionId","1667")
            })
            positionParam.put("positionInfoList",positionInfoList)




            attributes.put("positionParam", positionParam)
        } catch (e: JSONException) {
            // If a put fails, the error is only printed and the call goes on; because
            // positionParam is attached last, the returned body is then just {}.
            e.printStackTrace()
        }
        return attributes.toString()
    }

    override fun getType(): Type {
        return PositionInfoListType().type
    }

    override fun getVersion(): String {
        return apiVersion
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

}
