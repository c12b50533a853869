/*
 * Describes an API call whose name, version and login requirement are supplied by the caller. It
 * always sends an empty body and declares, via StringResponseToken, that the reply parses as
 * ApiResponse of String.
 */
package com.melredor.model

import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

class AccountCloseRequest constructor(
    private val apiName: String,
    private val versionName: String,
    private val requireLogin: Boolean
) : ApiRequest<String>() {

    override fun getApi(): String {
        return apiName
    }

    override fun getType(): Type {
        return StringResponseToken().type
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
