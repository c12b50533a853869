/*
 * Describes the merchant-reward call: constructor values give path, version and login flag, the
 * body is a fixed popup-scene parameter, and MerchantRewardType types the response.
 */
package com.jd.jm.workbench.floor.repository

import com.alibaba.fastjson.JSONObject
import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class MerchantRewardRequest(private val apiPath:String,private val apiVersion:String,private val loginRequired:Boolean) : ApiRequest<MerchantRewardResp>() {

    override fun getApi(): String {
        return apiPath
    }

    /**
     * Sends the fixed body {"param":{"popUpScene":3}}, with popUpScene written as a JSON number;
     * the fully qualified JSONObject is the same fastjson class as the imported one.
     */
    override fun getBody(): String {

        return com.alibaba.fastjson.JSONObject().apply {
            put("param",JSONObject().apply {
                put("popUpScene",3)
            })
        }.toString()

    }

    override fun getType(): Type {

        return MerchantRewardType().type

    }

    override fun getVersion(): String {

        return apiVersion

    }

    override fun needLogin(): Boolean {

        return loginRequired

    }

}
