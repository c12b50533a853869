/*
 * Sends one ApiRequest through OkHttp and feeds the outcome into an optional Rx emitter. prepare
 * first checks whether the emitter is disposed and whether the caller is logged in. It then picks
 * the HTTP verb and enqueues the call on the client ApiManager selects. In the callback it passes
 * the response headers to the risk handling manager and checks the request's declared type. It
 * then hands the body to ApiManager.parseResponse. With a null emitter the results are dropped,
 * but timing is still reported.
 */
package com.meltatix.net.dsm

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleManager
import com.meltatix.net.dsm.exception.DsmNotLoginException
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.HttpMethod
import io.reactivex.ObservableEmitter
import logging.Logger3
import network.DsmErrorReporter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import request.RequestBuilderHandler
import java.io.IOException
import java.lang.reflect.ParameterizedType

/**
 * Holds one request and an optional emitter; each prepare call builds and enqueues a new call for
 * that request.
 */
internal class HttpRequestBuilderHandler(
    private val emitter: ObservableEmitter<ApiResponse<*>>?,
    private val apiRequest: ApiRequest
) : RequestBuilderHandler {

    override fun prepare(builder: Request.Builder, isLoginState: Boolean) {
        // A disposed subscriber has no listener, so nothing is sent.
        if (emitter?.isDisposed == true) {
            return
        }

        // Without login the stream fails with DsmNotLoginException and no network call is made.
        if (!isLoginState) {
            Logger3.logDebug { "response body is null" }
            emitter?.onError(DsmNotLoginException())
            return
        }

        // GET is the only method sent without a body; every other HttpMethod value falls through
        // to POST with requestBody.
        val okRequest: Request = when (apiRequest.httpMethod) {
            HttpMethod.POST -> builder.url(apiRequest.url).post(apiRequest.requestBody)
                .build()
            HttpMethod.GET -> builder.url(apiRequest.url).get()
                .build()
            else -> builder.url(apiRequest.url).post(apiRequest.requestBody)
                .build()
        }
        // Taken just before enqueueing, so the reported timing includes queueing as well as
        // network time.
        val requestTime = System.currentTimeMillis()


        // ApiManager chooses the client for each request, and the call is wrapped by the
        // instrumentation helper; enqueue returns at once and the callbacks run on OkHttp's
        // threads.
        ShooterOkhttp3Instrumentation.newCall(ApiManager.selectHttpClient(okRequest), okRequest)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Transport failures pass the IOException through unwrapped, unlike the parse
                    // failures below.
                    emitter?.onError(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseTime = System.currentTimeMillis()
                    try {
                        val rh = response.headers()
                        val responseHeaders = mutableMapOf<String, String>()
                        // If a header name repeats, only its last value is kept in the map.
                        for (i in 0 until rh.size()) {
                            responseHeaders[rh.name(i)] = rh.value(i)
                        }
                        // Headers are forwarded only when the response has at least one.
                        if (responseHeaders.isNotEmpty()) {
                            JDRiskHandleManager.getInstance().setResponseHeaders(responseHeaders)
                        }

                        val body = response.body()

                        if (body != null) {
                            // string() buffers the whole body in memory and can be called only
                            // once.
                            val result = body.string()
                            val parser = Gson()
                            val type = apiRequest.type
                            val mySuperClass = object : TypeToken<ApiResponse<Any>>() {}.type
                            // The declared type must be parameterized with ApiResponse as its raw
                            // type, e.g. ApiResponse<User> passes; a bare ApiResponse or String
                            // throws, which the outer catch turns into onError.
                            if (type is ParameterizedType) {
                                //范型
                                val parameterizedType = type as ParameterizedType
                                val map1 = parameterizedType.rawType.toString()
                                val map2 = (mySuperClass as ParameterizedType).rawType.toString()
                                if (map1 != map2) {
                                    throw Exception("type isn't true ,u need put like ApiResponse<?> !")
                                }
                            } else {
                                throw Exception("type isn't true ,u need put like ApiResponse<?> !")

                            }
                            val apiResponse = ApiManager.parseResponse(apiRequest, result, parser, type)

                            // The subscriber gets the item and completion first; timing is
                            // reported afterwards.
                            emitter?.onNext(apiResponse)
                            emitter?.onComplete()
                            ApiManager.reportTiming(apiRequest, apiResponse, requestTime, responseTime)
                        } else {
                            Logger3.logDebug { "response body is null" }
                            emitter?.onError(Exception("response body is null"))
                            // A missing body is reported with code -100 as well as being emitted
                            // as an error.
                            DsmErrorReporter.report(
                                result = apiRequest.api,
                                code = -100,
                                msg = "response body is null",
                                bizSource = apiRequest.bizSource
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Every exception here, including a failed type check, is wrapped in a new
                        // Exception, so the original becomes its cause.
                        emitter?.onError(Exception(e))
                    } finally {
                        // Closing in finally releases the response on every path, whether parsing
                        // succeeded or threw.
                        response.close()
                    }
                }
            })
    }
}
