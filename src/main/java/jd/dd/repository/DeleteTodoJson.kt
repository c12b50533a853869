/*
 * Posts the wrapped parameters through the HttpRequestProxy singleton each time execute runs,
 * returning the response body as text.
 */
package jd.dd.repository

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam

internal class DeleteTodoJson(private val params: HttpRequestParam) {

    fun execute(): String {
        return HttpRequestProxy.getInstance().post(params)
    }
}
