/*
 * Records BaseResponse<Any?> as a reified runtime Type, which Gson needs because generic arguments
 * are otherwise erased.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.network.newhttp.BaseResponse

class EditTodoResponseType: TypeToken<BaseResponse<Any?>>() {
}
