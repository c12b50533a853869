/*
 * Describes the award-list call for ApiManager, with the API name, version and login flag taken
 * from the constructor. The body is always the same JSON, {"param":{"popUpScene":3}}, and
 * responses are parsed with the generic type from RewardResponseType.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class RewardRequest(
    private val api: String,
    private val version: String,
    private val needLogin: Boolean
) : ApiRequest<MerchantRewardResp>() {

    override fun getApi(): String {
        return api
    }

    override fun getBody(): String {
        return JSONObject().apply {
            put("param", JSONObject().apply {
                put("popUpScene", 3)
            })
        }.toString()
    }

    /**
     * Builds a new token on each call to get the full generic ApiResponse type.
     */
    override fun getType(): Type = RewardResponseType().type

    override fun getVersion() = version

    override fun needLogin() = needLogin
}
