/*
 * The identifiers of one item to check, matching CouponCheckItem without its pass flag.
 */
package jd.dd.waiter.ui.coupon.request

data class CouponCheckParams(
    var encryptedKeyEncrypt: String,
    var ruleIdEncrypt: String,
    var id: String
)
