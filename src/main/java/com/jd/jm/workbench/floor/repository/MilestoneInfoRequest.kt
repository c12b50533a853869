/*
 * Builds an ApiRequest for NewVenderMilestoneInfo6; the URL, version and login flag come from the
 * constructor, and the body carries only a fixed access context.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.NewVenderMilestoneInfo6
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

/**
 *里程碑信息请求
 *
 * @property apiUrl String
 * @property version String
 * @property loginRequired Boolean
 * @constructor
 */
internal class MilestoneInfoRequest(
    private val apiUrl: String,
    private val version: String,
    private val loginRequired: Boolean) : ApiRequest<NewVenderMilestoneInfo6>() {

    override fun getApi(): String = apiUrl

    /**
     * Produces {"request":{"accessContext":{"source":"app"}}}; unlike the rights and task-group
     * requests there is no data object, as no identifier is passed in.
     */
    override fun getBody(): String {

        val body = JSONObject()
        val request = JSONObject()

        val accessContextJson = JSONObject()
        accessContextJson.put("source","app")
        request.put("accessContext",accessContextJson)

        body.put("request",request)
        return body.toString()
    }

    override fun getType(): Type = object : TypeToken<ApiResponse<NewVenderMilestoneInfo6>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = loginRequired

}
