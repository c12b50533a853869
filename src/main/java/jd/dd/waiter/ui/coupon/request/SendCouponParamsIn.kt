/*
 * Carries coupon send parameters as nullable strings that each default to empty, so a no-argument
 * instance is valid.
 */
package jd.dd.waiter.ui.coupon.request

import java.io.Serializable

data class SendCouponParamsIn(
    var sku:String? = "",
    var quota:String? = "",
    var discount:String? = "",
    var validity:String? = "",
    var customer:String? = "",
    var bindType:String? = "",
    var beginTime:String? = "",
    var endTime:String? = ""
):Serializable
