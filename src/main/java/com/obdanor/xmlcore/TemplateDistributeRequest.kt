/*
 * Asks the DSM template distribute API for the templates of one business module, sends the module
 * code in the body and declares the reply as an ApiResponse wrapping a String.
 */
package com.obdanor.xmlcore

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.DsmRequest
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

internal class TemplateDistributeRequest(busModuleCode: String?) : DsmRequest<String?>() {
    private val busModuleCode: String?

    init {
        this.busModuleCode = busModuleCode
    }

    /**
     * Yields {"DistributeParam":{"busModuleCode":code}}; with a null code, org.json's put drops
     * the key and leaves an empty inner object.
     */
    override val body: String
        get() {
            val param = JSONObject()
            val req = JSONObject()
            try {
                param.put("busModuleCode", busModuleCode)
                req.put("DistributeParam", param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return req.toString()
        }

    override fun getApi(): String {
        return "dsm.jm.service.center.DynamicShowProxy.templateDistribute"
    }


    override val type: Type
        get() = ApiResponseStringToken().type

    private class ApiResponseStringToken : TypeToken<ApiResponse<String>?>()
}
