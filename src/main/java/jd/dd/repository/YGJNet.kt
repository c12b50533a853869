package jd.dd.repository

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam

/**
 * The to-do requests' gateway posts (written from TodoRepo, its caller): each posts the request
 * that RequestHelper built (its function id names the call) and returns the raw answer, which the
 * caller parses. The callers post from Dispatchers.IO.
 */
object YGJNet {
    private fun post(params: HttpRequestParam): String? = HttpRequestProxy.getInstance().post(params)

    fun completeTodoJson(params: HttpRequestParam): String? = post(params)
    fun createTodoJson(params: HttpRequestParam): String? = post(params)
    fun deleteTodoJson(params: HttpRequestParam): String? = post(params)
    fun editTodoJson(params: HttpRequestParam): String? = post(params)
    fun pendingTodoJson(params: HttpRequestParam): String? = post(params)
    fun todoByIdJson(params: HttpRequestParam): String? = post(params)
    fun todoCategoryJson(params: HttpRequestParam): String? = post(params)
    fun todoCountJson(params: HttpRequestParam): String? = post(params)
    fun todoListJson(params: HttpRequestParam): String? = post(params)
    fun conversationTodoStatusJson(params: HttpRequestParam): String? = post(params)
}
