/*
 * Retains BaseResponse<GetTodoCountResponse> as a runtime Type, since erasure would otherwise hide
 * the payload class from Gson.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.model.GetTodoCountResponse
import jd.dd.network.newhttp.BaseResponse

class GetTodoCountResponseType :
    TypeToken<BaseResponse<GetTodoCountResponse>>()
