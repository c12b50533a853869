/*
 * Sends coupons through the "sendCoupons" gateway function, using a SendCouponParamsIn set through
 * setParams. postParams copies each input field into the body, using "" for any missing value, and
 * adds the waiter pin, client app id, platform and two ids taken from waiter. parseResponse only
 * stores the parsed SendCouponResponse in response and checks no result code, so callers must
 * inspect response themselves. onFinished emits a "sendCoupons" monitor event.
 */
package jd.dd.waiter.ui.coupon.request

import android.text.TextUtils
import jd.dd.config.ConfigCenter
import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParams
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.network.http.color.ColorGatewayPost
import jd.dd.network.http.color.ColorResponsePojo
import jd.dd.waiter.util.LogUtils

class SendCouponsRequest(myPin: String) : ColorGatewayPost(myPin) {
    /**
     * Null until a body is parsed; callers can read it, but only parseResponse writes it.
     */
    var response: SendCouponResponse? = null
        private set
    /**
     * If it is never set, every input field is sent as an empty string.
     */
    private var mParamsIn: SendCouponParamsIn? = null
    override fun getFunctionId(): String {
        return "sendCoupons"
    }

    @Throws(Exception::class)
    override fun parseResponse(body: String?, pojo: ColorResponsePojo?) {
        // Any code the server returns is kept as-is; only a null parse result is rejected below.
        response = gson.fromJson(body, SendCouponResponse::class.java)
        if (response == null) {
            throw Exception("data response is null.")
        }
    }

    override fun postParams(): MutableMap<String, Any> {
        val paramsMap: MutableMap<String, Any> = HashMap()
        // Each value falls back to "" because the map's value type is non-null Any.
        paramsMap["waiter"] = waiter?.myPin ?: ""
        paramsMap["sku"] = mParamsIn?.sku ?: ""
        paramsMap["quota"] = mParamsIn?.quota ?: ""
        paramsMap["discount"] = mParamsIn?.discount ?: ""
        paramsMap["validity"] = mParamsIn?.validity ?: ""
        paramsMap["customer"] = mParamsIn?.customer ?: ""
        paramsMap["bindType"] = mParamsIn?.bindType ?: ""
        paramsMap["appid"] = ConfigCenter.getClientApp(waiter?.myPin)
        paramsMap["clientType"] = "android"
        paramsMap["authType"] = "4"
        paramsMap["v4"] = waiter?.mallId ?: ""
        paramsMap["d3"] = waiter?.aid ?: ""
        // The time range is only sent when it has been set
        if (!TextUtils.isEmpty(mParamsIn?.beginTime)) {
            paramsMap["beginTime"] = mParamsIn?.beginTime ?: ""
        }
        if (!TextUtils.isEmpty(mParamsIn?.endTime)) {
            paramsMap["endTime"] = mParamsIn?.endTime ?: ""
        }
        return paramsMap
    }

    fun setParams(params: SendCouponParamsIn) {
        mParamsIn = params
    }

    override fun onFinished(post: ColorGatewayPost?) {
        super.onFinished(post)
        try {
            // Runs after the base class finish; monitoring errors are logged, not rethrown.
            val bizMonitor: KfBizMonitorParams.Builder = this.baseMonitor()
            val params: KfBizMonitorParams? = KfBizMonitorParamsFactory.createCoupon(bizMonitor).eventName("sendCoupons").build()
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }
}
