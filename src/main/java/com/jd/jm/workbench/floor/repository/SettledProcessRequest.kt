/*
 * Describes the settled-process list call for ApiManager. The API name, version and login flag
 * come from the constructor, while the request body and response type are fixed.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.floor.model.WorkFlowListData
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type
import org.json.JSONObject

class SettledProcessRequest(
    private val apiValue: String,
    private val versionValue: String,
    private val loginRequired: Boolean
) : ApiRequest<WorkFlowListData>() {

    override fun getApi(): String {
        return apiValue
    }

    override fun getBody(): String {
        // The body is always {"param":{}}, an empty param object nested under one key.
        return JSONObject().let {
            val param = JSONObject()
            it.put("param", param)
            it.toString()
        }
    }

    override fun getType(): Type {
        // 使用自定义的TypeToken来获取泛型Type
        val typeToken = ApiResponseTypeToken()
        return typeToken.type
    }

    override fun getVersion(): String {
        return versionValue
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }
}
