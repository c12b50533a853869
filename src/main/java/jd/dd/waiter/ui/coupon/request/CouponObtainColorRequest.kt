/*
 * Obtains a single coupon for a customer through the "batchObtainCoupon" gateway function.
 * setParams stores the coupon and setCallback stores the listener. postParams sends the
 * DES-encoded customer pin and a couponInfos list built from that one coupon. parseResponse
 * requires code 200 and a non-empty result, then gives the first result item and the stored coupon
 * to the listener. onFailure passes the error to the listener and reports a failure point, and
 * onFinished sends a "couponObtain" monitor event.
 */
package jd.dd.waiter.ui.coupon.request

import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParams
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.mta.MtaService
import jd.dd.network.http.color.ColorGatewayPost
import jd.dd.network.http.color.ColorResponsePojo
import jd.dd.utils.security.DESUtils
import jd.dd.waiter.util.LogUtils

class CouponObtainColorRequest(var myPin: String, var mUserPin: String) : ColorGatewayPost(
        myPin) {

    /**
     * When null, results and failures are not delivered to any caller.
     */
    private var callback: CouponObtainListener? = null
    /**
     * Must be set before a response is parsed if a callback exists, because parseResponse unwraps
     * it with !!.
     */
    private var mCoupon: CouponListItem? = null

    override fun getFunctionId(): String {
        return "batchObtainCoupon"
    }

    override fun onFailure(errorCode: Int, errorMessage: String?) {
        if (callback != null) {
            // The exception carries the raw errorMessage, which may be null.
            callback!!.fail(Exception(errorMessage))
        }
        try {
            // Errors from reporting are swallowed so onFailure always returns normally.
            MtaService.sendBaseFailurePoint(waiter?.myPin,
                    "Dongdong_CouponNetRequest_Failure",
                    errorCode,
                    errorMessage,
                    "couponList",
                    HashMap())
        } catch (_: Exception) {
        }
    }

    @Throws(Exception::class)
    override fun parseResponse(body: String?, pojo: ColorResponsePojo?) {
        val response: CouponSendResponse = gson.fromJson(body, CouponSendResponse::class.java)
                ?: throw Exception("data response is null.")
        code = response.code
        msg = response.message
        if (200 != code) {
            throw Exception("data response code: $code. error: $msg")
        }
        // A 200 response with an empty result list is treated as an error, so result[0] below
        // cannot go out of range.
        if (response.result.isEmpty()) {
            throw Exception("data response result is empty. msg: $msg")
        }
        if (callback != null) {
            // Only the first result item is passed on; any further items are ignored.
            val result: CouponSendItem = response.result[0]
            // Throws a NullPointerException if setParams was never called.
            callback!!.onResponse(result, mCoupon!!)
        }
    }

    override fun postParams(): MutableMap<String, Any> {
        val paramsMap: MutableMap<String, Any> = HashMap()
        try {
            // The customer pin is sent DES-encrypted
            val encodedPin: String = DESUtils.encode(mUserPin, DESUtils.KEY_ORDER_INTERFACE)
            paramsMap["userPin"] = encodedPin
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        paramsMap["authType"] = "4"
        val couponInfos: MutableList<CouponCheckParams> = mutableListOf()
        // Without a coupon, couponInfos is sent as an empty list.
        mCoupon?.let {
            val params = CouponCheckParams(
                    it.keyEncryptKey,
                    it.roleIdEncryptKey,
                    it.id
            )
            couponInfos.add(params)
        }
        paramsMap["couponInfos"] = couponInfos
        return paramsMap
    }

    fun setCallback(callback: CouponObtainListener) {
        this.callback = callback
    }

    fun setParams(coupon: CouponListItem) {
        mCoupon = coupon
    }

    override fun onFinished(post: ColorGatewayPost?) {
        super.onFinished(post)
        try {
            val bizMonitor: KfBizMonitorParams.Builder = this.baseMonitor()
            val params: KfBizMonitorParams? = KfBizMonitorParamsFactory.createCoupon(bizMonitor)
                    .eventName("couponObtain")
                    .build()
            // Any error while building or sending the monitor event is logged and not rethrown.
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }
}
