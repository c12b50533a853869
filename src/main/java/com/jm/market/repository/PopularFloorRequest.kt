/*
 * Describes one DSM call for popular floors. The API name, version and login flag come from the
 * constructor, and the prebuilt JSON body is sent as is.
 */
package com.jm.market.repository

import com.jm.market.model.PopularFloorResponse
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

/**
 * 热门楼层 HTTP 请求（DSM 格式）
 */
internal class PopularFloorRequest(
    private val apiName: String,
    private val apiVersion: String,
    private val loginRequired: Boolean,
    private val bodyText: String?
) : ApiRequest<List<PopularFloorResponse>>() {

    override fun getApi(): String = apiName

    /**
     * Null body text is sent as an empty string.
     */
    override fun getBody(): String = bodyText ?: ""

    override fun getType(): Type = ResponseTypeToken().type

    override fun getVersion(): String = apiVersion

    override fun needLogin(): Boolean = loginRequired
}
