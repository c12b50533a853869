/*
 * Describes one login-optional API call: the name, version and login flag come from the
 * constructor, and the response type is ApiResponse<String>.
 */
package com.ixvono.growth.strategy

import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONObject
import java.lang.reflect.Type

internal class AdStrategyInfoRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val loginRequired: Boolean
) : ApiRequest<String>() {
    override fun getApi(): String = apiName

    override fun getVersion(): String = apiVersion

    override fun needLogin(): Boolean = loginRequired

    /**
     * Builds the same nested JSON on every call, {"request":{"data":{"platType":"app"}}}.
     */
    override fun getBody(): String {
        val data = JSONObject().apply {
            put("platType", "app")
        }
        val request = JSONObject().apply {
            put("data", data)
        }
        return JSONObject().apply {
            put("request", request)
        }.toString()
    }

    override fun getType(): Type {
        return ApiResponseStringType().type
    }
}
