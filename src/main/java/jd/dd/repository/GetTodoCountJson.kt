/*
 * Posts the wrapped request parameters via the HttpRequestProxy singleton and returns the unparsed
 * response body as a string.
 */
package jd.dd.repository

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam

internal class GetTodoCountJson(private val params: HttpRequestParam) {

    fun execute(): String {
        return HttpRequestProxy.getInstance().post(params)
    }
}
