/*
 * Describes the inspire-task call: path, version and login flag come from the constructor, the
 * body is fixed, and InspireTaskType types the response.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.InspireTasResp
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class InspireTaskRequest(private val apiPath:String,private val apiVersion:String,private val loginRequired:Boolean) : ApiRequest<InspireTasResp>() {

    override fun getApi(): String {
        return apiPath
    }

    /**
     * Builds the same fastjson body on every call, with request.bizRequest.contactPoint set to
     * newMerchant, so it depends on no constructor argument.
     */
    override fun getBody(): String {
        val request = JSONObject()
        val bizRequest = JSONObject()
        bizRequest.put("contactPoint","newMerchant")
        request.put("bizRequest",bizRequest)
        return JSONObject().apply {
            put("request",request)
        }.toString()
    }

    override fun getType(): Type {
        return InspireTaskType().type
    }

    override fun getVersion(): String {
        return apiVersion
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

}
