package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.model.TodoCategoryPrimary
import jd.dd.network.newhttp.BaseResponse

class GetTodoCategoryResponseType :
    TypeToken<BaseResponse<List<TodoCategoryPrimary>>>()
