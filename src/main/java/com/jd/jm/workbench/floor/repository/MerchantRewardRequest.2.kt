/*
 * Describes the merchant-reward call for ApiRequest. Constructor values pass through as endpoint,
 * version and login flag, and getType selects ApiResponse<MerchantRewardResp> for decoding.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class MerchantRewardRequest(
    private val apiUrl: String,
    private val versionName: String,
    private val loginRequired: Boolean
) : ApiRequest<MerchantRewardResp>() {

    override fun getApi() = apiUrl


    override fun getType(): Type = MerchantRewardTypeToken().type

    override fun getVersion() = versionName

    override fun needLogin() = loginRequired

    /**
     * Sends {"param":{"popUpScene":3}}, with no "request" envelope and with popUpScene as a number
     * rather than a string.
     */
    override fun getBody(): String {
        val body = JSONObject().apply {
            put("popUpScene", 3)
        }
        val request = JSONObject().apply {
            put("param",body)
        }
        return request.toString()
    }
}
