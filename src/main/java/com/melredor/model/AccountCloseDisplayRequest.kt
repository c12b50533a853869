/*
 * Describes an API call whose name, version and login requirement come from the constructor. It
 * always sends an empty body and tells the parser, via MapResponseToken, to read the reply as
 * ApiResponse of a string-to-Boolean map.
 */
package com.melredor.model

import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class AccountCloseDisplayRequest constructor(
    private val apiName: String,
    private val versionName: String,
    private val requireLogin: Boolean
) : ApiRequest<Map<String, Boolean>>() {

    override fun getApi(): String {
        return apiName
    }

    override fun getType(): Type {
        return MapResponseToken().type
    }

    override fun getVersion(): String {
        return versionName
    }

    override fun needLogin(): Boolean {
        return requireLogin
    }

    override fun getBody(): String {
        return ""
    }
}
