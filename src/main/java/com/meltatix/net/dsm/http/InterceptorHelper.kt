/*
 * Supplies OkHttp interceptors that read each response body as JSON and, for certain codes,
 * replace the response with the response to a rebuilt request. On code 901, buildEncryptedRequest
 * rebuilds the request from the headers, cookie and body in the request's DsmEncryptConfig tag. On
 * code 443, the server-minus-local clock difference is stored in preferences and the request is
 * sent again once through buildRetryRequest. buildRetryRequest marks the new request with a Retry
 * tag, which blocks a further resend. Both rebuilders make new URLs from the api and v query
 * parameters, and logLongMessage splits long log output from the logging interceptor into chunks.
 */
package com.meltatix.net.dsm.http

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.bean.DsmEncryptConfig
import com.meltatix.net.dsm.util.PreferenceHelper

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import kotlin.jvm.JvmStatic

import logging.logDebug

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

object InterceptorHelper {

    @JvmStatic
    fun createLoggingInterceptor(level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
        // Each log line from OkHttp goes through logLongMessage, so long bodies are emitted in
        // several pieces.
        val interceptor = HttpLoggingInterceptor { message -> logLongMessage(message) }
        return interceptor.setLevel(level)
    }


    @JvmStatic
    fun getNoEncryptRetryInterceptor(): Interceptor {
        // The original request is always sent first, and only a parsed code of 901 causes a second
        // send.
        return Interceptor { chain: Interceptor.Chain ->
            val originalRequest = chain.request()
            val originalResponse = chain.proceed(originalRequest)
            try {
                // peekBody copies up to 1024 * 1024 = 1,048,576 bytes without consuming the body,
                // so the response returned downstream can still be read in full.
                val responseBodyStr = originalResponse.peekBody(1024 * 1024.toLong()).string()
                // Gson returns null for an empty body, which skips the retry, and non-JSON text
                // throws JsonSyntaxException, which is caught below.
                val apiResponse = Gson().fromJson(responseBodyStr, ApiResponse::class.java)
                if (apiResponse != null) {
                    if (apiResponse.code == 901) {
                        logDebug { "==========apiResponse.code = 901==========" }
                        ApiManager.retryCount++
                        originalResponse.close()
                        return@Interceptor chain.proceed(buildEncryptedRequest(originalRequest))
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                //如果服务器偶发性不返回Json串，则不处理
            }
            // Reached for every code other than 901 and after a caught read or parse error,
            // returning the original response unchanged.
            originalResponse
        }
    }

    /**
     * 时间校正重试拦截器
     */
    @JvmStatic
    fun getRetryInterceptor(context: Context): Interceptor {
        return Interceptor { chain: Interceptor.Chain ->
            val originalRequest = chain.request()
            val originalResponse = chain.proceed(originalRequest)
            try {
                val responseBodyStr = originalResponse.peekBody(1024 * 1024.toLong()).string()
                val apiResponse = Gson().fromJson(responseBodyStr, ApiResponse::class.java)
                if (apiResponse != null) {
                    if (apiResponse.code == 443) {
                        logDebug { "==========apiResponse.code = 443==========" }
                        val nowTimestamp = System.currentTimeMillis()
                        val serverTime = apiResponse.serverTime
                        // Example: a serverTime of 1,000,500 and a local time of 1,000,000 store a
                        // difference of 500, and a local clock that runs ahead stores a negative
                        // value.
                        val timestampDiff = serverTime - nowTimestamp
                        //保存时间差
                        PreferenceHelper.putLong(
                            context,
                            "TIMESTAMP_DIFF",
                            timestampDiff
                        )
                        //防止死循环，只重试一次
                        val retry = originalRequest.tag(Retry::class.java)
                        // buildRetryRequest tags its output with Retry(true), so a 443 on the
                        // resent request returns that response instead of sending a third time.
                        return@Interceptor if (retry != null && retry.hasRetry) {
                            originalResponse
                        } else {
                            // Closed before proceeding again so its connection is released for the
                            // resend.
                            originalResponse.close()
                            chain.proceed(buildRetryRequest(originalRequest))
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                //如果服务器偶发性不返回Json串，则不处理
            }
            originalResponse
        }
    }

    /**
     * Expects the request to carry a DsmEncryptConfig tag, and the cast throws if it does not. The
     * config's headers are added to the original request, and for GET, and for POST with a body,
     * the URL is rebuilt from the api and v query parameters.
     */
    private fun buildEncryptedRequest(originalRequest: Request): Request {
        var newRequest: Request
        val builder = originalRequest.newBuilder()
        val encryptConfig = originalRequest.tag(DsmEncryptConfig::class.java) as DsmEncryptConfig
        //自定义头部参数
        val customizeHeaderParams = encryptConfig.getCustomizeHeaderParams()
        if (customizeHeaderParams != null) {
            for ((key, value) in customizeHeaderParams) {
                // A null key or value becomes an empty string.
                val key1 = key as String? ?: ""
                val value1 = value as String? ?: ""
                builder.header(key1, value1)
            }
        }
        //非加密请求
        builder.header("dsm-ef", "0")
        //非加密请求
        builder.header("dsm-bef", "0")
        // header() replaces any existing cookie header rather than adding a second one.
        builder.header("cookie", encryptConfig.getCookie())
        //请求的URL
        val url: HttpUrl = originalRequest.url()
        val api = url.queryParameter("api")
        val v = url.queryParameter("v")
        //请求方式
        val method: String = originalRequest.method()
        // Methods other than GET and POST keep their original URL and body, and only the headers
        // change.
        newRequest = when (method) {
            "GET" -> {
                //重新设定URL
                val request = SimpleGetRequest(api ?: "", v)
                builder.url(request.url).get().build()
            }

            "POST" -> {
                try {
                    val body = originalRequest.body()
                    if (body != null) {
                        //重新设定URL
                        val request = PostRequest2(api ?: "", v, encryptConfig.getBody())
                        builder.url(request.url).post(request.requestBody).build()
                    } else {
                        builder.build()
                    }
                } catch (e: Exception) {
                    // If building fails, the request keeps its original URL and body along with
                    // the new headers.
                    e.printStackTrace()
                    builder.build()
                }
            }

            else -> builder.build()
        }
        return newRequest
    }

    /**
     * Rebuilds the URL, and for POST the body, from the api and v query parameters, and always
     * tags the result with Retry(true). A missing api becomes an empty string.
     */
    private fun buildRetryRequest(originalRequest: Request): Request {
        val builder = originalRequest.newBuilder()
        //请求的URL
        val url: HttpUrl = originalRequest.url()
        val api = url.queryParameter("api") ?: ""
        val v = url.queryParameter("v")
        //请求方式
        val method: String = originalRequest.method()
        when (method) {
            "GET" -> {
                //重新设定URL
                val request = SimpleGetRequest(api, v)
                builder.url(request.url).get()
            }

            "POST" -> {
                try {
                    val body = originalRequest.body()
                    if (body != null) {
                        var post = ""
                        // Only bodies that are neither form nor multipart are read back as text,
                        // so form and multipart bodies pass an empty string to PostRequest2.
                        if (body !is FormBody && body !is MultipartBody) {
                            val contentType = body.contentType()
                            val buffer = Buffer()
                            body.writeTo(buffer)
                            var charset: Charset? = StandardCharsets.UTF_8
                            if (contentType != null) {
                                // The content type's charset is used when it names one, and UTF-8
                                // otherwise.
                                charset = contentType.charset(charset)
                            }
                            if (charset != null) {
                                post = buffer.readString(charset)
                            }
                        }
                        //重新设定URL
                        val request = PostRequest2(
                            api, v,
                            post
                        )
                        builder.url(request.url).post(request.requestBody)
                    }
                } catch (e: Exception) {
                    // On failure the builder keeps its original URL and body, but the Retry tag is
                    // still added below.
                    e.printStackTrace()
                }
            }
        }
        return builder.tag(Retry::class.java, Retry(true)).build()
    }

    /**
     * Example: a 7,000-character message is logged as chunks of 3,072, 3,072 and 856 characters,
     * while a null or empty message logs nothing.
     */
    fun logLongMessage(message: String?) {
        val MAX_LOG_LENGTH = 3072
        var msg = message ?: ""
        if (msg.isEmpty()) {
            return
        }
        if (msg.length <= MAX_LOG_LENGTH) {
            logDebug { message ?: "" }
        } else {
            while (msg.length > MAX_LOG_LENGTH) {
                val substring = msg.substring(0, MAX_LOG_LENGTH)
                msg = msg.substring(MAX_LOG_LENGTH)
                logDebug { substring }
            }
            logDebug { msg }
        }
    }
}
