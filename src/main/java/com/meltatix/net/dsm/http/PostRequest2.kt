package com.meltatix.net.dsm.http

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * POST request whose API name, optional version and string body come straight from the
 * constructor. Responses parse as ApiResponse<Any>.
 */
class PostRequest2<T>(mApi: String, version: String?, mBody: String) : ApiRequest<T>(){

    override val api: String = mApi
    override val body: String = mBody
    /**
     * Builds a new TypeToken on every read.
     */
    override val type: Type
        get() = PostResponseType().type
    override val version: String? = version

    override fun getHttpMethod(): HttpMethod {
        return HttpMethod.POST
    }

    private class PostResponseType : TypeToken<ApiResponse<Any>>()
}
