/*
 * Describes one suggestion request. The constructor values are returned as they are by getApi,
 * getVersion and needLogin, and getType returns the type captured by SugResponseTypeToken.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type
import org.json.JSONObject

class SugRequest(
    private val apiPath: String,
    private val apiVersion: String,
    private val needLogin: Boolean,
    private val keyword: String
) :
    ApiRequest<List<String>>() {
    override fun getApi(): String {
        return apiPath
    }

    override fun getVersion(): String {
        return apiVersion
    }

    override fun getBody(): String {
        // Nests the keyword under searchQuery with the key keyWord, so keyword shoes gives
        // {"searchQuery":{"keyWord":"shoes"}}.
        val obj = JSONObject()
        obj.put("keyWord",keyword)
        val obj2 = JSONObject()
        obj2.put("searchQuery", obj)
        return obj2.toString()
    }

    override fun needLogin(): Boolean {
        return needLogin
    }

    override fun getType(): Type {
        return SugResponseTypeToken().type
    }
}
