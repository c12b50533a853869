/*
 * Uploads one image as a multipart form field named file, wraps the body with a progress listener,
 * and emits the parsed ApiResponse into an optional Rx emitter. prepare posts the wrapped body to
 * the request URL through the default client. The callback applies the same ApiResponse type check
 * as the plain request handler. It then parses with the request's converter through
 * ApiManager.handleConverter, or with Gson when no converter is set. A parse failure is still
 * emitted as a normal item with code -103; transport errors and a missing body go to onError.
 */
package com.meltatix.net.dsm

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.ImageUploadRequest
import com.meltatix.net.dsm.http.UploadProgressListener2
import com.meltatix.net.dsm.http.UploadProgressRequestBody
import com.meltatix.net.http.OkHttpProvider
import io.reactivex.ObservableEmitter
import logging.Logger2
import logging.Logger3
import network.DsmErrorReporter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import request.RequestBuilderHandler
import java.io.IOException
import java.lang.reflect.ParameterizedType

/**
 * Carries the image's name and raw body, a progress listener, and the request whose URL, type and
 * converter drive the call.
 */
internal class UploadImageHandler(
    private val imageRequest: ImageUploadRequest,
    private val requestBody: RequestBody,
    private val listener: UploadProgressListener2,
    private val apiRequest: ApiRequest,
    private val emitter: ObservableEmitter<ApiResponse<*>>?
) : RequestBuilderHandler {

    /**
     * Neither isLoginState nor emitter disposal is checked here; the upload is sent on every call.
     */
    override fun prepare(builder: Request.Builder, isLoginState: Boolean) {
        // The local requestBody shadows the constructor field; the field's content becomes the
        // file part, named after imageRequest.imageName.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", imageRequest.imageName, requestBody)
            .build()
        // The wrapper that holds the listener, not the bare multipart body, is what gets posted.
        val requestBodyToCall = UploadProgressRequestBody(requestBody, listener)
        val newRequest = builder.url(apiRequest.url).post(requestBodyToCall).build()
        val requestTime = System.currentTimeMillis()


        // Unlike the plain handler, this always uses the default client rather than one chosen for
        // each request.
        ShooterOkhttp3Instrumentation.newCall(OkHttpProvider.getDefaultClient(), newRequest)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The IOException reaches the subscriber unwrapped.
                    emitter?.onError(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    val responseTime = System.currentTimeMillis()

                    try {
                        val body = response.body()

                        if (body != null) {
                            // The body is buffered fully and can be read only once.
                            val result = body.string()
                            val parser = Gson()
                            val type = apiRequest.type
                            val mySuperClass = object : TypeToken<ApiResponse<Any>>() {}.type
                            // The same rule as the plain handler applies: ApiResponse<Foo> passes,
                            // while a non-parameterized type throws and ends in onError.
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
                            var apiResponse: ApiResponse<*>? = null
                            // A converter, when present, takes priority over Gson; both branches
                            // catch their own exceptions and fall back to a -103 response instead
                            // of failing the stream.
                            if (apiRequest.converter != null) {
                                try {
                                    apiResponse = ApiManager.handleConverter(result, apiRequest)
                                } catch (e: Exception) {
                                    // This fallback response carries only code -103 and a fixed
                                    // message; only this branch logs the raw result.
                                    apiResponse = ApiResponse<Any>()
                                    apiResponse.code = -103
                                    apiResponse.msg = "数据解析错误"
                                    Logger2.logDebug(
                                        "apimanager uploadImageFile " + " handleConverter " + " Exception " + e.message + "  result:" + result
                                    )
                                }

                            } else {
                                try {
                                    // A null result from Gson, for example from an empty body,
                                    // throws on !! and is caught into the same -103 fallback.
                                    apiResponse = parser.fromJson<ApiResponse<*>>(result, type)!!
                                } catch (e: Exception) {
                                    apiResponse = ApiResponse<Any>()
                                    apiResponse.code = -103
                                    apiResponse.msg = "数据解析错误"
                                    Logger2.logDebug(
                                        "apimanager uploadImageFile " + " normal " + " Exception " + e.message
                                    )
                                }

                            }
                            // Every branch above assigns apiResponse, so this emits either the
                            // parsed response or the -103 response, then completes.
                            emitter?.onNext(apiResponse!!)
                            emitter?.onComplete()
                            // Timing is reported even when the emitted response is the -103
                            // fallback.
                            ApiManager.reportTiming(apiRequest, apiResponse, requestTime, responseTime)
                        } else {
                            Logger3.logDebug { "response body is null" }
                            emitter?.onError(Exception("response body is null"))
                            // Reports code -100 with an empty fourth argument, in addition to the
                            // onError above.
                            DsmErrorReporter.report(
                                apiRequest.api,
                                -100,
                                "response body is null",
                                "",
                                bizSource = apiRequest.bizSource
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Here the exception is passed through as it is, whereas the plain handler
                        // wraps it in a new Exception.
                        emitter?.onError(e)
                    } finally {
                        // The response is closed on every path, including when parsing throws.
                        response.close()
                    }
                }
            })
    }
}
