/*
 * Describes a user base info call whose endpoint path, version and login requirement come from the
 * constructor, and whose response is parsed as ApiResponse<UserBaseInfoResp>.
 */
package com.meltatix.login.datarepository

import com.alibaba.fastjson.JSONObject
import com.obdanor.entity.UserBaseInfoResp
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

/**
 * 账号中心请求体
 */
class AccountBCRequest constructor(
    private val apiPath: String,
    private val versionName: String,
    private val loginRequired: Boolean,
    private val belongType: String
) : ApiRequest<UserBaseInfoResp>() {
    override fun getApi(): String = apiPath

    override fun getType(): Type = AccountBCResponseType().type

    override fun needLogin(): Boolean = loginRequired

    override fun getVersion(): String = versionName

    /**
     * Builds a nested body such as {"param":{"belongType":"x","version":"1.9"}}; the inner version
     * is fixed and separate from getVersion.
     */
    override fun getBody(): String = JSONObject().apply {
        this["param"] = JSONObject().apply {
            this["belongType"] = belongType
            this["version"] = "1.9"
        }
    }.toString()

}
