/*
 * Describes the user base info call on a fixed endpoint that needs no login, taking belongType
 * from an optional provider.
 */
package com.meltatix.login.datarepository

import com.alibaba.fastjson.JSONObject
import com.obdanor.config.AppDsmProvider
import com.obdanor.entity.UserBaseInfoResp
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

/**
 * 账号中心请求体
 */
class UserBaseInfoRequest constructor(private val appDsmProvider: AppDsmProvider?) :
    ApiRequest<UserBaseInfoResp>() {

    override fun getApi(): String = "dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo"

    override fun getType(): Type = UserBaseInfoResponseType().type

    override fun needLogin(): Boolean = false

    override fun getBody(): String = JSONObject().apply {
        this["param"] = JSONObject().apply {
            // A null provider or null belongType stores null here, while the fixed version is
            // still sent.
            this["belongType"] = appDsmProvider?.getBelongType()
            this["version"] = "1.9"
        }
    }.toString()
}
