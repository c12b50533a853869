/*
 * Describes the call that fetches user base info for one belong type. The method name, call
 * version and login flag come from the constructor, and the belong type goes into the body.
 */
package com.meltatix.login.datarepository

import com.alibaba.fastjson.JSONObject
import com.obdanor.entity.UserBaseInfoResp
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class UserBaseInfoByTypeRequest(
    val apiName: String,
    val versionName: String,
    val isNeedLogin: Boolean,
    val belongTypeValue: String?
) : ApiRequest<UserBaseInfoResp>() {

    /**
     * For belongTypeValue "x" the body is {"param":{"belongType":"x","version":"1.9"}}; the body
     * version is independent of getVersion.
     */
    override fun getBody(): String {
        val params = JSONObject().also {
            it["belongType"] = belongTypeValue
            it["version"] = "1.9"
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
     * The reply type is the envelope ApiResponse<UserBaseInfoResp>.
     */
    override fun getType(): Type {
        return UserBaseInfoByTypeTypeToken().type
    }

    override fun getVersion(): String {
        return versionName
    }

    override fun needLogin(): Boolean {
        return isNeedLogin
    }
}
