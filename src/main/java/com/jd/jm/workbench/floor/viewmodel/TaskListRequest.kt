/*
 * Describes the task-list call posted by awaitTaskList: a fastjson body nested as request.data
 * holds the caller's phaseId and a fixed scene code, api name, version and login flag pass through
 * unchanged, and getType names the response type.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.JmHomePageAdviceTask
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class TaskListRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean,
        private val phaseId: String
) : ApiRequest<MutableList<JmHomePageAdviceTask>>() {


    /**
     * For example, phaseId "p1" yields
     * {"request":{"data":{"phaseId":"p1","scenceCode":"jmApp_android"}}}, key order aside.
     */
    override fun getBody(): String {
        return JSONObject().apply {
            put(
                "request",
                JSONObject().apply {
                    put("data", JSONObject().apply {
                        put("phaseId", phaseId)
                        put("scenceCode", "jmApp_android")
                    })
                }
            )
        }.toString()
    }

    override fun getApi(): String {
        return api
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    override fun getType(): Type {
        return TaskListResponseType().getType()
    }

}
