/*
 * Wraps an overall code and message around a list of per-coupon CouponSendItem results.
 */
package jd.dd.waiter.ui.coupon.request

data class CouponSendResponse(
    val code: Int,
    val message: String,
    val result: List<CouponSendItem>
)
