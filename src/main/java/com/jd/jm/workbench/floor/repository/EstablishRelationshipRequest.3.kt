/*
 * Describes the establish-relationship call to the network layer: path, version and login flag
 * come from the constructor, and EstablishRelationshipType types the response.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class EstablishRelationshipRequest(private val apiPath:String,private val apiVersion:String,private val loginRequired:Boolean) : ApiRequest<EstablishRelationshipAppVO>() {

    override fun getApi(): String {
        return apiPath
    }

    override fun getType(): Type {
        return EstablishRelationshipType().type
    }

    override fun getVersion(): String {
        return apiVersion
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    /**
     * Sends an empty body, so the call carries no parameters.
     */
    override fun getBody(): String {
        return ""
    }

}
