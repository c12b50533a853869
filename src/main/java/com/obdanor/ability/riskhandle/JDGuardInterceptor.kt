/*
 * Signs outgoing OkHttp requests with RequestSigner and rewrites the URL and headers from the
 * result. intercept first checks the DuccUtil enable flag and blacklist, then picks a signing call
 * by HTTP method, content type and the X-API-Request-Mode header. It uses getUriBody to pull a
 * body parameter out of form or query strings, and copyHeaders to hand the current headers to the
 * signer. The signed URI replaces the request URL and the requestParam entries become headers. A
 * failure before the request is sent falls back to sending it with the jdgs marker header, while a
 * failure after sending is rethrown.
 */
package com.obdanor.ability.riskhandle

import android.text.TextUtils
import com.jd.security.jdguard.Interceptors.RequestSigner
import com.obdanor.util.DuccUtil
import java.io.IOException
import java.net.URI
import java.net.URLDecoder
import java.util.HashMap
import java.util.Locale
import logging.Logger3
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 风控拦截器，使用jdguard sdk对请求签名，并把签名结果写入url和请求头；
 * 未开启、命中黑名单或签名出错时，添加jdgs头后直接放行
 */
class JDGuardInterceptor : Interceptor {

    /**
     * Returns the URL-decoded value of the first pair whose key is exactly body. Pairs are split
     * on & and then only on the first =, so values may contain =; for example a=1&body=%7B%7D
     * gives {}. Pairs without = are skipped, and null is returned for empty input or when no such
     * key exists.
     */
    private fun getUriBody(paramString: String?): String? {
        if (TextUtils.isEmpty(paramString)) return null
        Logger3.logDebug("JDGuardInterceptor"){"allkey  $paramString"}
        val arrayOfString1 = paramString?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        if (arrayOfString1 != null) {
            for (str1 in arrayOfString1!!) {
                Logger3.logDebug("JDGuardInterceptor"){"pair $str1"}
                val arrayOfString2 =
                    str1.split("=", limit = 2).toTypedArray()
                if (arrayOfString2.size < 1) {
                    continue
                }
                if (arrayOfString2.size == 1) {
                    continue
                }
                if ("body" == arrayOfString2!![0]) {
                    val str2 = arrayOfString2!![1]
                    return str2?.let { URLDecoder.decode(it, "utf-8") }
                }
            }
        }
        Logger3.logDebug("JDGuardInterceptor"){ "null" }
        return null
    }


     /**
      * Copies every header into the map with its name's original case; when a name repeats, the
      * later value overwrites the earlier one.
      */
     private fun copyHeaders(paramHashMap: HashMap<String, String>, paramRequest: Request) {
        for (i in 0 until paramRequest.headers().size()) {
            val str1: String = paramRequest.headers().name(i)
            val str2: String = paramRequest.headers().value(i)
            paramHashMap.put(str1, str2)
        }
    }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var uri:URI?=null
        // Set just before each proceed call, so the catch block can tell a signing failure, which
        // is retried once with the fallback header, from a downstream failure, which is rethrown
        // so the request is not sent twice.
        var sent = false
        try {
            if(!DuccUtil.jDGguardEnable){
                val newRequest  =  request.newBuilder()
                    .addHeader("jdgs", "-3107")
                    .build()
               sent = true
               return chain.proceed(newRequest)
            }
            val filter = DuccUtil.jDGguardBlacklist
            // A request without an api query parameter is looked up as the empty string.
            if(filter.contains(request.url().queryParameter("api")?:"")){
                val newRequest  =  request.newBuilder()
                    .addHeader("jdgs", "-3107")
                    .build()
                sent = true
                return chain.proceed(newRequest)
            }
            // requestParam starts empty and is handed to the signer; whatever it holds afterwards
            // is added as request headers.
            var requestParam: HashMap<String, String> = HashMap()
            var headers: HashMap<String, String> = HashMap()
            val str1 = request.header("User-Agent")
            // The body's media type takes precedence over the Content-Type header; with neither,
            // an empty string is passed to the signer.
            var contentType: String = ""
            val mediaType = request.body()?.contentType()
            if (mediaType != null && !TextUtils.isEmpty(mediaType.toString())) {
                contentType = mediaType.toString()
            } else if (request.header("Content-Type") != null) {
                contentType = request.header("Content-Type")!!
            }

             copyHeaders(headers,request)

            // The map lookup below is case-sensitive, so only the exact key X-API-Request-Mode
            // with value 1 selects the whole-body branch.
            val str2: String = request.method()
            // json请求且X-API-Request-Mode为1时，直接对整个请求体签名
            if ((str2.equals("post", ignoreCase = true) || str2.equals("put", ignoreCase = true))
                && !TextUtils.isEmpty(contentType) && contentType.lowercase(Locale.getDefault())
                    .contains("application/json") && headers.containsKey("X-API-Request-Mode") && "1" == headers.get(
                    "X-API-Request-Mode"
                )
            ) {
                // The body is drained into a buffer to get the bytes to sign, then the request is
                // rebuilt with a new body from the same bytes so the content sent downstream
                // matches what was signed.
                val bufferedSink =
                    okio.Buffer()
                if (request.body() != null) {
                    request.body()!!.writeTo(bufferedSink)
                }
                val bs: ByteArray = bufferedSink.readByteArray()
                uri  = RequestSigner.signWithBody(request.url().uri(), bs, str1, contentType, requestParam, headers,false)
                val building = request.newBuilder().method(str2,
                        RequestBody.create(
                            request.body()?.contentType(), bs
                        )
                    ).build()
                request = building
            } else if (str2.equals("post", ignoreCase = true)) {
                val bufferedSink =
                    okio.Buffer()
                if (request.body() != null) {
                    request.body()!!.writeTo(bufferedSink)
                }
                val bs: ByteArray = bufferedSink.readByteArray()
                // 请求体中带body参数时，只对body的值签名
                if (String(bs).contains("body")) {
                    val body = getUriBody(String(bs))
                    Logger3.logDebug("JDGuardInterceptor"){ "body  $body"}
                    uri = RequestSigner.signWithBody(request.url().uri(), body?.toByteArray(), str1, contentType,
                        requestParam, headers,false)
                    val building = request.newBuilder()
                        .post(RequestBody.create(request.body()?.contentType(), bs)).build()
                    request = building
                } else {
                    uri = RequestSigner.signWithBody(
                        request.url().uri(),
                        bs,
                        str1,
                        contentType,
                        requestParam,
                        headers,
                        false
                    )
                    val building = request.newBuilder()
                        .post(RequestBody.create(request.body()?.contentType(), bs)).build()
                    request = building
                }
            } else if(str2.equals("get", ignoreCase = true)) {
                val query = request.url().uri().getQuery()!!
                val body = getUriBody(query)
                // Only a body query parameter is signed as content; otherwise the URL alone is
                // signed.
                if(body!=null){
                    val bs = body?.toByteArray()
                    Logger3.logDebug("JDGuardInterceptor"){"bs  $bs"}
                    bs?.let { uri  = RequestSigner.signWithMethod(request.url().uri(),
                        it, str1, contentType, requestParam,"get", headers,false) }?:let {
                        uri  = RequestSigner.signWithoutBody(request.url().uri(),
                            str1, contentType, requestParam,false)  }
                } else {
                    uri  = RequestSigner.signWithoutBody(request.url().uri(),
                        str1, contentType, requestParam,false)
                }
            }else{
                var bs: ByteArray?=null
                // Bodies of unknown length report -1 and, like empty ones, are signed as null.
                if (request.body() != null && request.body()!!.contentLength() > 0) {
                    val bufferedSink =
                        okio.Buffer()
                    request.body()!!.writeTo(bufferedSink)
                    bs = bufferedSink.readByteArray()
                }
                uri = RequestSigner.signWithMethod(
                    request.url().uri(),
                    bs,
                    str1,
                    contentType,
                    requestParam,
                    request.method(),
                    headers,
                    false
                )
            }
            // With no signed URI the request goes out as it stands, without the jdgs header.
            if(uri==null) { sent = true; return chain.proceed(request) }
            // Converting through toASCIIString percent-encodes any non-ASCII characters before
            // OkHttp receives the URL.
            val newBuilder = request.newBuilder().url(URI.create(uri!!.toASCIIString()).toURL())
            for (h in requestParam) {
                newBuilder.addHeader(h.key,h.value)
            }
            request = newBuilder.build()
            sent = true
            return chain.proceed(request)

        } catch (e: Exception) {
            Logger3.logDebug("JDGuardInterceptor"){ "$e"}
            if (sent) throw e
            // Uses the latest request value, which after a body was read is the rebuilt copy
            // holding the captured bytes, so the body can still be sent.
            val newRequest  =  request.newBuilder()
                .addHeader("jdgs", "-3107")
                .build()
            return chain.proceed(newRequest)
        }
    }
}
