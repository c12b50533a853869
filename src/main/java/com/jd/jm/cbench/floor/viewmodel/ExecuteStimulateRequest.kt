/*
 * Describes the execute-inspire API call for ApiManager, typed to return an InspireEventVO. The
 * API name, version and login flag come from the constructor and are returned unchanged. getBody
 * combines the two ids and the execute type with bizId and bizData taken from the given
 * InstanceDetailViewBean into one nested JSON request. getType supplies
 * ApiResponse<InspireEventVO> so the response can be deserialized with its generic argument
 * intact.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.InspireEventVO
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import app.inspire.model.InstanceDetailViewBean

class ExecuteStimulateRequest(
    private val api : String,
    private val version : String,
    private val loginRequired : Boolean,
    private val instanceId: String?,
    private val data: InstanceDetailViewBean,
    private val inspireId: String?,
    private val executeType : String?
) : ApiRequest<InspireEventVO>() {
    override fun getApi(): String {
        return api
    }

    override fun getBody(): String {
        val param: JSONObject = JSONObject()
        val paramPage: JSONObject = JSONObject()
        val inspireEventRequest: JSONObject = JSONObject()
        inspireEventRequest.put("instanceId", instanceId)
        // bizId and bizData come from the detail bean rather than separate arguments, so the
        // caller must pass the exact detail item being executed.
        inspireEventRequest.put("bizId", data.bizId)
        inspireEventRequest.put("bizData", data.bizData)
        inspireEventRequest.put("inspireId", inspireId)
        inspireEventRequest.put("executeType", executeType)
        paramPage.put("inspireEventReq", inspireEventRequest)
        // Resulting shape:
        // {"param":{"inspireEventReq":{"instanceId","bizId","bizData","inspireId","executeType"}}}.
        param.put("param", paramPage)
        return param.toString()
    }

    override fun getType(): Type {
        // The anonymous subclass preserves InspireEventVO as the type argument at runtime.
        return ( object: TypeToken<ApiResponse<InspireEventVO>>() {}.type)
    }

    override fun getVersion(): String {
        return version
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }
}
