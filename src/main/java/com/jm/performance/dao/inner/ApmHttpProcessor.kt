/*
 * Sends an ApmPacket synchronously and passes the result to ApmHttpCallback as if it were an
 * OkHttp callback, with null in place of the Call. The packet supplies the form parameters and the
 * request id that selects the URL. The callback fills the shared ApmResponse and then calls the
 * optional listener with true or false. On failure it sets a negative status code and a Chinese
 * message. On success it sets the HTTP code and lets the packet parse the body.
 */
package com.jm.performance.dao.inner

import com.meltatix.net.http.HttpUtils
import com.meltatix.net.http.OkHttpProvider
import logging.Logger2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ApmHttpProcessor {

    /**
     * The listener runs on the calling thread before send returns, because the callback is invoked
     * directly after postSync.
     */
    fun send(packet: ApmPacket, function: ((Boolean, ApmResponse) -> Unit)? = null) {
        val httpResponse = ApmResponse()
        httpResponse.packet = packet
        val callback = ApmHttpCallback(httpResponse, packet, function)
        try {
            val params = packet.getReqParams()
            val url = ApmCrypto.buildUrl(packet.getRequestId())
            val rsp: Response = HttpUtils.postSync(OkHttpProvider.createClient(null), url, params)
            callback.onResponse(null, rsp)
        } catch (e: IOException) {
            callback.onFailure(null, e)
        } catch (e: Exception) {
            // Any non-IO exception is replaced by a plain IOException, so it falls into the
            // ERROR_UNKNOWN branch.
            callback.onFailure(null, IOException())
        }
    }

    class ApmHttpCallback(private val apmResponse: ApmResponse, private val packet: ApmPacket, private val function: ((Boolean, ApmResponse) -> Unit)?) : Callback {

        override fun onFailure(call: Call?, e: IOException?) {
            // A null exception leaves statusCode and zhDesc unset, but the listener still receives
            // false.
            if (e != null) {
                if (e is SocketTimeoutException) {
                    apmResponse.statusCode = ApmCrypto.ERROR_TIMEOUT
                    apmResponse.zhDesc = "请求超时，请稍后重试"
                } else if (e is UnknownHostException) {
                    apmResponse.statusCode = ApmCrypto.ERROR_UNKNOWN_HOST
                    apmResponse.zhDesc = "请求失败，请稍后重试"
                } else {
                    apmResponse.statusCode = ApmCrypto.ERROR_UNKNOWN
                    apmResponse.zhDesc = "请求失败，请稍后重试"
                }
            }
            Logger2.logDebug("ApmHttpProcessor-->onFailure resp.error = 请求失败，请稍后重试 packet = $packet")
            if (function != null) {
                function.invoke(false, apmResponse)
            }
        }

        override fun onResponse(call: Call?, response: Response?) {
            try {
                // A missing response leaves statusCode null, and parseResponse then receives a
                // null result.
                apmResponse.statusCode = response?.code()
                val result = response?.body()?.string()
                packet.parseResponse(result, apmResponse)
                if (function != null) {
                    // true is reported for any HTTP code, including error codes, as long as
                    // parseResponse does not throw.
                    function.invoke(true, apmResponse)
                }
                Logger2.logDebug("ApmHttpProcessor-->onResponse result.success = true httpResp = $apmResponse")
                response?.close()
            } catch (e: Exception) {
                // Parse errors report false with whatever fields were already filled in.
                if (function != null) {
                    function.invoke(false, apmResponse)
                }
            }
        }

    }

}
