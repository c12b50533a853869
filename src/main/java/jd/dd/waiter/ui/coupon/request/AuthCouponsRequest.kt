/*
 * Sends the "authSendCoupons" request through ColorGatewayPost for the given pin and records
 * whether the reply grants authorization. parseResponse decodes the reply with Gson into
 * AuthCouponsResponse and stores the result in a private flag that hashAuth() reads. Until a reply
 * is parsed, hashAuth() returns false. onFinished sends a monitor event and ignores any exception
 * it raises.
 */
package jd.dd.waiter.ui.coupon.request

import jd.dd.config.ConfigCenter
import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.network.http.color.ColorGatewayPost
import jd.dd.network.http.color.ColorResponsePojo

class AuthCouponsRequest(myPin: String) : ColorGatewayPost(myPin) {

    private var hasAuth = false

    fun hashAuth(): Boolean {
        return hasAuth
    }

    override fun onFinished(colorGatewayPost: ColorGatewayPost?) {
        super.onFinished(colorGatewayPost)
        try {
            KfBizMonitor.bizEvent(
                KfBizMonitorParamsFactory.createCoupon(baseMonitor()).eventName("authSendCoupons")
                    .build()
            )
        } catch (e: Exception) {
        }
    }

    override fun parseResponse(data: String?, pojo: ColorResponsePojo?) {
        val response = gson.fromJson(data, AuthCouponsResponse::class.java)
            ?: throw Exception("data response is null.")
        // Only an exact 1 counts as authorized; null, -1, 0 or any other value leaves the flag
        // false.
        hasAuth = response.hasAuth == 1
    }

    override fun getFunctionId(): String = "authSendCoupons"

    override fun postParams(): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        // Without a waiter, the key is still sent, with an empty pin.
        params["waiter"] = waiter?.myPin ?: ""
        params["appid"] = ConfigCenter.getClientApp(waiter?.myPin)
        params["clientType"] = "android"
        params["authType"] = "4"
        return params
    }

}
