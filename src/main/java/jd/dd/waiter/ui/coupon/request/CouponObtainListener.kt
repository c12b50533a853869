/*
 * Callback that receives either the sent and listed coupon pair or a failure exception.
 */
package jd.dd.waiter.ui.coupon.request

interface CouponObtainListener {

    fun onResponse(sendItem: CouponSendItem, item: CouponListItem)
    fun fail(exception: Exception)

}
