/*
 * Builds a product search request for a customer and keyword, starts it, and returns it. The
 * caller is notified through onFinish when the request raises an event.
 */
package jd.dd.waiter.util

import jd.dd.network.http.color.params.ProductSearchParamsIn
import jd.dd.network.http.color.request.ProductSearchRequest

object ProductSearchUtils {

    fun executeProductSearch(
        customer: String,
        keyword: String,
        limit: Int,
        pin: String,
        onFinish: (ProductSearchRequest) -> Unit
    ): ProductSearchRequest {
        val paramsIn = ProductSearchParamsIn(
            customer,
            keyword,
            "1",
            limit.toString(),
        )
        val request = ProductSearchRequest(pin)
        request.setParams(paramsIn)
        // onFinish receives the request itself, so the caller reads the outcome from it.
        request.setOnEventListener {
            onFinish(request)
        }
        request.execute()
        // The request is returned so the caller can keep a hold on it.
        return request
    }
}
