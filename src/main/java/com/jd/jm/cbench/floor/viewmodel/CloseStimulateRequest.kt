/*
 * Describes the close-feedback API call for ApiManager. The API name, version and login flag are
 * passed in unchanged and returned by their getters. getBody wraps the three feedback values in a
 * nested JSON envelope, and getType gives the network layer the full generic response type
 * ApiResponse<Boolean>.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

class CloseStimulateRequest(
    private val api : String,
    private val version : String,
    private val loginRequired : Boolean,
    private val instanceId: String?,
    private val feedBackContent: String?,
    private val inspireId: String?
) : ApiRequest<Boolean>() {
    override fun getApi(): String {
        return api
    }

    override fun getBody(): String {
        val param: JSONObject = JSONObject()
        val paramPage: JSONObject = JSONObject()
        val inspireFeedbackRequest: JSONObject = JSONObject()
        // All three values are nullable and are put as they are; nothing here checks them.
        inspireFeedbackRequest.put("instanceId", instanceId)
        inspireFeedbackRequest.put("feedBackContent", feedBackContent)
        inspireFeedbackRequest.put("inspireId", inspireId)
        paramPage.put("inspireFeedbackReq", inspireFeedbackRequest)
        // Resulting shape:
        // {"param":{"inspireFeedbackReq":{"instanceId":…,"feedBackContent":…,"inspireId":…}}}.
        param.put("param", paramPage)
        return param.toString()
    }

    override fun getType(): Type {
        // The anonymous TypeToken subclass keeps the Boolean type argument, which a plain class
        // literal would lose to erasure.
        return ( object: TypeToken<ApiResponse<Boolean>>() {}.type)
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }
}
