/*
 * Wraps a server reply as a status code, an optional payload, a message and a trace id. create
 * builds replies locally and can attach an exception, and success is true only for code 200.
 */
package com.jd.dsm.http

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ApiResponse<T> : Serializable {

    var code: Int = 0
    var data: T? = null
    var msg: String? = null
    var serverTime:Long =0L
    var e: Exception? = null

    /**
     * Maps the hyphenated JSON key onto this field for Gson.
     */
    @SerializedName("dsm-trace-id")
    var dsmTraceId: String? = null

    companion object {
        const val CODE_JSON_SYNTAX = -998
       const val CODE_SUCCESS = 200
        const val CODE_TIMEOUT = -999

        fun <T> create(code: Int, message: String = "", exception: Exception? = null): ApiResponse<T> {
            val apiResponse = ApiResponse<T>()
            apiResponse.code = code
            apiResponse.msg = message
            apiResponse.e = exception
            return apiResponse
        }
    }

    fun success() = code == CODE_SUCCESS
}
