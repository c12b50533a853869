/*
 * Holds a coupon send reply; code and subCode default to -1 and other fields to null until they
 * are set.
 */
package jd.dd.waiter.ui.coupon.request

import java.io.Serializable

data class SendCouponResponse(
    var batchId: Int? = null,
    var beginTime: Long? = null,
    var code: Int = -1,
    var `data`: String? = null,
    var endTime: Long? = null,
    var msg: String? = null,
    var subCode: Int = -1
) : Serializable
