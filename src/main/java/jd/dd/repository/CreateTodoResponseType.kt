/*
 * Subclassing TypeToken keeps BaseResponse<Any?> as a full runtime Type, letting Gson parse
 * replies with untyped data.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.network.newhttp.BaseResponse

class CreateTodoResponseType: TypeToken<BaseResponse<Any?>>() {
}
