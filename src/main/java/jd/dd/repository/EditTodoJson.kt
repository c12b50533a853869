/*
 * Posts the held parameters with the shared HttpRequestProxy instance and hands back the unparsed
 * response string to callers.
 */
package jd.dd.repository

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam

internal class EditTodoJson(private val params: HttpRequestParam) {

    fun execute(): String {
        return HttpRequestProxy.getInstance().post(params)
    }
}
