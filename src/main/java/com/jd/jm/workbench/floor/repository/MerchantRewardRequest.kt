/*
 * Builds an ApiRequest for MerchantRewardResp from a URL, version and login flag given to the
 * constructor; its body is fixed and takes no caller input.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

/**
  获取商家奖励状态请求
 * @property apiUrl String
 * @property version String
 * @property loginRequired Boolean
 * @constructor
 */
internal class MerchantRewardRequest(
    private val apiUrl: String,
    private val version: String,
    private val loginRequired: Boolean) : ApiRequest<MerchantRewardResp>() {

    override fun getApi(): String = apiUrl

    /**
     * Always produces {"param":{"popUpScene":3}}; popUpScene is put as an Int, so it is serialised
     * as a bare number rather than a quoted string.
     */
    override fun getBody(): String {
        val param = JSONObject()
        param.put("popUpScene",3)
        val body = JSONObject()
        body.put("param",param)
        return body.toString()
    }

    override fun getType(): Type = object : TypeToken<ApiResponse<MerchantRewardResp>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = loginRequired

}
