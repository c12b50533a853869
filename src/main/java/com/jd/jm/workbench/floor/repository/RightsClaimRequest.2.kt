/*
 * Describes the rights-claim call for the ApiManager layer. The endpoint, version and login
 * requirement come straight from the constructor, the body is built as JSON, and the response type
 * comes from RightsClaimTypeToken.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.RightsClaimResponse
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class RightsClaimRequest(
    private val api: String,
    private val version: String,
    private val loginRequired: Boolean,
    private val rightId: String,
    private val status: Int,
) : ApiRequest<RightsClaimResponse>() {

    override fun getApi(): String {
        return api
    }

    /**
     * Nests the fields two levels deep: rightId "r1" with status 1 gives
     * {"request":{"data":{"rightId":"r1","status":1}}}, apart from key order.
     */
    override fun getBody(): String {
        val requestParams = JSONObject()
        val dataItem = JSONObject().apply {
            put("rightId", rightId)
            put("status", status)
        }
        requestParams.also {
            it.put("data", dataItem)
        }
        return JSONObject().apply {
            put("request", requestParams)
        }.toString()
    }

    override fun getType(): Type {
        return RightsClaimTypeToken().type
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

}
