/*
 * Describes the rights-status call for ApiRequest. Endpoint, version and login flag pass through
 * from the constructor, getBody places rightId in a request envelope, and getType selects
 * ApiResponse<RightsStatusResponse> for decoding.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.RightsStatusResponse
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class RightsStatusRequest(private val apiUrl: String, private val versionName:String, private val loginRequired:Boolean,private val rightId:String): ApiRequest<RightsStatusResponse>() {
    override fun getApi(): String {
        return apiUrl
    }

    override fun getType(): Type {
        return RightsStatusTypeToken().type
    }

    override fun getVersion(): String {
        return versionName
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    override fun getBody(): String {
        // For rightId "r1" this yields
        // {"request":{"data":{"rightId":"r1"},"accessContext":{"source":"app"}}}. Each unqualified
        // put inside a nested apply targets the innermost JSONObject, so both data and
        // accessContext land in request.
        val body = JSONObject().apply {
            val request = JSONObject().apply {
                val dataBody = JSONObject().apply {
                    put("rightId", rightId)
                }
                put("data", dataBody)

                val accessContext = JSONObject().apply {
                    put("source", "app")
                }
                put("accessContext", accessContext)
            }
            put("request",request)
        }
        return body.toString()
    }
}
