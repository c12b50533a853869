/*
 * Describes the shop header info call for ApiManager. getApi names the remote method, getBody
 * builds the JSON payload, and getType gives the deserializer the response type.
 */
package com.melredor.shopManagement.viewModel

import com.google.gson.reflect.TypeToken
import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.CommonUtils

import java.lang.reflect.Type

import org.json.JSONException
import org.json.JSONObject

class ShopHeaderRequest : ApiRequest<ShopHeaderInfoResp>() {
    override fun getBody(): String {
        // Builds {"shopInfoReq": {"belongType": …, "clientVersion": …}}, with belongType empty
        // when there is no login helper. If a put throws, the exception is only printed, and the
        // body can shrink to "{}".
        val params = JSONObject()
        val shopInfoReq = JSONObject()
        try {
            val loginHelper = AccountHelper.getLoginHelper()
            shopInfoReq.put("belongType", loginHelper?.belongType ?: "")
            shopInfoReq.put("clientVersion", CommonUtils.getVersionName())
            params.put("shopInfoReq", shopInfoReq)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return params.toString()
    }

    override fun getType(): Type {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson can parse
        // ApiResponse<ShopHeaderInfoResp?> despite type erasure.
        return object : TypeToken<ApiResponse<ShopHeaderInfoResp?>>() {}.type
    }

    override fun getApi(): String {
        return "dsm.jmapp.user.MyShopInfoProvider.getShopHeaderInfo"
    }
}
