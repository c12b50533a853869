/*
 * Reply wrapper holding a status code (default -1), a message and the CouponCheckItem list.
 */
package jd.dd.waiter.ui.coupon.request

data class CouponCheckResponse (
    var code: Int = -1,
    var message: String,
    var result: ArrayList<CouponCheckItem>
)
