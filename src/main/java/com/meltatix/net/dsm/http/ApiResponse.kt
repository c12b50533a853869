/*
 * Holds the result of one call: decoded data, status code, message, an optional exception, server
 * time, and a trace id that Gson maps from the "dsm-trace-id" field.
 */
package com.meltatix.net.dsm.http

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Desc: API 请求返回基类
 */
class ApiResponse<T>:Serializable{


    var data:T? = null
    var code = 0
    var msg:String? = null
    var e:Exception? = null
    var serverTime: Long = 0
    //云散
    @SerializedName("dsm-trace-id")
    var dsmTraceId: String? = null

    fun success():Boolean =  code == CODE_SUCCESS

    companion object{

        //请求成功
        const val CODE_SUCCESS = 200

        //请求超时
        const val CODE_TIMEOUT = -999

        //返回值json格式化错误
        const val CODE_JSON_SYNTAX = -998

        /**
         * Builds a response without data, e.g. create(CODE_TIMEOUT) gives code -999 and an empty
         * msg.
         */
        fun <T> create(code: Int, message: String = "", e: Exception? = null) = ApiResponse<T>().apply {
            this.code = code
            this.msg = message
            this.e = e
        }
    }
}
