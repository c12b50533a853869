/*
 * Describes the vender-milestone call for ApiRequest. Endpoint, version and login flag pass
 * through from the constructor, and getType selects ApiResponse<NewVenderMilestoneInfo> for
 * decoding.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.NewVenderMilestoneInfo
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class VenderMilestoneRequest(
    private val apiUrl: String,
    private val versionName: String,
    private val loginRequired: Boolean
) : ApiRequest<NewVenderMilestoneInfo>() {

    override fun getApi() = apiUrl


    override fun getType(): Type = VenderMilestoneTypeToken().type

    override fun getVersion() = versionName

    override fun needLogin() = loginRequired

    override fun getBody(): String {
        // Sends only {"request":{"accessContext":{"source":"app"}}}. Unlike the other envelopes in
        // this package there is no data block, since the constructor takes no request parameters.
        val body = JSONObject().apply {
            val request = JSONObject().apply {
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
