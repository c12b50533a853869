/*
 * Describes the inspire-data fetch for ApiManager, typed to return an InspireAbilityVO. Only the
 * API name, version and login flag vary; the body carries no per-call data. getBody always sends
 * the same client tag, and getType gives ApiResponse<InspireAbilityVO> for deserialization.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.InspireAbilityVO
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

class StimulateDataRequest(
    private val api : String,
    private val version : String,
    private val loginRequired : Boolean,
) : ApiRequest<InspireAbilityVO>() {
    override fun getApi(): String {
        return api
    }

    override fun getBody(): String {
        val param: JSONObject = JSONObject()
        val paramPage: JSONObject = JSONObject()
        val belongParam: JSONObject = JSONObject()
        // Constant client identifier; the body is identical on every call:
        // {"param":{"belongParam":{"client":"mobile-android"}}}.
        belongParam.put("client", "mobile-android")
        paramPage.put("belongParam", belongParam)
        param.put("param", paramPage)
        return param.toString()
    }

    override fun getType(): Type {
        return ( object: TypeToken<ApiResponse<InspireAbilityVO>>() {}.type)
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }
}
