/*
 * Fetches one page of active shop coupons through "shopActiveCouponList", ten items per page. The
 * page comes from the constructor and can be replaced by setParams before postParams reads it.
 * parseResponse stores the result in mResult only on code 200, so callers read mResult after the
 * call; there is no callback. Failures are only reported to a failure point, and onFinished sends
 * a "couponList" monitor event.
 */
package jd.dd.waiter.ui.coupon.request

import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParams
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.mta.MtaService
import jd.dd.network.http.color.ColorGatewayPost
import jd.dd.network.http.color.ColorResponsePojo
import jd.dd.waiter.util.LogUtils

class CouponListColorRequest(var myPin: String, var page: Int) : ColorGatewayPost(myPin) {

    /**
     * Stays null until a 200 response is parsed and is not cleared when a later call fails.
     */
    var mResult: List<CouponListItem>? = null

    override fun getFunctionId(): String {
        return "shopActiveCouponList"
    }

    override fun onFailure(errorCode: Int, errorMessage: String?) {
        try {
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
        val response: CouponListResponse = gson.fromJson(body, CouponListResponse::class.java)
                ?: throw Exception("data response is null.")
        // code and msg are stored before the check, so they hold the server values even when this
        // throws.
        code = response.code
        msg = response.msg
        if (200 != response.code) {
            throw Exception("data response code: " + response.code + ", msg: " + response.msg)
        }
        mResult = response.result
    }

    override fun postParams(): MutableMap<String, Any> {
        val paramsMap: MutableMap<String, Any> = HashMap<String, Any>().also {
            it["page"] = page
            // The page size is fixed here and cannot be changed by callers.
            it["pageSize"] = 10
            it["authType"] = "4"
        }
        return paramsMap
    }

    /**
     * Must be called before the body is built, because postParams reads page at that time.
     */
    fun setParams(page: Int) {
        this.page = page
    }

    override fun onFinished(post: ColorGatewayPost?) {
        super.onFinished(post)
        try {
            val bizMonitor: KfBizMonitorParams.Builder = this.baseMonitor()
            val params: KfBizMonitorParams? = KfBizMonitorParamsFactory.createCoupon(bizMonitor).eventName("couponList").build()
            KfBizMonitor.bizEvent(params)
        } catch (e: Exception) {
            // Monitoring errors are logged only.
            LogUtils.e(TAG, e.message)
        }
    }
}
