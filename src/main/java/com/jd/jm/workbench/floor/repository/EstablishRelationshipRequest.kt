/*
 * Describes this call as an ApiRequest whose URL, version and login flag all come from the
 * constructor, and which is sent with an empty body.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.entity.EstablishRelationshipAppVO
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

/**
 * 登录后是否和商家建立服务关系
 */
internal class EstablishRelationshipRequest(
    private val apiUrl: String,
    private val version: String,
    private val loginRequired: Boolean
) : ApiRequest<EstablishRelationshipAppVO>() {

    override fun getApi(): String = apiUrl


    /**
     * The anonymous TypeToken subclass keeps the full generic type
     * ApiResponse<EstablishRelationshipAppVO> at runtime, which erasure would drop from a plain
     * class reference.
     */
    override fun getType(): Type = object : TypeToken<ApiResponse<EstablishRelationshipAppVO>>() {}.type

    override fun getVersion(): String = version

    override fun needLogin(): Boolean = loginRequired

    override fun getBody(): String {
        return ""
    }

}
