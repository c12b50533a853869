/*
 * Captures BaseResponse<List<GetTodoStatusByConversionResponse>> as a runtime type so that Gson
 * can deserialize the list inside the envelope despite erasure.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.model.GetTodoStatusByConversionResponse
import jd.dd.network.newhttp.BaseResponse

internal class TodoRepoGetTodoStatusByConversionTypeToken :
    TypeToken<BaseResponse<List<GetTodoStatusByConversionResponse>>>()
