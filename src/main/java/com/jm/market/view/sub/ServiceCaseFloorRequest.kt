/*
 * Describes the service case floor request. The API name, version and login flag come from the
 * constructor, the body is fixed, and the response type comes from ServiceCaseFloorResponseType.
 */
package com.jm.market.view.sub

import com.jm.market.entity.ServiceCaseFloor
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type
import org.json.JSONObject

class ServiceCaseFloorRequest(private val apiName: String, private val versionName: String, private val login: Boolean) : ApiRequest<ServiceCaseFloor>() {

    override fun getApi(): String {
        return apiName
    }

    override fun getType(): Type {
        return ServiceCaseFloorResponseType().type
    }

    override fun getVersion(): String {
        return versionName
    }

    override fun getBody(): String {
        val request = JSONObject()
        request.put("floorCode", "serviceCaseFloor")
        // The resulting body is {"request":{"floorCode":"serviceCaseFloor"}}.
        return JSONObject().apply { put("request", request) }.toString()
    }

    override fun needLogin(): Boolean {
        return login
    }
}
