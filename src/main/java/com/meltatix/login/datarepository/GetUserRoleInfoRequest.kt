/*
 * Describes the role-info API call: the endpoint, version and login requirement come from the
 * constructor, while the body and the response type are fixed.
 */
package com.meltatix.login.datarepository

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

class GetUserRoleInfoRequest(
    private val api: String,
    private val version: String,
    private val needsLogin: Boolean
) : ApiRequest<List<RoleInfoNew>>() {
    override fun needLogin(): Boolean = needsLogin

    override fun getApi(): String = api

    override fun getVersion(): String = version

    /**
     * Builds nested JSON {"param":{"userCache":false,"version":"1.9"}}, and this inner version is
     * a literal that is separate from the version returned by getVersion.
     */
    override fun getBody(): String {
        val param = JSONObject()
        param["userCache"] = false
        param["version"] = "1.9"
        val paramJson = JSONObject()
        paramJson["param"] = param
        return paramJson.toString()
    }

    /**
     * Gives the full generic response type, ApiResponse of List<RoleInfoNew>, which a plain class
     * reference cannot express.
     */
    override fun getType(): Type = object : TypeToken<ApiResponse<List<RoleInfoNew>>>() {}.type
}
