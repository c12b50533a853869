/*
 * A loan amount request whose API name, version and login requirement come from the caller. It
 * sends a fixed body and declares its response type through LoanInfoTypeToken.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.entity.FundLoanData
import com.meltatix.net.dsm.http.ApiRequest
import java.lang.reflect.Type
import org.json.JSONObject

class LoanInfoRequest(
    private val apiName: String,
    private val versionName: String,
    private val loginRequired: Boolean
) : ApiRequest<FundLoanData>() {
    override fun getApi(): String {
        return apiName
    }

    override fun getVersion(): String {
        return versionName
    }

    override fun needLogin(): Boolean {
        return loginRequired
    }

    /**
     * Builds the body {"request":{"showWhere":"H5"}}, with the field nested under "request".
     */
    override fun getBody(): String {
        val jsonObject = JSONObject()
        jsonObject.put("showWhere", "H5")
        val bodyObject = JSONObject()
        bodyObject.put("request", jsonObject)
        return bodyObject.toString()
    }

    override fun getType(): Type {
        val type = LoanInfoTypeToken().getType()
        return type
    }
}
