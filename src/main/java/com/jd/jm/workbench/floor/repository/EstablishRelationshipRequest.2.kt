/*
 * Describes the establish-relationship call for ApiRequest. The endpoint, version and login flag
 * come straight from the constructor, and getType points response decoding at
 * ApiResponse<EstablishRelationshipAppVO>.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class EstablishRelationshipRequest(private val apiUrl: String, private val versionName:String, private val loginRequired:Boolean): ApiRequest<EstablishRelationshipAppVO>(){
    override fun getApi(): String {
        return apiUrl
    }

    override fun getType(): Type {
        return EstablishRelationshipTypeToken().type
    }

    override fun getVersion(): String {
        return versionName
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    /**
     * No parameters are sent, so the body is always an empty string.
     */
    override fun getBody(): String {
        return ""
    }
}
