/*
 * Serializable pair of discount and quota, both kept as strings.
 */
package jd.dd.waiter.ui.coupon.request

import java.io.Serializable

data class CouponItemStairs (
    var discount: String,
    var quota: String
) : Serializable
