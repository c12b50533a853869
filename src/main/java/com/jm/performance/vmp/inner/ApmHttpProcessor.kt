/*
 * Sends an HttpPacket as a synchronous POST through one shared OkHttp client and reports the
 * outcome to an optional callback. send builds an HttpResult tied to the packet and posts on the
 * caller's thread. It then passes either the response or the caught exception to RequestCallback,
 * which fills in the code and message and invokes the processor. Host names resolve through
 * HttpDnsLookup, which uses a cached address only when a config flag allows it and otherwise falls
 * back to system DNS.
 */
package com.jm.performance.vmp.inner

import android.text.TextUtils
import com.jd.util.log.LogUtil
import com.jm.performance.PerfConfig
import com.jm.performance.dns.HttpDnsCache
import lib.net.http.client.HttpClient
import lib.net.http.client.RequestInterceptor
import java.io.IOException
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.Response

object ApmHttpProcessor {

    /**
     * The processor receives false on a failed request and on parse errors after a response.
     */
    fun send(packet: HttpPacket, resultProcessor: ((Boolean, HttpResult) -> Unit)? = null) {
        val result = HttpResult()
        result.packet = packet

        val requestCallback = RequestCallback(result, packet, resultProcessor)
        try {
            val calculateHeaders = packet.calculateHeaders()
            // The response goes straight to onResponse with a null Call, so RequestCallback is
            // used as a plain handler rather than an enqueued callback.
            val response = HttpClient.postSync(client, UrlBuilder.buildUrl(packet.urlPath()), calculateHeaders)
            requestCallback.onResponse(null, response)
        }catch (e : IOException){
            requestCallback.onFailure(null, e)
        } catch(e : Exception){
            requestCallback.onFailure(null, IOException())
        }
    }

    /**
     * Created on first use and reused by every send, with 10-second connect and read timeouts.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient()
            .newBuilder()
            .addInterceptor(RequestInterceptor())
            .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
            .readTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
            .dns(HttpDnsLookup)
            .build()
    }

    private class RequestCallback(
        private val result: HttpResult,
        private val packet: HttpPacket,
        private val resultProcessor: ((Boolean, HttpResult) -> Unit)?
    ) : Callback {

        /**
         * SocketTimeoutException gives -99, UnknownHostException gives -98 and any other exception
         * gives -100. A null exception leaves code and message unset, but the processor is still
         * called with false.
         */
        override fun onFailure(call: Call?, e: IOException?) {
            e?.let {
                if (it is SocketTimeoutException) {
                    result.code = -99
                    result.message = "请求超时，请稍后重试"
                }else if(e is UnknownHostException){
                    result.code = -98
                    result.message = "请求失败，请稍后重试"
                }else{
                    result.code = -100
                    result.message = "请求失败，请稍后重试"
                }
            }
            LogUtil.log("ApmHttpProcessor-->onFailure resp.error = 请求失败，请稍后重试 packet = ${packet.toString()}")
            resultProcessor?.invoke(false, result)
        }

        /**
         * A null response or null body leaves code null and passes a null string to parseResponse.
         * Any HTTP status counts as success once parseResponse returns without throwing.
         */
        override fun onResponse(call: Call?, response: Response?) {
            try {
                result.code = response?.code()
                val respString = response?.body()?.string()
                packet.parseResponse(respString, result)
                // The processor runs inside the try before logging and closing. If the processor
                // itself throws, the catch calls it a second time with false.
                resultProcessor?.invoke(true, result)
                LogUtil.log("ApmHttpProcessor-->onResponse result.success = true httpResp = ${result.toString()}")
                response?.close()
            }catch (e : Exception){
                // Parse failures report false with whatever fields were set before the throw, and
                // the response is not closed on this path.
                resultProcessor?.invoke(false, result)
            }
        }

    }

    private object HttpDnsLookup : Dns {
        @Throws(UnknownHostException::class)
        override fun lookup(hostname: String): List<InetAddress> {
            try {
                // The cached master address is used only when the "network"/"dns" flag is on and
                // the cache entry has a non-empty master. Any exception, including one from
                // getAllByName, is swallowed and resolution falls through to system DNS.
                if (PerfConfig.getBoolean("network", "dns", false)) {
                    val dnsCache = HttpDnsCache.getIpModel(hostname)
                    if (dnsCache != null && !TextUtils.isEmpty(dnsCache.master)) {
                        return InetAddress.getAllByName(dnsCache.master).asList()
                    }
                }
            }catch (e : Exception){}
            return Dns.SYSTEM.lookup(hostname)
        }
    }

}
