/*
 * Builds and starts a coupon-sending request: quota and discount are parsed as integers and
 * written back as text, the request is executed, and its response is passed to the optional
 * listener inside a pooled Message.
 */
package jd.dd.waiter.v3.remote

import android.os.Message

import jd.dd.network.http.HttpTaskRunner
import jd.dd.waiter.ui.coupon.request.SendCouponParamsIn
import jd.dd.waiter.ui.coupon.request.SendCouponsRequest

object CouponRequest {

    // quota：额度 、 discount：面值
    fun sendCoupon(
        myPin: String,
        customer: String,
        quota: String,
        discount: String,
        validity: String,
        note: String?,
        venderId: String?,
        listener: HttpTaskRunner.IEventListener?
    ): SendCouponsRequest? {
        try {
            // Parsing rejects text that is not a whole number, such as "7.5", which leads to the
            // catch and a null return. It also normalizes forms like "007" to "7".
            val quotaInt = quota.toInt().toString()
            val discountInt = discount.toInt().toString()
            val request = SendCouponsRequest(myPin)
            val params = SendCouponParamsIn(venderId, quotaInt, discountInt, validity, customer, note)
            request.setParams(params)
            request.setOnEventListener { iMessage ->
                val msg = Message.obtain()
                msg.obj = request.response
                listener?.onFinished(msg)
            }
            request.execute()
            return request
        } catch (e: Exception) {
            // Any exception from parsing, building or starting the request ends here with null,
            // and no listener call follows.
            return null
        }
    }
}
