/*
 * Describes the task-group-list call for ApiRequest. Endpoint, version and login flag pass through
 * from the constructor, getBody sends milestoneId with a fixed position, and getType selects
 * ApiResponse<List<NewVenderTaskGroup>> for decoding.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.NewVenderTaskGroup
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class TaskGroupListRequest(
    private val apiUrl: String,
    private val versionName: String,
    private val loginRequired: Boolean,
    private val milestoneId: String
) : ApiRequest<List<NewVenderTaskGroup>>() {

    override fun getApi() = apiUrl


    override fun getType(): Type = TaskGroupListTypeToken().type

    override fun getVersion() = versionName

    override fun needLogin() = loginRequired

    override fun getBody(): String {
        // Builds
        // {"request":{"data":{"milestoneId":<milestoneId>,"position":"JM_HOME"},"accessContext":{"source":"app"}}}.
        // This is the same envelope that RightsStatusRequest uses, with only the data block
        // differing.
        val body = JSONObject().apply {
            val request = JSONObject().apply {
                val dataBody = JSONObject().apply {
                    put("milestoneId", milestoneId)  // 里程碑id
                    put("position", "JM_HOME")  // 场景标识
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
