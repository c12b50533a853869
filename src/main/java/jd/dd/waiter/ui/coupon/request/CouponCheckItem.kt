/*
 * Entry in CouponCheckResponse.result: a pass flag plus the checked item's identifiers.
 */
package jd.dd.waiter.ui.coupon.request

data class CouponCheckItem(
    var pass: Boolean,
    var id: String,
    var ruleIdEncrypt: String,
    var encryptedKeyEncrypt: String
)
