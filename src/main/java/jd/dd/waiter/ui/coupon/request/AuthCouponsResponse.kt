/*
 * Decoded authSendCoupons reply; hasAuth equal to 1 means authorized.
 */
package jd.dd.waiter.ui.coupon.request

import java.io.Serializable

data class AuthCouponsResponse(
    var hasAuth: Int? = -1
) : Serializable
