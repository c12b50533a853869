/*
 * Builds an ApiRequest for a list of NewVenderTaskGroup6 tied to one milestoneId; the body follows
 * the same request.data plus request.accessContext layout as RightsStatusRequest.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.NewVenderTaskGroup6
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

/**
 *成长任务请求
 *
 * @property apiUrl String
 * @property version String
 * @property loginRequired Boolean
 * @property milestoneId String
 * @constructor
 */
internal class TaskGroupRequest(
    private val apiUrl: String,
    private val version: String,
    private val loginRequired: Boolean,
    private val milestoneId: String
) : ApiRequest<List<NewVenderTaskGroup6>>() {
    override fun getApi(): String = apiUrl

    /**
     * For milestoneId "m1" the body is
     * {"request":{"data":{"milestoneId":"m1","position":"JM_HOME"},"accessContext":{"source":"app"}}};
     * only milestoneId varies between calls.
     */
    override fun getBody(): String {
        val body = JSONObject()
        val request = JSONObject()

        val dataJson = JSONObject()
        dataJson.put("milestoneId",milestoneId)
        dataJson.put("position","JM_HOME")
        request.put("data",dataJson)

        val accessContextJson = JSONObject()
        accessContextJson.put("source","app")
        request.put("accessContext",accessContextJson)


        body.put("request",request)
        return body.toString()
    }

    /**
     * The reply type is List<NewVenderTaskGroup6> wrapped in ApiResponse, and the TypeToken
     * subclass keeps it intact at runtime.
     */
    override fun getType(): Type = object : TypeToken<ApiResponse<List<NewVenderTaskGroup6>>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = loginRequired

}
