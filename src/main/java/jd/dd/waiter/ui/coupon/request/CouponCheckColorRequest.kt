/*
 * Checks a list of coupons for a customer through the "batchCheckCoupon" gateway function. The
 * caller sets the coupons with setParams and a callback with setCallback before the body is built.
 * postParams turns each coupon into a CouponCheckParams and adds the customer pin DES-encoded.
 * parseResponse accepts only code 200 and hands the sent coupon list together with the server
 * result to the callback. onFailure passes the error to the callback and reports a failure point,
 * and onFinished emits a "couponCheck" monitor event.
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

class CouponCheckColorRequest(var myPin: String, var userPin: String) : ColorGatewayPost(myPin) {
    /**
     * When null, results and failures reach no caller and are only seen through monitoring.
     */
    private var callback: CouponCheckCallBack? = null
    /**
     * Set by setParams; if it stays null, couponInfos is sent empty and null is passed back to
     * onResponse.
     */
    private var coupons: List<CouponListItem>? = null
    override fun getFunctionId(): String {
        return "batchCheckCoupon"
    }

    override fun onFailure(errorCode: Int, errorMessage: String?) {
        if (callback != null) {
            // errorMessage may be null, which gives an exception with a null message.
            callback!!.onFail(Exception(errorMessage))
        }
        try {
            // Errors from reporting are swallowed so they cannot escape onFailure.
            MtaService.sendBaseFailurePoint(waiter?.myPin,
                    "Dongdong_CouponNetRequest_Failure",
                    errorCode,
                    errorMessage,
                    "couponCheck",
                    HashMap())
        } catch (_: Exception) {
        }
    }

    @Throws(Exception::class)
    override fun parseResponse(body: String?, pojo: ColorResponsePojo?) {
        // A null body, or one that Gson parses to null, ends here with an exception instead of a
        // null response.
        val response: CouponCheckResponse = gson.fromJson(body, CouponCheckResponse::class.java)
                ?: throw Exception("data response is null.")
        code = response.code
        msg = response.message
        // Any code other than 200, such as 500, throws with the code and msg, so onResponse is not
        // reached.
        if (200 != code) {
            throw Exception("data response code: $code, msg: $msg")
        }
        if (callback != null) {
            // Passes back the same list that was sent, so the caller can match results to the
            // coupons it asked about.
            callback!!.onResponse(coupons, response.result)
        }
    }

    override fun postParams(): MutableMap<String, Any> {
        val paramsMap: MutableMap<String, Any> = HashMap<String, Any>().also {
            it["encryptNew"] = true
            it["authType"] = "4"
        }
        try {
            // The customer pin is sent DES-encrypted
            val encodedPin: String = DESUtils.encode(userPin, DESUtils.KEY_ORDER_INTERFACE)
            paramsMap["userPin"] = encodedPin
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
        val couponInfos: MutableList<CouponCheckParams> = mutableListOf()
        coupons?.forEach {
            // One entry per coupon, in list order, with duplicates kept.
            val params = CouponCheckParams(it.keyEncryptKey, it.roleIdEncryptKey, it.id)
            couponInfos.add(params)
        }
        paramsMap["couponInfos"] = couponInfos
        return paramsMap
    }

    fun setCallback(callback: CouponCheckCallBack) {
        this.callback = callback
    }

    fun setParams(coupons: List<CouponListItem>) {
        this.coupons = coupons
    }

    override fun onFinished(post: ColorGatewayPost?) {
        super.onFinished(post)
        try {
            // Runs after the base class finish; monitoring errors are logged, not rethrown.
            val bizMonitor: KfBizMonitorParams.Builder = this.baseMonitor()
            val params: KfBizMonitorParams? = KfBizMonitorParamsFactory.createCoupon(bizMonitor).eventName("couponCheck").build()
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }
}
