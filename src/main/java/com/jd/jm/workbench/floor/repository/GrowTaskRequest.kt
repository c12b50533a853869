/*
 * Builds an ApiRequest for GrowTaskResp: constructor values supply the URL, version, login flag
 * and phaseId, and getBody wraps phaseId in a fastjson request envelope.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

/**
 *成长任务请求
 *
 * @property apiUrl String
 * @property version String
 * @property loginRequired Boolean
 * @property phaseId String
 * @constructor
 */
internal class GrowTaskRequest(
    private val apiUrl: String,
    private val version: String,
    private val loginRequired: Boolean,
    private val phaseId: String

) : ApiRequest<GrowTaskResp>() {

    override fun getApi(): String = apiUrl

    /**
     * Nests the payload two levels deep, under request and then data; for phaseId "p1" the body is
     * {"request":{"data":{"phaseId":"p1","scenceCode":"jmApp_android"}}}.
     */
    override fun getBody(): String {
        val body = JSONObject()
        val request = JSONObject()

        val dataJson = JSONObject()
        dataJson.put("phaseId",phaseId)
        dataJson.put("scenceCode","jmApp_android")
        request.put("data",dataJson)

        body.put("request",request)
        return body.toString()
    }

    /**
     * The TypeToken subclass keeps GrowTaskResp as the generic argument of ApiResponse at runtime.
     */
    override fun getType(): Type = object : TypeToken<ApiResponse<GrowTaskResp>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = loginRequired

}
