/*
 * Describes the role-list call. The remote method name, call version and login flag come from the
 * constructor, while the body always sends userCache false and version 1.1.
 */
package com.meltatix.login.datarepository

import com.alibaba.fastjson.JSONObject
import com.obdanor.login.db.entity.RoleInfoNew
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class RoleListRequest(
    val apiName: String,
    val versionName: String,
    val isNeedLogin: Boolean
) : ApiRequest<List<RoleInfoNew>>() {

    /**
     * The body is {"param":{"userCache":false,"version":"1.1"}}; this version is separate from the
     * value getVersion returns.
     */
    override fun getBody(): String {
        val params = JSONObject().also {
            it["userCache"] = false
            it["version"] = "1.1"
        }
        val body = JSONObject().also {
            it["param"] = params
        }
        return body.toString()
    }

    override fun getApi(): String {
        return apiName
    }

    /**
     * The reply type is the full envelope ApiResponse<List<RoleInfoNew>>, not just the list.
     */
    override fun getType(): Type {
        return RoleListTypeToken().type
    }

    override fun getVersion(): String {
        return versionName
    }

    override fun needLogin(): Boolean {
        return isNeedLogin
    }
}
