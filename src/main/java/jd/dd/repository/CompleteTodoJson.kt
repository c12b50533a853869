/*
 * Posts the held request parameters through the shared HttpRequestProxy singleton and returns the
 * raw response string unparsed.
 */
package jd.dd.repository

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam

internal class CompleteTodoJson(private val params: HttpRequestParam) {

    fun execute(): String {
        return HttpRequestProxy.getInstance().post(params)
    }
}
