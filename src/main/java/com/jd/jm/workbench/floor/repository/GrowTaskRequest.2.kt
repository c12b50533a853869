/*
 * Describes the grow-task call for ApiRequest. Endpoint, version and login flag pass through from
 * the constructor, getBody wraps phaseId in a fixed request envelope, and getType selects
 * ApiResponse<GrowTaskResp> for decoding.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.GrowTaskResp
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class GrowTaskRequest(
    private val apiUrl: String,
    private val versionName: String,
    private val loginRequired: Boolean,
    private val phaseId: String
) : ApiRequest<GrowTaskResp>() {

    override fun getApi() = apiUrl


    override fun getType(): Type = GrowTaskTypeToken().type

    override fun getVersion() = versionName

    override fun needLogin() = loginRequired

    /**
     * Builds {"request":{"data":{"phaseId":<phaseId>,"scenceCode":"jmApp_android"}}}. Inside each
     * nested apply, an unqualified put goes to the innermost JSONObject, and each child object is
     * attached to its parent only after it has been filled.
     */
    override fun getBody(): String {
        val body = JSONObject().apply {
            val request = JSONObject().apply {
                val dataBody = JSONObject().apply {
                    put("phaseId", phaseId)  // 节点id
                    put("scenceCode", "jmApp_android")  // 场景标识
                }
                put("data", dataBody)
            }
            put("request",request)
        }
        return body.toString()
    }
}
