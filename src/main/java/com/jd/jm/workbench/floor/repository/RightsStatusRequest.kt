/*
 * Builds an ApiRequest for RightsStatusResponse6 keyed by rightId, with the URL, version and login
 * flag passed through unchanged from the constructor.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.RightsStatusResponse6
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

/**
 * 权益发放数据请求
 * @param apiUrl String
 * @param version String
 * @param loginRequired Boolean
 * @param rightId String
 * @constructor
 */
internal class RightsStatusRequest(
    private val apiUrl: String,
    private val version: String,
    private val loginRequired: Boolean,
    private val rightId: String) : ApiRequest<RightsStatusResponse6>(){

    override fun getApi(): String = apiUrl

    /**
     * Puts rightId under request.data and a fixed source under request.accessContext; for rightId
     * "r1" the body is {"request":{"data":{"rightId":"r1"},"accessContext":{"source":"app"}}}.
     */
    override fun getBody(): String {
        val body = JSONObject()
        val request = JSONObject()

        val dataJson = JSONObject()
        dataJson.put("rightId",rightId)
        request.put("data",dataJson)

        val accessContextJson = JSONObject()
        accessContextJson.put("source","app")
        request.put("accessContext",accessContextJson)

        body.put("request",request)
        return body.toString()
    }

    /**
     * The anonymous TypeToken subclass keeps RightsStatusResponse6 as ApiResponse's type argument
     * at runtime, where a class literal would lose it to erasure.
     */
    override fun getType(): Type = object : TypeToken<ApiResponse<RightsStatusResponse6>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = loginRequired

}
