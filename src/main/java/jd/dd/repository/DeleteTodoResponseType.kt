/*
 * Anonymous-style TypeToken subclass preserving BaseResponse<Any?> as a runtime Type for Gson to
 * deserialize against.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.network.newhttp.BaseResponse

class DeleteTodoResponseType: TypeToken<BaseResponse<Any?>>() {
}
