/*
 * Defines a GET request with an empty body and no login, whose reply Gson parses as
 * ApiResponse<JsonObject>. The config path travels in the "appendix" expand parameter rather than
 * the body.
 */
package com.meltatix.login.helper

import com.google.gson.JsonObject
import com.jm.performance.env.EnvHelper
import com.obdanor.app.JmAppProxy
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.HttpMethod
import java.lang.reflect.Type

class BannerConfigRequest: ApiRequest<JsonObject>() {
    override fun getApi(): String = "dsm.base.service.ducc.query"

    override fun getAppId(): String? = "APP_ID_PLACEHOLDER"

    override fun getHost(): String? = "https://config.example/"

    override fun getHttpMethod(): HttpMethod = HttpMethod.GET

    override fun getBody(): String  = ""

    override fun needLogin(): Boolean = false

    override fun getType(): Type = ApiResponseJsonTypeToken().type

    override fun queryEncrypt(): Boolean = true

    override fun getExpandParams(): MutableMap<String, String> {
        // test：zero_cost_shop_config_pre
        //线上：zero_cost_shop_config
        var configNameSpace = "zero_cost_shop_config"
        // A prepare state of 1 or 2 selects the _pre namespace, for example
        // "zero_cost_shop_config_pre"; any other value keeps the default.
        when (EnvHelper.getPrepareState(JmAppProxy.getInstance().application)) {
            1, 2 -> {
                configNameSpace = "zero_cost_shop_config_pre"
            }
        }
        val result = HashMap<String, String>()
        // The map is rebuilt on each call, so the namespace always follows the current prepare
        // state.
        result["appendix"] = "/namespace/jm_app_client/config/v1.0.0/profiles/${configNameSpace}?longPolling=60000"//60s长轮询
        return result
    }
}
