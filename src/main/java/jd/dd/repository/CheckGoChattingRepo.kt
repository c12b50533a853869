/*
 * Sends a verification payload for a pin to a remote endpoint and reports the parsed outcome
 * through a caller-supplied callback. checkGoChatting first checks its inputs, then builds request
 * parameters with RequestHelper and posts them asynchronously through HttpRequestProxy. Transport
 * failure, parse failure and success each map onto the callback. The callback is nullable, so any
 * outcome may go unreported.
 */
package jd.dd.repository

import com.google.gson.annotations.SerializedName
import com.jd.sdk.libbase.http.callback.HttpStringCallback
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.network.newhttp.Callback
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper

object CheckGoChattingRepo {
    private const val KEY_DATA = "data"

    data class CheckGoChattingResponse(
        @SerializedName(value = "msg")
        val msg: String?,
        @SerializedName("success")
        val success: Boolean?
    )

    @JvmStatic
    fun checkGoChatting(
        pin: String?,
        verifyDataJson: String?,
        callback: Callback<CheckGoChattingResponse>?
    ) {
        /**
         * A null or empty pin or payload fails at once, without any network call.
         */
        if (pin.isNullOrEmpty() || verifyDataJson.isNullOrEmpty()){
            callback?.onFailure(Exception("pin or verifyDataJson is null"))
            return
        }
        val params = mutableMapOf<String, Any>()
        /**
         * The payload is sent as the raw JSON string under "data", not parsed into fields.
         */
        params[KEY_DATA] = verifyDataJson
        params["aid"] = ""

        val requestParam = RequestHelper.getRequestParam(pin,"unimessage_checkAuditRejectErpLegality",  params)
        val proxy = HttpRequestProxy.getInstance()
        proxy.requestPost(requestParam,object : HttpStringCallback {
            override fun onFail(e: Exception?) {
                callback?.onFailure(e)
            }

            override fun onSuccess(result: String?) {
                // Parsing exceptions are routed to onFailure instead of escaping the HTTP
                // callback.
                try {
                    val response = ResponseHelper.getResponseData<CheckGoChattingResponse>(result)
                    callback?.onSuccess(response)
                } catch (e: Exception) {
                    callback?.onFailure(e)
                }
            }

        })
    }
}
