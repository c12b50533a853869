/*
 * Holds a coupon list reply: a status code defaulting to -1, an optional message and the coupon
 * entries.
 */
package jd.dd.waiter.ui.coupon.request

data class CouponListResponse (
    var code:Int = -1,
    var msg:String? = null,
    var result: List<CouponListItem>
)
