/*
 * Builds the weekly-task call for the ApiRequest network layer, with path, version and login flag
 * taken from the constructor and returned unchanged by the overrides. The body takes no caller
 * input, and getType points Gson at ApiResponse<WeeklyTaskData6>.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.WeeklyTaskData6
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class WeeklyTaskRequest(
    private val apiPath : String,
    private val apiVersion : String,
    private val loginRequired : Boolean
) : ApiRequest<WeeklyTaskData6>(){
    override fun getApi(): String = apiPath

    override fun getVersion(): String = apiVersion

    override fun needLogin(): Boolean {
        return loginRequired
    }

    override fun getBody(): String {
        val jsonObject = JSONObject()
        val dataObject = JSONObject()
        // The body is always request.accessContext.source = "app".
        dataObject.put("accessContext",JSONObject().apply {
            put("source","app")
        })
        jsonObject.put("request",dataObject)
        return jsonObject.toString()
    }
    override fun getType(): Type {
        return WeeklyTaskResponseType().type
    }

}
