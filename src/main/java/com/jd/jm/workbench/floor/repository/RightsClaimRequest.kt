/*
 * Builds a rights-claim call for the ApiRequest network layer: the constructor fixes path,
 * version, login flag, right id and status, and the overrides hand them back. getType tells Gson
 * to decode an ApiResponse wrapping RightsClaimResponse6.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.RightsClaimResponse6
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

/**
 * @param rightId 权益id
 */
class RightsClaimRequest(private val apiPath : String, private val apiVersion : String,
                         private val loginRequired : Boolean, private val rightId : String,
    private val status : Int) : ApiRequest<RightsClaimResponse6>() {
    override fun getApi(): String = apiPath

    override fun getVersion(): String = apiVersion

    override fun needLogin(): Boolean {
        return loginRequired
    }

    override fun getBody(): String {
        val jsonObject = JSONObject()
        val dataObject = JSONObject()
            // With rightId "r1" and status 1, the body holds request.data.rightId = "r1" and
            // request.data.status = 1.
            dataObject.put("data",JSONObject().apply {
                put("rightId",rightId);
                put("status",status)
            })
        jsonObject.put("request",dataObject)
        return jsonObject.toString()
    }
    override fun getType(): Type {
        return RightsClaimResponseType().type
    }
}
