/*
 * Models the server's outer JSON envelope, which Gson fills from code, subCode, msg or message,
 * and data or body; success needs both codes to equal the string "0".
 */
package com.jd.sdk.libbase.http

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 网络返回外层包装 切勿随意改动字段，除非和服务端保持一致
 */
data class BaseResponse<T>(
    @Expose
    @SerializedName("code")
    val code: String?,

    @Expose
    @SerializedName("subCode")
    val subCode: String?,

    /**
     * alternate是字段别名,替代 [BaseResponse.message]
     * 兼容部分接口msg字段名称不使用message
     */
    @Expose
    @SerializedName(value = "msg", alternate = ["message"])
    val message: String?,

    /**
     * alternate是字段别名,替代 [BaseResponse.data]
     * 兼容部分接口data字段名称不使用data
     */
    @Expose
    @SerializedName(value = "data", alternate = ["body"])
    val data: T?,
) {
    /**
     * Yields -1 for null or non-numeric text such as "abc" or "1.5", so -1 also means the code was
     * unreadable.
     */
    private fun toInt(s: String?): Int = try {
        s?.toInt() ?: -1
    } catch (e: Exception) {
        -1
    }

    val isSuccess: Boolean
        get() = code == "0" && subCode == "0"

    fun codeInt(): Int {
        return toInt(code)
    }

    fun subCodeInt(): Int {
        return toInt(subCode)
    }
}
