/*
 * Describes the grow-task call: constructor values supply path, version and login flag, phaseId
 * goes into a nested JSON body, and GrowTaskType types the response.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class GrowTaskRequest(private val apiPath:String, private val apiVersion:String, private val loginRequired:Boolean,private val phaseId:String) : ApiRequest<GrowTaskResp>() {

    override fun getApi(): String {

        return apiPath

    }

    /**
     * Builds a fastjson body nested as request.data, holding phaseId and the fixed scenceCode
     * jmApp_android; for phaseId "p1", data holds phaseId "p1" and scenceCode "jmApp_android".
     */
    override fun getBody(): String {

        return JSONObject().apply {
            put("request",JSONObject().apply {
                put("data",JSONObject().apply {
                    put("phaseId",phaseId)
                    put("scenceCode","jmApp_android")
                })
            })
        }.toString()

    }

    override fun getType(): Type {
       return GrowTaskType().type
    }

    override fun getVersion(): String {

        return apiVersion

    }

    override fun needLogin(): Boolean {

        return loginRequired

    }

}
