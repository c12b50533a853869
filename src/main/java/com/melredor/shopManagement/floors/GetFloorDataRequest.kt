/*
 * Builds the request that fetches the current floor: the body nests the login helper's belongType,
 * pin and belongBizId under advertiseParam, and the reply is parsed via GetFloorDataTypeToken into
 * a possibly null AdvertiseVO.
 */
package com.melredor.shopManagement.floors

import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.http.ApiRequest
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 楼层信息请求
 */
internal class GetFloorDataRequest : ApiRequest<AdvertiseVO?>() {
    override fun getBody(): String {
        val obj = JSONObject()
        val param = JSONObject()
        try {
            // Without a login helper each field is still sent, as an empty string.
            param.put("belongType", AccountHelper2.getLoginHelper()?.belongType ?: "")
            param.put("pin", AccountHelper2.getLoginHelper()?.pin ?: "")
            param.put("belongBizId", AccountHelper2.getLoginHelper()?.belongID ?: "")
            obj.put("advertiseParam", param)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return obj.toString()
    }

    override fun getType(): Type {
        return GetFloorDataTypeToken().type
    }

    override fun getApi(): String {
        return "dsm.myShop.service.advertiseService.getAdvertise"
    }
}
