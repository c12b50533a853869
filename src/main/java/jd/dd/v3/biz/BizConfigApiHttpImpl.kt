/*
 * Fetches a config entry by building a parameter map, wrapping it with RequestHelper under
 * FUN_ID_GET_CONFIG_4B and posting it through HttpRequestProxy, then returns the raw response
 * text.
 */
package jd.dd.v3.biz

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.network.newhttp.RequestHelper
import jd.dd.waiter.util.LogUtils

class BizConfigApiHttpImpl : BizConfigApi {


    override suspend fun getConfig4B(url: String, appId: String, venderId: String?, configKey: String):String {
        try {
            val paramHashMap= HashMap<String,Any>()
            paramHashMap["configKey"] = configKey
            paramHashMap["appId"] = appId
            // A null venderId leaves the key out of the request rather than sending a null value.
            venderId?.let {
                paramHashMap["venderId"] = it
            }
            val param= RequestHelper.getRequestParam(
                url,
                FUN_ID_GET_CONFIG_4B,
                paramHashMap
            )
            val json = HttpRequestProxy.getInstance().post(param)
            return json
        } catch (e: Exception) {
            LogUtils.e("BizConfigFetcher", e.message)
        }
        return ""
    }

    companion object{
        const val FUN_ID_GET_CONFIG_4B = "ddGetConfig4B"
    }
}
