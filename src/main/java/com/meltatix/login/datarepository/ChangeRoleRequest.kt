/*
 * Describes the change role call: path, version and login flag come from the constructor, and the
 * response is parsed as ApiResponse<String>.
 */
package com.meltatix.login.datarepository

import com.alibaba.fastjson.JSONObject
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

/**
 * 说明：换角色请求体
 *
 */
class ChangeRoleRequest constructor(
    private val apiPath: String,
    private val versionName: String,
    private val loginRequired: Boolean,
    private val belongType: String
) : ApiRequest<String>() {
    override fun getApi(): String = apiPath

    override fun getType(): Type = ChangeRoleResponseType().type

    override fun needLogin(): Boolean = loginRequired

    override fun getVersion(): String = versionName

    /**
     * Wraps belongType in a param object, giving a body such as {"param":{"belongType":"x"}}, with
     * no version field unlike the user info bodies.
     */
    override fun getBody(): String {
        val ms = JSONObject()
        ms["belongType"] = belongType
        return JSONObject().apply {
            this["param"] = ms
        }.toJSONString()
    }
}
