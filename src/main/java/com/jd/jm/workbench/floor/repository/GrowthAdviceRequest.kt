/*
 * Describes the growth-advice call to the network layer, taking path, version and login flag from
 * the constructor and typing the response via GrowthAdviceType.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.GrowthAdviceData
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class GrowthAdviceRequest(private val apiPath:String,private val apiVersion:String,private val loginRequired:Boolean) : ApiRequest<GrowthAdviceData>() {

    override fun getApi(): String {
        return apiPath
    }

    override fun getType(): Type {

        return GrowthAdviceType().type

    }

    override fun getVersion(): String {
        return apiVersion
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    /**
     * The call sends an empty body, so it has no parameters.
     */
    override fun getBody(): String {
        return ""
    }

}
