package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.model.TodoFromNetwork
import jd.dd.network.newhttp.BaseResponse

class GetPendingTodoResponseType :
    TypeToken<BaseResponse<TodoFromNetwork>>()
