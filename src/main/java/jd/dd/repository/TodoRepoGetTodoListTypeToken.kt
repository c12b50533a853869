/*
 * Captures the generic type BaseResponse<GetTodoListResponse> so that Gson can parse the full
 * response envelope despite type erasure.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.model.GetTodoListResponse
import jd.dd.network.newhttp.BaseResponse

internal class TodoRepoGetTodoListTypeToken :
    TypeToken<BaseResponse<GetTodoListResponse>>()
