/*
 * Describes the violation notice call for ApiManager: the API name, a JSON body and the response
 * type, which must match the cast in the view model.
 */
package com.melredor.shopManagement.viewModel

import com.meltatix.net.dsm.http.ApiRequest
import com.melredor.shopManagement.entity.ViolationResp
import org.json.JSONObject
import java.lang.reflect.Type

class ViolationNoticeRequest : ApiRequest<List<ViolationResp?>?>() {
    override fun getBody(): String {
        val json = JSONObject()
        // Body is always {"sensLevel":1}.
        json.put("sensLevel", 1)
        return json.toString()
    }

    override fun getType(): Type {
        return ViolationNoticeTypeToken().type
    }

    override fun getApi(): String {
        return "dsm.pop.legal.api.dsm.DsmViolationNoticeApiService.findViolationNotice"
    }
}
