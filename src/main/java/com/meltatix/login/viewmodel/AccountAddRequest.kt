/*
 * Builds an API request from a given name, version and login flag. The body is always empty, and
 * the response type is taken from AccountAddTypeToken.
 */
package com.meltatix.login.viewmodel

import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type

/**
 * @param apiName     api Name
 * @param apiVersion  api Version
 * @param needLoginIn must login
 */

class AccountAddRequest(

    private val apiName: String, private val apiVersion: String, private val needLoginIn: Boolean

) : ApiRequest<String>() {


    override fun getApi(): String {
        return apiName
    }

    override fun getVersion(): String {
        return apiVersion
    }

    override fun needLogin(): Boolean {
        return needLoginIn
    }


    override fun getBody(): String {
        return ""
    }

    /**
     * A new token is built on each call to capture the generic type.
     */
    override fun getType(): Type {
        return AccountAddTypeToken().type
    }

}
