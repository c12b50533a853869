/*
 * Turns a raw response string into its typed data payload and throws NetException on any failure.
 * The checks run in order: null text, JSON parse, the isSuccess codes, then a null data field.
 */
package com.jd.sdk.libbase.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.utils.GsonUtils

object ResponseHelper {

    val defaultGson: Gson by lazy {
        GsonUtils.getInstance().getPlainGson()
    }

    inline fun <reified T> getResponseData(
        responseContent: String?,
        gson: Gson? = null,
    ): T {
        return if (responseContent == null) {
            throw NetException(NetworkErrorCode.RESPONSE_IS_NULL, -1, "Response is null")
        } else {
            val gson = gson ?: defaultGson
            val wrapResp: BaseResponse<T> = try {
                // Because T is reified, this TypeToken captures the real BaseResponse<T> at each
                // call site.
                gson.fromJson<BaseResponse<T>>(
                    responseContent,
                    object : TypeToken<BaseResponse<T>>() {}.type
                )
            } catch (e: Exception) {
                throw NetException(
                    NetworkErrorCode.PARSE_RESPONSE_EXCEPTION,
                    -1,
                    "Failed to parse response: ${e.message}"
                )
            }
            if (!wrapResp.isSuccess) {
                // Server failures keep the server's own code and subCode.
                throw NetException(wrapResp.codeInt(), wrapResp.subCodeInt(), wrapResp.message)
            } else {
                // Success with null data still throws, so the returned T is never null.
                wrapResp.data ?: throw NetException(
                    NetworkErrorCode.DATA_IS_NULL,
                    -1,
                    wrapResp.message ?: "Response data is null"
                )
            }
        }

    }
}
