/*
 * Describes one API call for the home data. The API name, version and login flag come from the
 * constructor, and the response type comes from DegreeResponseType. The body is a fixed JSON
 * object that takes nothing from the caller.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.jd.jm.cbench.entity.IndexWareJmHomeDTO
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class DegreeRequest(
    private val api: String,
    private val version: String,
    private val loginRequired: Boolean
) : ApiRequest<IndexWareJmHomeDTO>() {

    override fun getApi(): String {
        return api
    }

    /**
     * A fresh token keeps the full generic type ApiResponse<IndexWareJmHomeDTO>, which erasure
     * would drop from a plain class reference.
     */
    override fun getType(): Type {
        return DegreeResponseType().type
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    /**
     * Produces {"request":{"accessContext":{"source":"app"}}} on every call.
     */
    override fun getBody(): String {
        var rtValue = JSONObject()
        rtValue["request"] = JSONObject().apply {
            this["accessContext"] = JSONObject().apply {
                this["source"] = "app"
            }
        }
        return rtValue.toString()
    }
}
