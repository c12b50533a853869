/*
 * Describes a growth-advice API request whose name, version and login flag come from the
 * constructor.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.workbench.entity.GrowthAdvice
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class GrowthAdviceRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val loginRequired: Boolean
) : ApiRequest<GrowthAdvice>() {

    override fun getApi(): String {
        return apiName
    }

    override fun getType(): Type {
        // A new TypeToken subclass keeps the generic argument at runtime, so the parser receives
        // the full ApiResponse<GrowthAdvice> type rather than an erased one.
        return GrowthAdviceResponseType().type
    }

    override fun getVersion(): String {
        return apiVersion
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    override fun getBody(): String {
        return ""
    }

}
