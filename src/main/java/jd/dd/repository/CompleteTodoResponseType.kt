/*
 * Captures the generic type BaseResponse<Any?> at runtime, despite erasure, so Gson can parse
 * untyped payloads.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.network.newhttp.BaseResponse

class CompleteTodoResponseType: TypeToken<BaseResponse<Any?>>() {
}
