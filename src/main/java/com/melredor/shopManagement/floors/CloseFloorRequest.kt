/*
 * Builds the request that closes one floor: the body carries its id and the login pin, the reply
 * is parsed via CloseFloorTypeToken into a Boolean, and getApi names the remote method.
 */
package com.melredor.shopManagement.floors

import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 关闭楼层请求
 */
internal class CloseFloorRequest(private val id: Long) : ApiRequest<Boolean>() {
    override fun getBody(): String {
        val obj = JSONObject()
        try {
            obj.put("id", id)
            // Without a login helper the pin is sent as an empty string.
            obj.put("pin", AccountHelper2.getLoginHelper()?.pin ?: "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return obj.toString()
    }

    override fun getType(): Type {
        return CloseFloorTypeToken().type
    }

    override fun getApi(): String {
        return "dsm.myShop.service.advertiseService.closeAdvertise"
    }
}
