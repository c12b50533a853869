/*
 * Describes the page config API call: the endpoint name, version and login requirement come from
 * the constructor, while the request body and the Gson response type are fixed here.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.obdanor.entity.PageConfigResult
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.account.AccountHelper2
import java.lang.reflect.Type

class FloorConfigRequest (private val apiName:String, private val version:String, private val needLogin:Boolean) : ApiRequest<PageConfigResult>() {
    override fun getApi(): String {
        return apiName
    }

    override fun getBody(): String {
        // The body has the shape {"param":{...}}, with every field below nested under param.
        val jsonObject = JSONObject()
        val param = JSONObject()
        param.put("platform", "mobile-android")
        param.put("pageConfigCode", "workbench")
        // Routing is read from the current login helper and is null when there is no helper.
        param.put("routing", AccountHelper2.getLoginHelper()?.routing)
        param.put("cmdVersion", "1.4")
        jsonObject.put("param",param)
        return jsonObject.toString()
    }

    override fun getType(): Type {
        return ResponseType().type
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return needLogin
    }
}
