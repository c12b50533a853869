/*
 * Posts the stored request parameters via the shared HttpRequestProxy and returns the response
 * text exactly as received.
 */
package jd.dd.repository

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam

internal class GetTodoByIdJson(private val params: HttpRequestParam) {

    fun execute(): String {
        return HttpRequestProxy.getInstance().post(params)
    }
}
