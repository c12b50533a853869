/*
 * GET request that takes only an API name and an optional version. It sends an empty body, and
 * responses parse as ApiResponse<Any>.
 */
package com.meltatix.net.dsm.http

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SimpleGetRequest<T>(mApi: String, version: String?) : ApiRequest<T>() {

    override val api: String = mApi
    override val version: String? = version

    /**
     * Evaluated on every access, so each read creates a new TypeToken.
     */
    override val type: Type
        get() = SimpleGetResponseType().type

    override fun getHttpMethod(): HttpMethod {
        return HttpMethod.GET
    }

    override val body: String
        get() = ""

    private class SimpleGetResponseType : TypeToken<ApiResponse<Any>>()
}
